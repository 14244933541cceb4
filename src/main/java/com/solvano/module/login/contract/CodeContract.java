/*
 * Defines a code-based login in which sending the code and logging in each report success and
 * failure separately. The ApiException is passed to the view rather than handled in the presenter.
 */
package com.solvano.module.login.contract;

import com.solvano.common.res.base.BasePresenter;
import com.solvano.common.res.base.BaseView;
import com.solvano.common.res.http.exception.ApiException;

import java.util.Map;

public interface CodeContract {

    interface View extends BaseView {

        void loginSuccess();

        void loginError(ApiException throwable);

        void sendCodeSuccess();

        void sendCodeError(ApiException throwable);
    }

    interface Presenter extends BasePresenter<View> {

        void loginForCode(String mobile, String code);

        void sendCodeForLogin(Map<String, String> params);
    }
}
