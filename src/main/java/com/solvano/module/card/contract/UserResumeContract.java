/*
 * Pairs a view and presenter for viewing another resume. queryResumeInfo loads one by resume id
 * and reports through getResumeInfo or getResumeInfoError. postResumeFavorite sends a string map
 * and reports through getResumeFavoriteResult.
 */
package com.solvano.module.card.contract;

import com.solvano.common.res.base.BasePresenter;
import com.solvano.common.res.base.BaseView;
import com.solvano.module.card.model.UserCardInfoBean;

import java.util.Map;

public class UserResumeContract {


    public interface View extends BaseView {

        void getResumeInfo(UserCardInfoBean bean);

        void getResumeInfoError();

        void getResumeFavoriteResult();

    }

    public interface Presenter extends BasePresenter<UserResumeContract.View> {

        void queryResumeInfo(String resumeId);

        void postResumeFavorite(Map<String, String> param);

    }
}
