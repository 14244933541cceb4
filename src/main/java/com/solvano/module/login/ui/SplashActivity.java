/*
 * Shows the splash layout, starts the stats service, reads the isFirst flag (default true) and the
 * saved userId from SPUtils, then after 3 seconds routes to the guide, login or main screen and
 * finishes itself in each case.
 */
package com.solvano.module.login.ui;

import android.os.Handler;
import android.text.TextUtils;

import com.jaeger.library.StatusBarUtil;
import com.solvano.common.res.base.BaseActivity;
import com.solvano.common.res.utils.SPUtils;
import com.solvano.module.login.R;
import com.solvano.module.login.router.LoginRouter;
import com.tencent.wxop.stat.StatService;

public class SplashActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_splash;
    }

    private boolean mIsFirst;
    private String mUserId;
    private Handler mHandler = new Handler();

    @Override
    protected void initView() {
        StatusBarUtil.hideFakeStatusBarView(this);
    }

    @Override
    protected void initData() {
        startTencentMTA();

        // Both values are read once here, so the delayed routing uses what was stored at start.
        mIsFirst = SPUtils.getInstance().getBoolean("isFirst", true);
        mUserId = SPUtils.getInstance().getString("userId");

        mHandler.postDelayed(new LRunnable(), 3000);
    }

    private void startTencentMTA() {
        //启动MTA
        StatService.startStatService(this, "YOUR_MTA_APP_KEY",
                "com.tencent.stat.common.StatConstants.VERSION");
    }

    @Override
    protected void onDestroy() {
        // Drops the pending runnable so no navigation happens after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private class LRunnable implements Runnable {
        @Override
        public void run() {
            // The first-run guide takes priority; otherwise an empty userId leads to login and any
            // other value to the main screen.
            if (mIsFirst) {
                LoginRouter.toGudie();
                finish();
            } else if (TextUtils.isEmpty(mUserId)) {
                new LoginRouter().toLogin();
                finish();
            } else {
                new LoginRouter().toMain();
                finish();
            }
        }
    }
}
