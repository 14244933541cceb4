/*
 * Lazily created singleton that gives callers one entry point to the feature modules. Its
 * constructor has ARouter inject the provider fields, and each public method delegates to one
 * provider. Every method null-checks its provider first: Fragment getters then return null and
 * actions do nothing, so callers must handle a missing Fragment.
 */
package com.solvano.common.res.router;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solvano.common.res.router.provider.CardProvider;
import com.solvano.common.res.router.provider.CourseProvider;
import com.solvano.common.res.router.provider.LoginProvider;
import com.solvano.common.res.router.provider.ToolsProvider;
import com.solvano.common.res.router.provider.UserProvider;

/**
 * 路由 单例
 */

public class AppRouter {

    /**
     * volatile is required for the double-checked locking in getInstance, so no thread can see a
     * partly constructed instance.
     */
    private volatile static AppRouter INSTANCE = null;

    private AppRouter() {
        // Injection fills the five @Autowired fields below once, so the providers stay fixed for
        // the singleton's lifetime.
        ARouter.getInstance().inject(this);
    }

    public static AppRouter getInstance() {
        // The outer check skips locking once the instance exists. The inner check, under the lock,
        // stops two threads that both saw null from each building an instance.
        if (INSTANCE == null) {
            synchronized (AppRouter.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppRouter();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Each name is the path the injector looks up for this field, so it must equal the path the
     * provider is registered under.
     */
    @Autowired(name = ServicePath.SERVICE_COURSE)
    CourseProvider mCourseProvider;
    @Autowired(name = ServicePath.SERVICE_LOGIN)
    LoginProvider mLoginProvider;
    @Autowired(name = ServicePath.SERVICE_CARD)
    CardProvider mCardProvider;
    @Autowired(name = ServicePath.SERVICE_USER)
    UserProvider mUserProvider;

    @Autowired(name = ServicePath.SERVICE_TOOL)
    ToolsProvider mToolsProvider;


    /**
     * course 学堂
     */
    //main 发现界面
    public Fragment getFindHome() {
        return mCourseProvider != null ? mCourseProvider.getFindHome() : null;
    }

    //main 购买界面
    public Fragment getBuyHome() {
        return mCourseProvider != null ? mCourseProvider.getBuyHome() : null;
    }

    //tool 工具模块
    public Fragment getToolsHome(){
        return mToolsProvider != null ? mToolsProvider.getToolHomeFragment() : null;
    }

    //main 用户中心界面
    public Fragment getUserHome() {
        return mUserProvider != null ? mUserProvider.getUserHome() : null;
    }

    //login 登陆相关
    public void toLogin() {
        if (mLoginProvider != null) {
            mLoginProvider.toLogin();
        }
    }

    //course 分类
    public Fragment getSearchClass() {
        return mCourseProvider != null ? mCourseProvider.getSearchClass() : null;
    }

    //course 课程
    public Fragment getSearchCourse() {
        return mCourseProvider != null ? mCourseProvider.getSearchCourse() : null;
    }

    private void toH5(String url) {
        if (mLoginProvider != null) {

            mLoginProvider.toH5(url);
        }
    }

    //login
    private void toMain() {
        if (mLoginProvider != null) {
            mLoginProvider.toMain();
        }
    }
    //card 个人名片
    public void toUserCard(String userID) {
        if (mCardProvider != null) {
            mCardProvider.toUserCard(userID);
        }
    }

    public void toChangeMobile(FragmentManager fragmentManager) {
        if (mLoginProvider != null) {
            mLoginProvider.toChangeMobile(fragmentManager);
        }
    }

    public void toChangePwd(FragmentManager fragmentManager, String mobile) {
        if (mLoginProvider != null) {
            mLoginProvider.toChangePwd(fragmentManager, mobile);
        }
    }
}
