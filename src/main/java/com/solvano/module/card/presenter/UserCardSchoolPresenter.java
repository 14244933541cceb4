/*
 * Runs a school search by keyword through the card API and hands the view a list of results. A
 * failed request is reported as an empty list, so the view handles a failure and a search with no
 * matches the same way. The view must be attached from the call until the response, because both
 * callbacks call it directly.
 */
package com.solvano.module.card.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.solvano.common.res.http.callback.SimpleCallBack;
import com.solvano.common.res.http.exception.ApiException;
import com.solvano.common.res.http.result.PageEntity;
import com.solvano.module.card.api.CardApiFactory;
import com.solvano.module.card.contract.UserCardSchoolContract;
import com.solvano.module.card.model.UserSchoolBean;

import java.util.ArrayList;

public class UserCardSchoolPresenter implements UserCardSchoolContract.Presenter {

    private UserCardSchoolContract.View mView;
    private Context mContext;

    public UserCardSchoolPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void attachView(@NonNull UserCardSchoolContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void searchSchoolInfo(String keyword) {
        CardApiFactory.getInstance()
                .searchSchoolList(keyword, new SimpleCallBack<PageEntity<UserSchoolBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // A fresh empty list rather than an error callback, so the view always
                        // gets a list and never null from this path.
                        mView.getUserSchoolInfo(new ArrayList<UserSchoolBean>());
                    }

                    @Override
                    public void onSuccess(PageEntity<UserSchoolBean> entity) {
                        // The view receives just getList() of the PageEntity.
                        mView.getUserSchoolInfo(entity.getList());
                    }
                });
    }

}
