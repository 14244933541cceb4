/*
 * Loads the current user's work-history entries and submits an edited entry through the card API
 * singleton, handing results to an attached view. The view is attached first, and both requests
 * complete in anonymous callbacks that call mView. detachView nulls that reference, so the view
 * must stay attached until responses arrive. Submission failures are toasted, while load failures
 * reach the view as an empty list.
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
import com.solvano.module.card.contract.UserWorkInfoContract;
import com.solvano.module.card.model.UserWorkInfoBean;

import java.util.ArrayList;

public class UserWorkInfoPresenter implements UserWorkInfoContract.Presenter {

    private Context mContext;
    private UserWorkInfoContract.View mView;

    public UserWorkInfoPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void attachView(@NonNull UserWorkInfoContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void postUserWork(String param) {
        // The param string is sent as-is. On success the response object is ignored and the view
        // is only told that the edit went through.
        CardApiFactory.getInstance().postUserWork(param, new DialogCallBack<Object>(mContext) {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showMessage(mContext,e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                mView.getUserEditResult();
            }
        });
    }

    @Override
    public void queryUserWork() {
        CardApiFactory.getInstance().queryUserWork(new SimpleCallBack<PageEntity<UserWorkInfoBean>>() {
            @Override
            public void onError(ApiException e) {
                // An empty list on failure sends the view down the same path as a reply with no
                // entries.
                mView.getUserWorkInfo(new ArrayList<UserWorkInfoBean>());
            }

            @Override
            public void onSuccess(PageEntity<UserWorkInfoBean> entity) {
                // Only the entity's list is forwarded. Anything else the PageEntity carries is
                // dropped here.
                mView.getUserWorkInfo(entity.getList());
            }
        });

    }
}
