/*
 * Dialog that shows the release notes of a new version and starts the update. initView binds the
 * views and click handlers. initData parses the "json" argument into mVersionBean and shows its
 * content. Confirming asks for storage permission first, and only when it is granted does it start
 * ApkInstallUtils and close the dialog. Cancelling just dismisses.
 */
package com.solvano.common.res.componts.update.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solvano.common.lib.permission.PermissionReq;
import com.solvano.common.lib.permission.PermissionResult;
import com.solvano.common.lib.permission.Permissions;
import com.solvano.common.res.R;
import com.solvano.common.res.api.AppURLService;
import com.solvano.common.res.base.BaseDialogFragment;
import com.solvano.common.res.componts.update.ApkInstallUtils;
import com.solvano.common.res.componts.update.service.AppVersionBean;
import com.solvano.common.res.utils.ToastUtils;

/**
 * 新版本提示：显示参数 "json"（AppVersionBean 的 JSON）中的更新说明；
 * 点"立即更新"取得存储权限后把安装包下载到 AppURLService.BASE_PATH/hesong.apk 并安装。
 */
public class AppUpdateFragment extends BaseDialogFragment implements View.OnClickListener {

    private TextView mTvContent;
    /**
     * Set only when initData receives a bundle. The confirm click reads its address.
     */
    private AppVersionBean mVersionBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_update;
    }

    @Override
    protected void initView(View rootView) {
        mTvContent = rootView.findViewById(R.id.tv_update_content);
        rootView.findViewById(R.id.tv_update_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.tv_update_sure).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle bundle) {
        if (bundle != null) {
            // Depends on mTvContent already being bound by initView.
            mVersionBean = new Gson().fromJson(bundle.getString("json"), AppVersionBean.class);
            mTvContent.setText(mVersionBean.getContent());
        }
    }

    @Override
    protected void initWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The dialog is 80% of the screen width, truncated to int. For example, 1080 px gives 864
        // px.
        params.width = (int) (getScreenWidth(getActivity()) * 0.8);
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_update_cancel) {
            // The state-loss variant lets the dialog close even after the host has saved its
            // state.
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.tv_update_sure) {
            downloadApk(mVersionBean.getAddress());
        }
    }

    private void downloadApk(final String url) {
        // The download starts only from onGranted, so no file is written without storage
        // permission.
        PermissionReq.with(this)
                .permissions(Permissions.STORAGE)
                .result(new PermissionResult() {
                    @Override
                    public void onGranted() {
                        // init is given the activity, but ApkInstallUtils keeps only its
                        // application context, so the download can outlive this dialog.
                        ApkInstallUtils.getInstance()
                                .init(getActivity())
                                .downloadApk(url, AppURLService.BASE_PATH, "hesong.apk");
                        // The dialog closes right after the download is queued. Progress and
                        // failure are reported by toasts from ApkInstallUtils.
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onDenied() {
                        // The result can arrive after the fragment has been detached, when
                        // getActivity is null. In that case no toast is shown.
                        if (getActivity() == null) {
                            return;
                        }
                        ToastUtils.showMessage(getActivity(), "请授权存储空间权限，否则App无法更新");
                    }
                }).request();
    }
}
