/*
 * The presenter builds the bottom tab entries and returns them to the view as a list of
 * CustomTabEntity.
 */
package com.solvano.module.login.contract;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.solvano.common.res.base.BasePresenter;
import com.solvano.common.res.base.BaseView;

import java.util.ArrayList;

public interface MainAppContract {

    interface View extends BaseView {

        void getTabInfoResult(ArrayList<CustomTabEntity> entities);
    }

    interface Presenter extends BasePresenter<View> {

        void queryTabInfo();
    }
}
