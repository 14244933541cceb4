/*
 * Covers changing the mobile number through three requests: a password check, sending a code and
 * the change itself. Each one reports success through a view callback with no arguments.
 */
package com.solvano.module.login.contract;

import com.solvano.common.res.base.BasePresenter;
import com.solvano.common.res.base.BaseView;

import java.util.Map;

public interface MobileContract {

    interface View extends BaseView {

        void checkPwdResult();

        void sendCodeResult();

        void changeMobileResult();
    }

    interface Presenter extends BasePresenter<View> {

        void sendCodeForMobile(Map<String, String> params);

        void checkPwd(String pwd);

        void changeMobile(Map<String, String> params);
    }
}
