/*
 * Pairs a view and presenter for a user's honor entries. postUserHonor saves from a parameter
 * string and reports through getUserEditResult; queryUserHonor loads the list given to
 * getUserHonorInfo.
 */
package com.solvano.module.card.contract;

import com.solvano.common.res.base.BasePresenter;
import com.solvano.common.res.base.BaseView;
import com.solvano.module.card.model.UserHonorInfoBean;

import java.util.List;

public class UserHonorInfoContract {


    public interface View extends BaseView {

        void getUserEditResult();

        void getUserHonorInfo(List<UserHonorInfoBean> list);
    }

    public interface Presenter extends BasePresenter<UserHonorInfoContract.View> {

        void postUserHonor(String param);

        void queryUserHonor();
    }
}
