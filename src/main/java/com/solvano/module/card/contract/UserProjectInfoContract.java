/*
 * Pairs a view and presenter for a user's project entries. postUserProject saves from a string
 * parameter with getUserEditResult as its answer; queryUserProject delivers a list to
 * getUserProjectInfo.
 */
package com.solvano.module.card.contract;

import com.solvano.common.res.base.BasePresenter;
import com.solvano.common.res.base.BaseView;
import com.solvano.module.card.model.UserProjectInfoBean;

import java.util.List;

public class UserProjectInfoContract {


    public interface View extends BaseView {

        void getUserEditResult();

        void getUserProjectInfo(List<UserProjectInfoBean> list);
    }

    public interface Presenter extends BasePresenter<UserProjectInfoContract.View> {

        void postUserProject(String param);

        void queryUserProject();
    }
}
