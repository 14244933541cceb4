/*
 * Binds class entries to list rows: cover image, title, description, student and course counts,
 * and a pay button. The button's text and clickability depend on subscription and free flags. Taps
 * on the share icon and pay button are reported through the adapter's child-click mechanism, so
 * the hosting screen handles them.
 */
package com.solvano.module.course.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvano.common.res.widget.image.ImageLoader;
import com.solvano.common.res.widget.selector.RImageView;
import com.solvano.common.res.widget.selector.RTextView;
import com.solvano.module.course.R;
import com.solvano.module.course.model.ClassListBean;

import java.util.List;

public class ClassListAdapter extends BaseQuickAdapter<ClassListBean, BaseViewHolder> {


    public ClassListAdapter(List<ClassListBean> data) {
        super(R.layout.item_class_list,data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ClassListBean item) {

        // Registering these child views lets an item-child click listener on the adapter receive
        // taps on share and pay.
        helper.addOnClickListener(R.id.iv_class_list_share);
        helper.addOnClickListener(R.id.tv_class_list_pay);

        RImageView ivImg = helper.getView(R.id.iv_class_list_img);
        ImageLoader.getInstance().displayImage(mContext, item.getImgUrl(), ivImg);

        TextView tvTitle = helper.getView(R.id.tv_class_list_title);
        TextView tvIntro = helper.getView(R.id.tv_class_list_intro);
        TextView tvStudent = helper.getView(R.id.tv_class_list_student);
        TextView tvCourse = helper.getView(R.id.tv_class_list_course);
        RTextView tvPay = helper.getView(R.id.tv_class_list_pay);

        tvTitle.setText(item.getTitle());
        tvIntro.setText(item.getDescription());
        // Counts are written only when non-empty; otherwise the view is cleared.
        if(!TextUtils.isEmpty(item.getSubNum())) {
            tvStudent.setText("同学：" + item.getSubNum());
        } else {
            tvStudent.setText("");
        }
        if(!TextUtils.isEmpty(item.getCourseCount())) {
            tvCourse.setText("课程：" + item.getCourseCount());
        } else {
            tvCourse.setText("");
        }

        helper.addOnClickListener(R.id.iv_class_list_share);

        // Subscription is checked first, so an item with yesOrNoPay and free both "true" shows
        // 已订阅. Only the exact string "true" matches. Any other value falls through to the
        // server-supplied button title, which stays tappable.
        if ("true".equals(item.getYesOrNoPay())) {
            tvPay.setText("已订阅");
            tvPay.setClickable(false);
        } else if ("true".equals(item.getFree())) {
            tvPay.setText("免费");
            tvPay.setClickable(false);
        } else {
            tvPay.setText(item.getSubBtnTitle());
            tvPay.setClickable(true);
        }

    }

}
