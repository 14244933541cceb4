/*
 * Checks the server for a newer app build and, when one exists, shows an update dialog fragment.
 * Both public entry points store the caller's FragmentManager and a weak Context in the shared
 * singleton, then query the version info. They pass the reply through compareAppVersion and, on a
 * newer build, hand it to openAppUpdateDialog. updateAppVersion is silent: it ignores errors and
 * the up-to-date case. checkAppVersion shows a progress dialog and toasts in both cases. Because
 * the fields are shared, a second call made before the first reply arrives makes both replies use
 * the second caller's manager and context.
 */
package com.solvano.common.res.componts.update.service;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.google.gson.Gson;
import com.solvano.common.lib.utils.AppUtils;
import com.solvano.common.res.api.CommonApiFactory;
import com.solvano.common.res.componts.update.dialog.AppUpdateFragment;
import com.solvano.common.res.http.HttpConfig;
import com.solvano.common.res.http.callback.DialogCallBack;
import com.solvano.common.res.http.callback.SimpleCallBack;
import com.solvano.common.res.http.exception.ApiException;
import com.solvano.common.res.utils.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * 检查更新工具类
 */
public class AppUpdateUtils {

    private volatile static AppUpdateUtils INSTANCE;

    /**
     * Created lazily with double-checked locking; the volatile field keeps other threads from
     * seeing a partly built instance.
     */
    public static AppUpdateUtils getInstance() {
        if (INSTANCE == null) {
            synchronized (AppUpdateUtils.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppUpdateUtils();
                }
            }
        }
        return INSTANCE;
    }

    private FragmentManager mManager;
    private WeakReference<Context> mContext;

    /**
     * 获取app版本更新信息
     */
    public void updateAppVersion(Context context, FragmentManager manager) {
        mManager = manager;
        mContext = new WeakReference<>(context);

        CommonApiFactory.getInstance().queryAppVersionInfo(new SimpleCallBack<AppVersionBean>() {

            @Override
            public void onSuccess(AppVersionBean data) {
                if (compareAppVersion(data)) {
                    openAppUpdateDialog(data);
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    /**
     * 检查app版本更新信息
     */
    public void checkAppVersion(Context context, FragmentManager manager) {
        mManager = manager;
        mContext = new WeakReference<>(context);

        CommonApiFactory.getInstance().queryAppVersionInfo(new DialogCallBack<AppVersionBean>(context) {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showMessage(mContext.get(), e.getMessage());
            }

            @Override
            public void onSuccess(AppVersionBean data) {
                if (compareAppVersion(data)) {
                    openAppUpdateDialog(data);
                } else {
                    ToastUtils.showMessage(mContext.get(), "当前已经是最新版本!");
                }
            }
        });
    }

    /**
     * 比较app版本，判断是否有新版
     */
    private boolean compareAppVersion(AppVersionBean versionBean) {
        int versionCode = AppUtils.getAppVersionCode();
        // Integer.parseInt throws NumberFormatException if the server's code is not a plain
        // integer. Example: an installed code of 12 with a server code of "13" returns true, while
        // "12" returns false.
        int newVersionCode = Integer.parseInt(versionBean.getVersionCode());

        // This runs before the result is known, so the bean's address is made absolute even when
        // no dialog follows. A path without "http" is prefixed with HttpConfig.BASE_URL.
        if (!versionBean.getAddress().contains("http")) {
            versionBean.setAddress(HttpConfig.BASE_URL + versionBean.getAddress());
        }
        return versionCode < newVersionCode;
    }

    /**
     * 打开app更新弹窗
     */
    private void openAppUpdateDialog(AppVersionBean versionBean) {
        Gson gson = new Gson();
        // The fragment receives the whole bean as JSON under the "json" key, so the bean's fields
        // reach it only as far as Gson serializes them.
        String json = gson.toJson(versionBean);
        Bundle bundle = new Bundle();
        bundle.putString("json", json);
        AppUpdateFragment dialogFragment = new AppUpdateFragment();
        dialogFragment.setArguments(bundle);
        // Allows state loss: a reply that arrives after the user left shows the dialog on return.
        mManager.beginTransaction().add(dialogFragment, "updateDialog").commitAllowingStateLoss();
    }
}
