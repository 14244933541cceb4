/*
 * Connects the base-info view to the card API. updateUserInfo posts a parameter string, and
 * queryUseInfo fetches a UserBaseInfoBean; each request hands an anonymous callback to
 * CardApiFactory. attachView must run before either request, because both callbacks call the
 * stored view; detachView clears it. A failed save is shown as a toast with the exception message,
 * while a failed load goes to the view's error callback.
 */
package com.solvano.module.card.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.solvano.common.res.http.callback.DialogCallBack;
import com.solvano.common.res.http.callback.SimpleCallBack;
import com.solvano.common.res.http.exception.ApiException;
import com.solvano.common.res.utils.ToastUtils;
import com.solvano.module.card.api.CardApiFactory;
import com.solvano.module.card.contract.UserBaseInfoContract;
import com.solvano.module.card.model.UserBaseInfoBean;

public class UserBaseInfoPresenter implements UserBaseInfoContract.Presenter {


    /**
     * Set by attachView and cleared by detachView. Every callback below reads it when its response
     * arrives, so the view must stay attached until then.
     */
    private UserBaseInfoContract.View mView;
    private Context mContext;
    public UserBaseInfoPresenter(Context context){
        mContext = context;
    }
    @Override
    public void attachView(@NonNull UserBaseInfoContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void updateUserInfo(String param) {
        // Built on DialogCallBack with the stored Context, which is also used for the error toast.
        // The query below uses SimpleCallBack and needs no Context.
        CardApiFactory.getInstance()
                .postUserBaseInfo(param, new DialogCallBack<Object>(mContext) {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showMessage(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object entity) {
                        mView.updateUserInfoResult();
                    }
                });
    }


    @Override
    public void queryUseInfo(String userId) {
        CardApiFactory.getInstance()
                .queryUserBaseInfo(userId,new SimpleCallBack<UserBaseInfoBean>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.getUserInfoError();
                    }

                    @Override
                    public void onSuccess(UserBaseInfoBean entity) {
                        mView.getUserInfoResult(entity);
                    }
                });
    }
}
