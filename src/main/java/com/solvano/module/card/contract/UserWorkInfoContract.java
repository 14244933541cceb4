/*
 * Pairs a view and presenter for a user's work entries. postUserWork saves one from a parameter
 * string and reports through getUserEditResult; queryUserWork loads the list for getUserWorkInfo.
 */
package com.solvano.module.card.contract;

import com.solvano.common.res.base.BasePresenter;
import com.solvano.common.res.base.BaseView;
import com.solvano.module.card.model.UserWorkInfoBean;

import java.util.List;

public class UserWorkInfoContract {


    public interface View extends BaseView {

        void getUserEditResult();

        void getUserWorkInfo(List<UserWorkInfoBean> list);
    }

    public interface Presenter extends BasePresenter<UserWorkInfoContract.View> {

        void postUserWork(String param);

        void queryUserWork();
    }
}
