/*
 * Fetches a user's resume card and submits a favorite on it through the shared card API singleton,
 * reporting outcomes to an attached view. A caller attaches the view, then calls queryResumeInfo
 * or postResumeFavorite. Each response arrives in an anonymous callback that reads mView at that
 * moment. detachView clears that reference, so the view must stay attached for as long as a
 * response can still arrive.
 */
package com.solvano.module.card.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.solvano.common.res.http.callback.DialogCallBack;
import com.solvano.common.res.http.callback.SimpleCallBack;
import com.solvano.common.res.http.exception.ApiException;
import com.solvano.common.res.utils.ToastUtils;
import com.solvano.module.card.api.CardApiFactory;
import com.solvano.module.card.contract.UserResumeContract;
import com.solvano.module.card.model.UserCardInfoBean;

import java.util.Map;

public class UserResumePresenter implements UserResumeContract.Presenter {

    /**
     * Context handed to the favorite request's callback and used to show error toasts.
     */
    private Context mContext;
    private UserResumeContract.View mView;

    public UserResumePresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void attachView(@NonNull UserResumeContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void queryResumeInfo(String linkKey) {
        // A failed lookup only notifies the view and shows no message, unlike a failed favorite
        // request.
        CardApiFactory.getInstance().queryUserResumeInfo(linkKey, new SimpleCallBack<UserCardInfoBean>() {
            @Override
            public void onError(ApiException e) {
                mView.getResumeInfoError();
            }

            @Override
            public void onSuccess(UserCardInfoBean userCardInfoBean) {
                mView.getResumeInfo(userCardInfoBean);
            }
        });
    }

    @Override
    public void postResumeFavorite(Map<String, String> params) {
        // The params map is passed through unchanged. On failure the exception's message is
        // toasted and the view is not told.
        CardApiFactory.getInstance().postUserResumeFavorite(params,new DialogCallBack<Object>(mContext) {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showMessage(mContext,e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                mView.getResumeFavoriteResult();
            }
        });
    }
}
