/*
 * Drives the user card screen through the card API: loading a card, saving base info, refreshing
 * the resume and changing its state. Each request hands an anonymous callback to CardApiFactory.
 * Loading and state changes report to the attached view, while saving and refreshing only show
 * toasts. Callbacks that touch the view first check that it is still attached, so a response
 * arriving after detachView is dropped. A loaded card is also compared with the stored user id to
 * keep the cached avatar current.
 */
package com.solvano.module.card.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.solvano.common.res.componts.user.UserCenterUtils;
import com.solvano.common.res.http.callback.DialogCallBack;
import com.solvano.common.res.http.callback.SimpleCallBack;
import com.solvano.common.res.http.exception.ApiException;
import com.solvano.common.res.utils.SPUtils;
import com.solvano.common.res.utils.ToastUtils;
import com.solvano.module.card.api.CardApiFactory;
import com.solvano.module.card.contract.UserCardInfoContract;
import com.solvano.module.card.model.UserCardInfoBean;

public class UserCardInfoPresenter implements UserCardInfoContract.Presenter {


    /**
     * May be null at any time after detachView, which is why every callback here tests it before
     * use.
     */
    private UserCardInfoContract.View mView;
    private Context mContext;

    public UserCardInfoPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void attachView(@NonNull UserCardInfoContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void queryUseCardInfo(String userId) {
        CardApiFactory.getInstance()
                .queryUserCardInfo(userId, new SimpleCallBack<UserCardInfoBean>() {
                    @Override
                    public void onError(ApiException e) {
                        if (mView != null) {
                            mView.getUserCardInfoError();
                        }
                    }

                    @Override
                    public void onSuccess(UserCardInfoBean entity) {
                        if (mView != null) {
                            mView.getUserCardInfoSuccess(entity);
                        }
                        // Runs even when the view is detached, so the stored avatar is updated
                        // whether or not the screen is still shown.
                        saveUserInfo(entity);
                    }
                });
    }

    // Stores the avatar and notifies listeners when the card belongs to the logged-in user
    private void saveUserInfo(UserCardInfoBean bean){
       // The id is turned into text for the comparison below; for example, id 42 becomes "42" and
       // is matched against the stored "userId" string.
       int id = bean.getId();
       String userId = SPUtils.getInstance().getString("userId");
       // The match is on exact text, so a stored "042" would not equal id 42. Only the logged-in
       // user's own card updates the avatar.
       if(userId.equals(id + "")){
           // Stores the new "userImg" before notiyUserInfo is called, so the value is already
           // saved when that call runs.
           SPUtils.getInstance().put("userImg", bean.getHeadImageUrl());
           UserCenterUtils.notiyUserInfo();
       }

    }

    @Override
    public void updateUserInfo(String param) {
        CardApiFactory.getInstance()
                .postUserBaseInfo(param, new DialogCallBack<Object>(mContext) {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showMessage(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object entity) {
                        // Unlike UserBaseInfoPresenter, success gives the view no callback here;
                        // it only shows a fixed toast.
                        ToastUtils.showMessage(mContext, "保存成功");
                    }
                });
    }



    @Override
    public void postResumeRefresh() {
        // Sends no parameters, and like the save above it reports success only by a fixed toast.
        CardApiFactory.getInstance()
                .postUserResumeRefresh(new DialogCallBack<Object>(mContext) {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showMessage(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object entity) {
                        ToastUtils.showMessage(mContext, "刷新成功");
                    }
                });
    }

    @Override
    public void postResumeState(String operationType) {
        CardApiFactory.getInstance()
                .postUserResumeState(operationType, new DialogCallBack<Object>(mContext) {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showMessage(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object entity) {
                        // This is the only write in this class that reports to the view, through
                        // getResumeDealResult, after the state change succeeds.
                        if (mView != null) {
                            mView.getResumeDealResult();
                        }
                    }
                });
    }
}
