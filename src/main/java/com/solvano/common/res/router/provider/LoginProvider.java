/*
 * Login module contract: login, main and web navigation, plus password or mobile changes given a
 * FragmentManager.
 */
package com.solvano.common.res.router.provider;

import android.support.v4.app.FragmentManager;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LoginProvider extends IProvider {
    void toLogin();

    void toMain();


    void toChangePwd(FragmentManager fm, String mobile);

    void toChangeMobile(FragmentManager fm);

    void toH5(String url);
}
