/*
 * Connects password login and third-party login; the view receives a parameter map when
 * LoginPresenter gets error code -2 back from the third-party login.
 */
package com.solvano.module.login.contract;

import com.solvano.common.res.base.BasePresenter;
import com.solvano.common.res.base.BaseView;

import java.util.Map;

public interface LoginContract {

    interface View extends BaseView {
        void loginAppResult();

        void loginThirdResult(Map<String, Object> params);
    }

    interface Presenter extends BasePresenter<View> {
        void loginForApp(String mobile, String pwd);

        void loginForThird(String platform);
    }
}
