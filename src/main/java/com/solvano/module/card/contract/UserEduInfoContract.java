/*
 * Pairs a view and presenter for a user's education entries. postUserEdu saves one and is answered
 * by getUserEditResult; queryUserEdu loads the list handed to getUserEduInfo.
 */
package com.solvano.module.card.contract;

import com.solvano.common.res.base.BasePresenter;
import com.solvano.common.res.base.BaseView;
import com.solvano.module.card.model.UserEduInfoBean;

import java.util.List;

public class UserEduInfoContract {

    public interface View extends BaseView {

        void getUserEditResult();

        void getUserEduInfo(List<UserEduInfoBean> list);
    }

    public interface Presenter extends BasePresenter<UserEduInfoContract.View> {

        void postUserEdu(String param);

        void queryUserEdu();
    }
}
