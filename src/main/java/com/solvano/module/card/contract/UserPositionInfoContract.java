/*
 * Pairs a view and presenter for a user's position entries. postUserPosition sends a parameter
 * string and is answered by getUserEditResult; queryUserPosition takes no argument and fills
 * getUserPositionInfo.
 */
package com.solvano.module.card.contract;

import com.solvano.common.res.base.BasePresenter;
import com.solvano.common.res.base.BaseView;
import com.solvano.module.card.model.UserPositionInfoBean;

import java.util.List;

public class UserPositionInfoContract {


    public interface View extends BaseView {

        void getUserEditResult();

        void getUserPositionInfo(List<UserPositionInfoBean> list);
    }

    public interface Presenter extends BasePresenter<UserPositionInfoContract.View> {

        void postUserPosition(String param);

        void queryUserPosition();
    }
}
