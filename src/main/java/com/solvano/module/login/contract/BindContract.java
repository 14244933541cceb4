/*
 * Pairs a view with a presenter for sending a binding code and registering with third-party data;
 * the presenter answers each request through the matching view callback.
 */
package com.solvano.module.login.contract;

import com.solvano.common.res.base.BasePresenter;
import com.solvano.common.res.base.BaseView;

import java.util.Map;

public interface BindContract {

    interface View extends BaseView {
        void sendBindCodeResult(Integer integer);

        void registerResult();
    }

    interface Presenter extends BasePresenter<View> {

        void sendCodeForBind(Map<String, String> params);

        void registerForThird(Map<String, Object> params);
    }
}
