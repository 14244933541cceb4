/*
 * Opens login-module screens through ARouter by their LoginPath route. Activity routes are started
 * with navigation(). Fragment routes get an instance back from navigation(), which is cast to its
 * concrete class and shown with show(manager, tag) on the caller's FragmentManager. Extras added
 * with withString are read back by key in the target, such as "url" in AppWebViewActivity and
 * "mobile" in CodeActivity. The overridden methods serve the LoginProvider interface, registered
 * under "/login/service". The static helpers are called directly inside this module; for example,
 * CodeActivity calls toHelper.
 */
package com.solvano.module.login.router;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solvano.common.res.router.provider.LoginProvider;
import com.solvano.module.login.ui.AgreementFragment;
import com.solvano.module.login.ui.BindFragment;
import com.solvano.module.login.ui.HelperFragment;
import com.solvano.module.login.ui.MobileFragment;
import com.solvano.module.login.ui.ResetFragment;

@Route(path = "/login/service")
public class LoginRouter implements LoginProvider {

    //启动登录页面
    @Override
    public void toLogin() {
        ARouter.getInstance()
                .build(LoginPath.LOGIN_ACTIVITY)
                .navigation();
    }

    //启动首页
    @Override
    public void toMain() {
        ARouter.getInstance()
                .build(LoginPath.MAIN_ACTIVITY)
                .navigation();
    }

    //启动h5页面
    @Override
    public void toH5(String url) {
        ARouter.getInstance()
                .build(LoginPath.H5_ACTIVITY)
                .withString("url", url)
                .navigation();
    }

    //启动找回密码页面
    @Override
    public void toChangePwd(FragmentManager manager, String mobile) {
        // Password recovery reuses the reset dialog, passing the mobile on as its "mobile" extra.
        toReset(manager, mobile);
    }

    //启动更换手机页面
    @Override
    public void toChangeMobile(FragmentManager manager) {
        MobileFragment mobileFragment = (MobileFragment) ARouter.getInstance()
                .build(LoginPath.MOBILE_FRAGMENT)
                .navigation();

        mobileFragment.show(manager, "mobile");
    }

    //启动重置密码页面
    public static void toReset(FragmentManager manager, String mobile) {

        ResetFragment resetFragment = (ResetFragment) ARouter.getInstance()
                .build(LoginPath.REST_FRAGMENT)
                .withString("mobile", mobile)
                .navigation();
        resetFragment.show(manager, "bind");
    }

    //启动手机绑定页面
    public static void toBind(FragmentManager manager, String params) {

        // params is a JSON string; BindFragment later parses it with fastjson and adds mobile and
        // code before registering.
        BindFragment bindFragment = (BindFragment) ARouter.getInstance()
                .build(LoginPath.BIND_FRAGMENT)
                .withString("params", params)
                .navigation();

        bindFragment.show(manager, "bind");
    }

    //启动帮助页面
    public static void toHelper(FragmentManager manager) {
        HelperFragment helperFragment = (HelperFragment) ARouter.getInstance()
                .build(LoginPath.HELPER_FRAGMENT)
                .navigation();
        helperFragment.show(manager, "helper");
    }

    //启动用户协议页面
    public static void toAgreement(FragmentManager manager) {
        AgreementFragment agreementFragment = (AgreementFragment) ARouter.getInstance()
                .build(LoginPath.AGREEMENT_FRAGMENT)
                .navigation();
        agreementFragment.show(manager, "agreement");
    }

    //启动验证码页面
    public static void toCode(String mobile) {
        ARouter.getInstance()
                .build(LoginPath.CODE_ACTIVITY)
                .withString("mobile", mobile)
                .navigation();
    }

    //启动介绍页面
    public static void toGudie() {
        ARouter.getInstance()
                .build(LoginPath.GUIDE_ACTIVITY)
                .navigation();
    }

    /**
     * Required by the provider interface and empty, because every method builds a fresh ARouter
     * request and the class holds no state.
     */
    @Override
    public void init(Context context) {
    }
}
