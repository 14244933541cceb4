/*
 * Pairs a view and presenter for card sharing. queryUserCardShare fetches share data for a user id
 * and answers with a ShareBean or an error callback.
 */
package com.solvano.module.card.contract;

import com.solvano.common.res.base.BasePresenter;
import com.solvano.common.res.base.BaseView;
import com.solvano.common.res.componts.model.ShareBean;

public class UserShareContract {


    public interface View extends BaseView {

        void getUserCardShareInfo(ShareBean entity);

        void getShareInfoError();

    }

    public interface Presenter extends BasePresenter<View> {

        void queryUserCardShare(String userId);

    }
}
