/*
 * Shows a swipeable guide of four local images with an indicator and a start button, then hands
 * over to the login screen. initData wraps the drawable ids in a PageBean. The pager inflates
 * view_banner_image for each page and sets that page's id on its image view. Clicking start stores
 * false under "isFirst" in SPUtils and opens LoginActivity.
 */
package com.solvano.module.login.ui;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaeger.library.StatusBarUtil;
import com.solvano.common.res.base.BaseActivity;
import com.solvano.common.res.utils.SPUtils;
import com.solvano.common.res.widget.selector.RTextView;
import com.solvano.module.login.R;
import com.solvano.module.login.router.LoginPath;
import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;
import com.zhengsr.viewpagerlib.indicator.ZoomIndicator;
import com.zhengsr.viewpagerlib.view.GlideViewPager;

import java.util.Arrays;
import java.util.List;

@Route(path = LoginPath.GUIDE_ACTIVITY)
public class GuideActivity extends BaseActivity implements View.OnClickListener {

    private GlideViewPager mViewPager;
    private RTextView mBtnOpenNow;
    private ZoomIndicator mIndicator;
    /**
     * Boxed Integer rather than int, so Arrays.asList yields a List<Integer> for the generic
     * PageBean; an int[] would become a single-element List<int[]>.
     */
    private static final Integer[] pics = {
            R.drawable.img_guide_01,
            R.drawable.img_guide_02,
            R.drawable.img_guide_03,
            R.drawable.img_guide_04
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_guide;
    }

    @Override
    protected void initView() {
        // Transparent status bar, so the guide images run under it.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        mViewPager = findViewById(R.id.vp_guide);
        mBtnOpenNow = findViewById(R.id.tv_start);
        mIndicator = findViewById(R.id.indicator);
        mBtnOpenNow.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        List<Integer> data = Arrays.asList(pics);
        PageBean bean = new PageBean.Builder<Integer>()
                .setDataObjects(data)
                .setIndicator(mIndicator)
                .setOpenView(mBtnOpenNow)
                .builder();

        mViewPager.setPageListener(bean, R.layout.view_banner_image, new PageHelperListener<Integer>() {
            @Override
            public void getItemView(View convertView, Integer data) {
                ImageView iv_pic = convertView.findViewById(R.id.iv_guide);
                iv_pic.setImageResource(data);
            }
        });
    }

    @Override
    public void onClick(View v) {
        //标记是否第一次进入app
        SPUtils.getInstance().put("isFirst", false);
        LoginActivity.startActivity(GuideActivity.this);
    }
}
