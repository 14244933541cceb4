/*
 * Pairs the view and presenter roles of the user center screen. The presenter runs the user-info
 * and app-version queries and answers through three view callbacks: one for user data, one for its
 * failure and one for version data.
 */
package com.solvano.module.user.contract;

import com.solvano.common.res.base.BasePresenter;
import com.solvano.common.res.base.BaseView;
import com.solvano.common.res.componts.update.service.AppVersionBean;
import com.solvano.module.user.model.UserInfoBean;

public interface UserCenterContract {

    interface View extends BaseView {
        /**
         * 查询用户信息
         */
        void getUserInfoResult(UserInfoBean bean);

        /**
         * 查询用户信息失败
         */
        void getUserInfoError();

        /**
         * 查询app版本信息
         */
        void getAppInfo(AppVersionBean bean);

    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 查询用户信息
         */
        void queryUserInfo(String userId);

        /**
         * 查询app版本信息
         */
        void queryAPPInfo();
    }

}
