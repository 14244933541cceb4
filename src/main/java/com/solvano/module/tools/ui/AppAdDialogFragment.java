/*
 * Shows a centred promotional image as a dialog. ToolHomeFragment opens it while the stored flag
 * adHSApp is true. Tapping the close icon or the image dismisses the dialog and writes adHSApp as
 * false, so it stays hidden on later visits. Tapping the image also opens the advert detail
 * screen. The window takes 90% of the screen's width and height over a transparent background.
 */
package com.solvano.module.tools.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvano.common.res.base.BaseDialogFragment;
import com.solvano.common.res.utils.SPUtils;
import com.solvano.common.res.widget.image.ImageLoader;
import com.solvano.module.tool.R;
import com.solvano.module.tools.model.ToolDataProvider;
import com.solvano.module.tools.router.ToolPath;
import com.solvano.module.tools.router.ToolRouter;

/**
 * describe 和讼App推广弹出框
 */
@Route(path = ToolPath.AD_DIALOG)
public class AppAdDialogFragment extends BaseDialogFragment {

    private ImageView mIvClose;
    private ImageView mIvImg;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ad_dialog;
    }

    @Override
    protected void initView(View view) {
        mIvClose = view.findViewById(R.id.iv_ad_close);
        mIvImg = view.findViewById(R.id.iv_ad_img);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss avoids an exception when the host's state has already
                // been saved.
                dismissAllowingStateLoss();
                // openHSAppIntro reads this flag with a default of true, so storing false stops
                // the dialog from reappearing.
                SPUtils.getInstance().put("adHSApp", false);
            }
        });
        mIvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail activity is started through ARouter, so it opens independently of
                // this dialog being dismissed.
                new ToolRouter().toAdDetail();
                dismissAllowingStateLoss();
                SPUtils.getInstance().put("adHSApp", false);
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The image loads asynchronously, after the click listeners are already in place.
        ImageLoader.getInstance().displayImage(getActivity(), ToolDataProvider.AD_IMG_URL, mIvImg);
    }

    @Override
    protected void initWindow(Window window) {
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // For example, a 1080-pixel-wide screen gives a width of 972 pixels. The int cast drops
        // any fraction.
        params.width = (int) (getScreenWidth(getActivity()) * 0.9);
        params.height = (int) (getScreenHeight(getActivity()) * 0.9);
        // Darkens the content behind the dialog to 30%.
        params.dimAmount = 0.3f;
        window.setAttributes(params);
    }
}
