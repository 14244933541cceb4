/*
 * Implements CodeContract by sending both requests through LoginApiFactory with a SimpleCallBack.
 * Every outcome is forwarded to the view rather than shown here, so the view decides how to
 * present an ApiException. Each view call is guarded by a null check, so a response that arrives
 * after detachView is dropped. The exception is a successful login, which still saves the user
 * data.
 */
package com.solvano.module.login.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.solvano.common.res.http.callback.SimpleCallBack;
import com.solvano.common.res.http.exception.ApiException;
import com.solvano.common.res.utils.SPUtils;
import com.solvano.module.login.api.LoginApiFactory;
import com.solvano.module.login.contract.CodeContract;
import com.solvano.module.login.model.LoginBean;

import java.util.HashMap;
import java.util.Map;

public class CodePresenter implements CodeContract.Presenter {

    private Context mContext;
    private CodeContract.View mLoginView;

    public CodePresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void attachView(@NonNull CodeContract.View view) {
        mLoginView = view;
    }

    @Override
    public void detachView() {
        mLoginView = null;
    }

    @Override
    public void loginForCode(String mobile, String code) {
        // Only mobile and code are sent, and the code is passed on as entered.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        LoginApiFactory.getInstance().loginForCode(params, new SimpleCallBack<LoginBean>() {
            @Override
            public void onError(ApiException throwable) {
                if (mLoginView != null) {
                    mLoginView.loginError(throwable);
                }
            }

            @Override
            public void onSuccess(LoginBean login) {
                // Saved before the null check, so a login that finishes after the view has
                // detached still leaves the user recorded as logged in.
                saveUserInfo(login);
                if (mLoginView != null) {
                    mLoginView.loginSuccess();
                }
            }
        });
    }

    @Override
    public void sendCodeForLogin(Map<String, String> params) {
        // The caller's map is passed through unchanged, so its keys must already match what the
        // send-code endpoint expects.
        LoginApiFactory.getInstance().sendLoginCode(params, new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException throwable) {
                if (mLoginView != null) {
                    mLoginView.sendCodeError(throwable);
                }
            }

            @Override
            public void onSuccess(Object o) {
                if (mLoginView != null) {
                    mLoginView.sendCodeSuccess();
                }
            }
        });
    }

    /**
     * 保存用户信息数据
     */
    private void saveUserInfo(LoginBean info) {
        // Writes the same six keys as BindPresenter; the id is turned into text by concatenation,
        // so 42 becomes "42".
        SPUtils.getInstance().put("userId", info.getId() + "");
        SPUtils.getInstance().put("userMobile", info.getMobile());
        SPUtils.getInstance().put("userName", info.getName());
        SPUtils.getInstance().put("userImg", info.getImg());
        SPUtils.getInstance().put("isLogin", true);
        SPUtils.getInstance().put("isFirst", false);
    }
}
