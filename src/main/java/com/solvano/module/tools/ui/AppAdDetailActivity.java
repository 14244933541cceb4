/*
 * Shows an introduction page for a promoted app, with one button that launches the app or
 * downloads its installer. The button handler asks the package manager whether the app's package
 * is installed. If it is, the handler launches the app through openPackage; if not, it requests
 * storage permission before passing the APK address to ApkInstallUtils. initData sets the toolbar
 * title and loads the intro image into mWebView, which initView must already have assigned. The
 * static helpers find a package's launcher activity and start it.
 */
package com.solvano.module.tools.ui;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvano.common.lib.permission.PermissionReq;
import com.solvano.common.lib.permission.PermissionResult;
import com.solvano.common.lib.permission.Permissions;
import com.solvano.common.res.api.AppURLService;
import com.solvano.common.res.base.BaseToolbarActivity;
import com.solvano.common.res.componts.update.ApkInstallUtils;
import com.solvano.common.res.utils.ToastUtils;
import com.solvano.common.res.web.progress.ProgressWebView;
import com.solvano.module.tool.R;
import com.solvano.module.tools.model.ToolDataProvider;
import com.solvano.module.tools.router.ToolPath;

import java.util.List;

@Route(path = ToolPath.AD_DETAIL)
public class AppAdDetailActivity extends BaseToolbarActivity {

    private ProgressWebView mWebView;

    /*和讼App的包名*/
    private String mHSPackName = "com.hesong.app.android";

    /*和讼App的Apk下载地址*/
    private String mHSApkUrl = ToolDataProvider.STATIC_URL + "hesongandroid_v110.apk";

    @Override
    protected int getLayoutId() {
        return R.layout.acitivity_ad_detail;
    }

    @Override
    protected void initView() {
        mWebView = findViewById(R.id.ad_detail_web);

        findViewById(R.id.ad_detail_deal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /*已安装则打开和讼App*/
                if (checkPackInfo(mHSPackName)) {
                    // If openPackage finds no launcher activity, it returns false and nothing else
                    // happens.
                    openPackage(AppAdDetailActivity.this, mHSPackName);
                } else {
                /*下载和讼App*/
                    checkPermission(mHSApkUrl);
                }
            }

        });
    }

    @Override
    protected void initData() {
        mToolBar.setToolBarTitle("和讼APP介绍");
        mWebView.loadUrl(ToolDataProvider.INTRO_IMG_URL);
    }

    /**
     * The download starts only from onGranted. The file is always saved under the same fixed name
     * in AppURLService.BASE_PATH.
     */
    private void checkPermission(final String url) {

        PermissionReq.with(this)
                .permissions(Permissions.STORAGE)
                .result(new PermissionResult() {
                    @Override
                    public void onGranted() {
                        ApkInstallUtils.getInstance()
                                .init(AppAdDetailActivity.this)
                                .downloadApk(
                                        url,
                                        AppURLService.BASE_PATH,
                                        "hesong.apk");
                    }

                    @Override
                    public void onDenied() {
                        // After a denial only a toast appears, so the user has to tap the button
                        // again to retry.
                        ToastUtils.showMessage(AppAdDetailActivity.this,
                                "请授权存储空间权限，否则App无法更新");
                    }
                })
                .request();

    }


    /**
     * 判断是否安装了指定包名的App
     */
    private boolean checkPackInfo(String packageName) {

        // getPackageInfo throws NameNotFoundException when the package is absent, so a null
        // packageInfo after the catch means the app is not installed.
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * 根据包名获取openIntent
     *
     * @return 当前包名的openIntent
     */
    @SuppressLint("WrongConstant")
    public static Intent getAppOpenIntentByPackageName(Context context, String pkgName) {
        // Finds the launcher activity by scanning every launcher activity on the device for one
        // whose package matches. Returns null when none matches, for example when the app is not
        // installed or has no launcher entry.
        String mainAct = null;
        PackageManager pkgMag = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // FLAG_ACTIVITY_NEW_TASK lets openPackage start this intent from the other package's
        // context, which is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        @SuppressLint("WrongConstant") List<ResolveInfo> list = pkgMag.queryIntentActivities(intent,
                PackageManager.GET_ACTIVITIES);
        for (int i = 0; i < list.size(); i++) {
            ResolveInfo info = list.get(i);
            // The first match wins, so when a package has several launcher activities only the
            // first one returned is used.
            if (info.activityInfo.packageName.equals(pkgName)) {
                mainAct = info.activityInfo.name;
                break;
            }
        }
        if (TextUtils.isEmpty(mainAct)) {
            return null;
        }
        // An explicit component makes the intent open exactly this activity instead of offering a
        // choice of launchers.
        intent.setComponent(new ComponentName(pkgName, mainAct));
        return intent;
    }


    /**
     * Returns the caller's own context when pkgName is this app. Otherwise it returns a context
     * for the other package, or null when that package is not installed.
     */
    public static Context getPackageContext(Context context, String pkgName) {
        Context pkgContext = null;
        if (context.getPackageName().equals(pkgName)) {
            pkgContext = context;
        } else {
            // 创建第三方应用的上下文环境
            try {
                // CONTEXT_INCLUDE_CODE loads the other package's code into the new context, and
                // CONTEXT_IGNORE_SECURITY allows that regardless of security restrictions.
                pkgContext = context.createPackageContext(pkgName,
                        Context.CONTEXT_IGNORE_SECURITY
                                | Context.CONTEXT_INCLUDE_CODE);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return pkgContext;
    }

    /**
     * Returns true only when both a package context and a launcher intent are found. The activity
     * is then started from the package's own context.
     */
    public static boolean openPackage(Context context, String pkgName) {
        Context pkgContext = getPackageContext(context, pkgName);
        Intent intent = getAppOpenIntentByPackageName(context, pkgName);
        if (pkgContext != null && intent != null) {
            pkgContext.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }
}
