/*
 * Pairs a view and presenter for the user card screen. queryUseCardInfo reports through the
 * success or error callback, postResumeState through getResumeDealResult, and postResumeRefresh
 * has no view callback.
 */
package com.solvano.module.card.contract;

import com.solvano.common.res.base.BasePresenter;
import com.solvano.common.res.base.BaseView;
import com.solvano.module.card.model.UserCardInfoBean;

public interface UserCardInfoContract {

    interface View extends BaseView {

        void getUserCardInfoSuccess(UserCardInfoBean entity);

        void getUserCardInfoError();

        void getResumeDealResult();

    }

    interface Presenter extends BasePresenter<UserCardInfoContract.View> {

        void queryUseCardInfo(String userId);

        void updateUserInfo(String param);

        void postResumeRefresh();

        void postResumeState(String operationType);

    }
}
