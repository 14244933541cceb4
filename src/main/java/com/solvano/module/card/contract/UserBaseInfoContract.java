/*
 * Pairs a view and presenter for saving and loading a user's base info. Each presenter call ends
 * in one of the view's three callbacks, and a failed save has no view callback.
 */
package com.solvano.module.card.contract;

import com.solvano.common.res.base.BasePresenter;
import com.solvano.common.res.base.BaseView;
import com.solvano.module.card.model.UserBaseInfoBean;

public class UserBaseInfoContract {


    public interface View extends BaseView {

        void updateUserInfoResult();

        void getUserInfoResult(UserBaseInfoBean entity);

        void getUserInfoError();

    }

    public interface Presenter extends BasePresenter<UserBaseInfoContract.View> {

        void updateUserInfo(String param);

        void queryUseInfo(String userId);
    }
}
