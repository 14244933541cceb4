/*
 * Pairs a view and presenter for school search. searchSchoolInfo takes a name, and its result
 * comes back as a list through getUserSchoolInfo.
 */
package com.solvano.module.card.contract;

import com.solvano.common.res.base.BasePresenter;
import com.solvano.common.res.base.BaseView;
import com.solvano.module.card.model.UserSchoolBean;

import java.util.List;

public interface UserCardSchoolContract {

    interface View extends BaseView {
        void getUserSchoolInfo(List<UserSchoolBean> list);
    }

    interface Presenter extends BasePresenter<View> {
        void searchSchoolInfo(String name);
    }
}
