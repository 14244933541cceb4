/*
 * Shows the settings card. initData reads the stored mobile number from SPUtils and displays it
 * masked. The rows open the change-mobile and change-password screens or a logout confirmation,
 * and the change-password screen receives the unmasked mMobile.
 */
package com.solvano.module.user.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvano.common.lib.utils.ActivityManager;
import com.solvano.common.res.base.BaseCardFragment;
import com.solvano.common.res.router.AppRouter;
import com.solvano.common.res.utils.SPUtils;
import com.solvano.module.user.R;
import com.solvano.module.user.router.UserPath;

@Route(path = UserPath.USER_SETTING)
public class UserSettingFragment extends BaseCardFragment implements View.OnClickListener {

    private TextView mTvMobile;
    private String mMobile;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_setting;
    }

    @Override
    protected void initView(View view) {
        mToolBar.setToolBarTitle("设置");
        view.findViewById(R.id.ll_app_bind).setOnClickListener(this);
        view.findViewById(R.id.ll_app_reset).setOnClickListener(this);
        view.findViewById(R.id.tv_app_logout).setOnClickListener(this);
        mTvMobile = view.findViewById(R.id.tv_app_mobile);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mMobile = SPUtils.getInstance().getString("userMobile");
        if (!TextUtils.isEmpty(mMobile)) {
            // The pattern keeps the first three and last four digits of each 11-digit run, so
            // 13812345678 shows as 138****5678. An empty stored value leaves the text view exactly
            // as the layout set it.
            String maskedMobile = mMobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            mTvMobile.setText(maskedMobile);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_app_bind) {
            AppRouter.getInstance().toChangeMobile(getChildFragmentManager());
        } else if (v.getId() == R.id.ll_app_reset) {
            AppRouter.getInstance().toChangePwd(getChildFragmentManager(), mMobile);
        } else if (v.getId() == R.id.tv_app_logout) {
            logout();
        }
    }

    private void logout() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.title("温馨提示");
        builder.content("退出登录后,你的操作和访问记录都会被清除,确定退出吗?");
        builder.negativeText("取消");
        builder.positiveText("确定");
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // After confirmation the steps run in order: the card is dismissed, every tracked
                // activity is finished, SPUtils is cleared, and then the login route is opened.
                dismissAllowingStateLoss();
                ActivityManager.getInstance().finishAllActivity();
                SPUtils.getInstance().clear();
                AppRouter.getInstance().toLogin();
            }
        });
        builder.build().show();
    }


}
