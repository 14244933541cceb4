/*
 * Fetches share data for a user's card and passes the resulting ShareBean to the view, or calls
 * getShareInfoError on failure. It uses a plain SimpleCallBack and never reads the stored Context.
 * The view must be attached from the call until the response, since both callbacks use it without
 * a null check.
 */
package com.solvano.module.card.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.solvano.common.res.componts.model.ShareBean;
import com.solvano.common.res.http.callback.SimpleCallBack;
import com.solvano.common.res.http.exception.ApiException;
import com.solvano.module.card.api.CardApiFactory;
import com.solvano.module.card.contract.UserShareContract;

public class UserCardSharePresenter implements UserShareContract.Presenter {

    private UserShareContract.View mView;
    private Context mContext;

    /**
     * The Context is kept, but no method here reads it.
     */
    public UserCardSharePresenter(Context context) {
        mContext = context;
    }

    @Override
    public void attachView(@NonNull UserShareContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void queryUserCardShare(String userId) {
        CardApiFactory.getInstance()
                .queryUserShareInfo(userId, new SimpleCallBack<ShareBean>() {
                    @Override public void onError(ApiException e) {
                        mView.getShareInfoError();
                    }

                    @Override public void onSuccess(ShareBean entity) {
                        mView.getUserCardShareInfo(entity);
                    }
                });
    }
}
