/*
 * Saves and loads a user's position entries through the card API. A save sends the given string
 * with a DialogCallBack built on the stored Context, shows failures as a toast with the exception
 * message, and calls getUserEditResult when done. A load calls getUserPositionInfo with the
 * PageEntity's list, or with a new empty list on error. Call attachView before either request, and
 * keep the view attached until the response arrives, since both callbacks call it directly.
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
import com.solvano.module.card.contract.UserPositionInfoContract;
import com.solvano.module.card.model.UserPositionInfoBean;

import java.util.ArrayList;

public class UserPositionInfoPresenter implements UserPositionInfoContract.Presenter {


    private UserPositionInfoContract.View mView;
    private Context mContext;

    public UserPositionInfoPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void attachView(@NonNull UserPositionInfoContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void postUserPosition(String param) {
        CardApiFactory.getInstance()
                .postUserPosition(param, new DialogCallBack<Object>(mContext) {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showMessage(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object entity) {
                        // Reports success only; to see the new entry, the view would call
                        // queryUserPosition again.
                        mView.getUserEditResult();
                    }
                });
    }

    @Override
    public void queryUserPosition() {
        CardApiFactory.getInstance()
                .queryUserPosition(new SimpleCallBack<PageEntity<UserPositionInfoBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // An empty list in place of an error, so a failed load and a user with no
                        // positions look the same to the view.
                        mView.getUserPositionInfo(new ArrayList<UserPositionInfoBean>());
                    }

                    @Override
                    public void onSuccess(PageEntity<UserPositionInfoBean> entity) {
                        // Only the list from the page reaches the view.
                        mView.getUserPositionInfo(entity.getList());
                    }
                });
    }
}
