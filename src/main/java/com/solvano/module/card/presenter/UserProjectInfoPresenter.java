/*
 * Saves and loads a user's project entries through the card API. postUserProject sends its string
 * with a DialogCallBack tied to the stored Context. It shows a toast with the exception message on
 * failure and calls getUserEditResult on success. queryUserProject passes getUserProjectInfo
 * either the PageEntity's list or, on failure, a new empty list. attachView must precede both
 * calls, and the view must remain attached until the response, as the callbacks use it without
 * checking.
 */
package com.solvano.module.card.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.solvano.common.res.http.callback.DialogCallBack;
import com.solvano.common.res.http.callback.SimpleCallBack;
import com.solvano.common.res.http.exception.ApiException;
import com.solvano.common.res.http.result.PageEntity;
import com.solvano.common.res.utils.ToastUtils;
import com.solvano.module.card.api.CardApiFactory;
import com.solvano.module.card.contract.UserProjectInfoContract;
import com.solvano.module.card.model.UserProjectInfoBean;

import java.util.ArrayList;

public class UserProjectInfoPresenter implements UserProjectInfoContract.Presenter {


    private UserProjectInfoContract.View mView;
    private Context mContext;

    public UserProjectInfoPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void attachView(@NonNull UserProjectInfoContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void postUserProject(String param) {
        CardApiFactory.getInstance()
                .postUserProject(param, new DialogCallBack<Object>(mContext) {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showMessage(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object entity) {
                        // No data is returned to the view, only the signal that the save finished.
                        mView.getUserEditResult();
                    }
                });
    }

    @Override
    public void queryUserProject() {
        CardApiFactory.getInstance()
                .queryUserProject(new SimpleCallBack<PageEntity<UserProjectInfoBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failed request is shown to the view as an empty list, the same as a
                        // user with no projects.
                        mView.getUserProjectInfo(new ArrayList<UserProjectInfoBean>());
                    }

                    @Override
                    public void onSuccess(PageEntity<UserProjectInfoBean> entity) {
                        mView.getUserProjectInfo(entity.getList());
                    }
                });
    }
}
