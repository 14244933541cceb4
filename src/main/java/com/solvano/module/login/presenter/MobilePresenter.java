/*
 * Implements MobileContract with three independent requests through LoginApiFactory, each using a
 * SimpleCallBack. Every failure shows the server message as a toast. Successes reach the view only
 * while it is attached, so responses after detachView are dropped. Nothing here enforces the order
 * of the three steps, so the caller has to sequence them.
 */
package com.solvano.module.login.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.solvano.common.res.http.callback.SimpleCallBack;
import com.solvano.common.res.http.exception.ApiException;
import com.solvano.common.res.utils.ToastUtils;
import com.solvano.module.login.api.LoginApiFactory;
import com.solvano.module.login.contract.MobileContract;

import java.util.Map;

public class MobilePresenter implements MobileContract.Presenter {

    private Context mContext;
    private MobileContract.View mView;

    public MobilePresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void attachView(@NonNull MobileContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void changeMobile(Map<String, String> params) {
        // The map goes to a path under user/user, unlike the other requests, which go under
        // api/user.
        LoginApiFactory.getInstance().changeMobile(params, new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException throwable) {
                ToastUtils.showMessage(mContext, throwable.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                if (mView != null) {
                    mView.changeMobileResult();
                }
            }
        });
    }

    @Override
    public void sendCodeForMobile(Map<String, String> params) {
        LoginApiFactory.getInstance().sendMobileCode(params, new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException throwable) {
                ToastUtils.showMessage(mContext, throwable.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                if (mView != null) {
                    mView.sendCodeResult();
                }
            }
        });
    }

    @Override
    public void checkPwd(String pwd) {
        // pwd is sent unhashed, unlike LoginPresenter.loginForApp, which sends an MD5 digest.
        LoginApiFactory.getInstance().checkPassword(pwd, new SimpleCallBack<Boolean>() {
            @Override
            public void onError(ApiException throwable) {
                ToastUtils.showMessage(mContext, throwable.getMessage());
            }

            @Override
            public void onSuccess(Boolean value) {
                // Only a true result reaches the view; false produces neither a view call nor a
                // message, so a wrong password gives the user no feedback from this presenter.
                if (value && mView != null) {
                    mView.checkPwdResult();
                }
            }
        });
    }
}
