/*
 * Hosts the four home tabs shown after login. initData asks MainAppPresenter for the tab entries
 * and starts an app update check; when getTabInfoResult delivers the entries, it fills the
 * CommonTabLayout and then builds the non-swipeable ViewPager with four fragments from AppRouter,
 * so tab position i shows page i. Back presses are intercepted for a two-press exit.
 */
package com.solvano.module.login.ui;

import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;
import com.solvano.common.lib.utils.ActivityManager;
import com.solvano.common.res.base.BaseActivity;
import com.solvano.common.res.base.BaseFragmentAdapter;
import com.solvano.common.res.componts.update.service.AppUpdateUtils;
import com.solvano.common.res.router.AppRouter;
import com.solvano.common.res.widget.viewpager.NoScrollViewPager;
import com.solvano.module.login.R;
import com.solvano.module.login.contract.MainAppContract;
import com.solvano.module.login.presenter.MainAppPresenter;
import com.solvano.module.login.router.LoginPath;

import java.util.ArrayList;

@Route(path = LoginPath.MAIN_ACTIVITY)
public class MainActivity extends BaseActivity implements MainAppContract.View {

    private CommonTabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    /**
     * Time of the last Back press in milliseconds; it starts at 0, so the first press always shows
     * the toast.
     */
    private double mExitTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_main;
    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.vp_main);
        mTabLayout = findViewById(R.id.tb_main);
        setStatusBar();
    }

    private void setStatusBar() {
        // White status bar at alpha 0; light mode darkens the status icons so they stay visible on
        // white.
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void initData() {
        MainAppPresenter mainAppPresenter = new MainAppPresenter(this);
        mainAppPresenter.attachView(this);
        // Tabs and pages are built only when this query's result comes back through
        // getTabInfoResult.
        mainAppPresenter.queryTabInfo();

        // 版本更新
        AppUpdateUtils.getInstance().updateAppVersion(this, getSupportFragmentManager());
    }

    private void initTabLayout(ArrayList<CustomTabEntity> mTabEntities) {
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);
        // The pager follows the selected tab; reselecting a tab does nothing.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            // Example: presses at t and t+1500 ms exit; a second press at t+2500 ms instead shows
            // the toast again and restarts the 2-second window.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                // Finishes every tracked activity, then System.exit ends the process.
                ActivityManager.getInstance().finishAllActivity();
                System.exit(0);
            }
            // Consuming the event keeps the default Back handling from finishing this activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initViewPager() {
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager());

        // Order must match the tab entries, because a tab index maps directly to the pager item.
        adapter.addFragment(AppRouter.getInstance().getFindHome(), "首页");
        adapter.addFragment(AppRouter.getInstance().getBuyHome(), "已购");
        adapter.addFragment(AppRouter.getInstance().getToolsHome(), "应用");
        adapter.addFragment(AppRouter.getInstance().getUserHome(), "我的");
        // Swiping is turned off, so only tab taps change pages.
        mViewPager.setNoScroll(true);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        // With four pages, a limit of 3 keeps every other page alive while one is shown.
        mViewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void getTabInfoResult(ArrayList<CustomTabEntity> mTabEntities) {
        initTabLayout(mTabEntities);
        initViewPager();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Makes the base activity register this screen for EventBus.
        return true;
    }
}
