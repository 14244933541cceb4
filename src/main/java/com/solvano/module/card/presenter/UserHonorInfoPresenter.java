/*
 * Saves and loads a user's honor entries through the card API. postUserHonor passes its string to
 * the API with a Context-bound DialogCallBack, shows the exception message as a toast on failure,
 * and calls getUserEditResult on success. queryUserHonor hands getUserHonorInfo the page's list,
 * or an empty list if the request fails. The view must be attached before either call and still
 * attached when the response comes, because the callbacks use it unchecked.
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
import com.solvano.module.card.contract.UserHonorInfoContract;
import com.solvano.module.card.model.UserHonorInfoBean;

import java.util.ArrayList;

public class UserHonorInfoPresenter implements UserHonorInfoContract.Presenter {


    private UserHonorInfoContract.View mView;
    private Context mContext;

    public UserHonorInfoPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void attachView(@NonNull UserHonorInfoContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void postUserHonor(String param) {
        CardApiFactory.getInstance()
                .postUserHonor(param, new DialogCallBack<Object>(mContext) {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showMessage(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object entity) {
                        // Gives no entry data back; the view only learns that the save succeeded.
                        mView.getUserEditResult();
                    }
                });
    }

    @Override
    public void queryUserHonor() {
        CardApiFactory.getInstance()
                .queryUserHonor(new SimpleCallBack<PageEntity<UserHonorInfoBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Failure is folded into an empty list, so the view renders the same as
                        // for a user with no honors.
                        mView.getUserHonorInfo(new ArrayList<UserHonorInfoBean>());
                    }

                    @Override
                    public void onSuccess(PageEntity<UserHonorInfoBean> entity) {
                        mView.getUserHonorInfo(entity.getList());
                    }
                });
    }
}
