/*
 * Password reset in two steps, sending a code and then resetting, each reported to the view by a
 * callback that carries no data.
 */
package com.solvano.module.login.contract;

import com.solvano.common.res.base.BasePresenter;
import com.solvano.common.res.base.BaseView;

import java.util.Map;

public interface ResetContract {

    interface View extends BaseView {

        void sendCodeResult();

        void restResult();
    }

    interface Presenter extends BasePresenter<View> {

        void sendCodeForReset(Map<String, String> params);

        void resetPwd(Map<String, String> params);
    }
}
