/*
 * Implements LoginContract for password login and third-party login. Password login hashes the
 * password before sending it. Third-party login first collects platform data through
 * ThirdPartFormProvider, then posts it as JSON. On success both paths end in saveUserInfo, which
 * stores the user and is the only place that calls loginAppResult. A third-party failure with code
 * -2 goes to the view with a renamed copy of the platform data, not to a toast.
 */
package com.solvano.module.login.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.solvano.common.res.componts.share.ThirdPartFormProvider;
import com.solvano.common.res.http.callback.DialogCallBack;
import com.solvano.common.res.http.exception.ApiException;
import com.solvano.common.res.utils.EncryptUtils;
import com.solvano.common.res.utils.SPUtils;
import com.solvano.common.res.utils.ToastUtils;
import com.solvano.module.login.api.LoginApiFactory;
import com.solvano.module.login.contract.LoginContract;
import com.solvano.module.login.model.LoginBean;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter implements LoginContract.Presenter {

    private Context mContext;
    private LoginContract.View mLoginView;

    public LoginPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void attachView(@NonNull LoginContract.View view) {
        mLoginView = view;
    }

    @Override
    public void detachView() {
        mLoginView = null;
    }

    @Override
    public void loginForApp(String mobile, String pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // The server receives the EncryptUtils.MD5 result in the password field, not the text the
        // user typed.
        params.put("password", EncryptUtils.MD5(pwd));
        LoginApiFactory.getInstance().loginForApp(params, new DialogCallBack<LoginBean>(mContext) {
            @Override
            public void onError(ApiException throwable) {
                ToastUtils.showMessage(mContext, throwable.getMessage());
            }

            @Override
            public void onSuccess(LoginBean login) {
                saveUserInfo(login);
            }
        });
    }

    @Override
    public void loginForThird(String type) {
        ThirdPartFormProvider partFormProvider = new ThirdPartFormProvider();
        // loginThird runs only if and when the provider calls getPlatformData with the collected
        // map.
        partFormProvider.getPartFormData(mContext, type, new ThirdPartFormProvider.OnPlatformListener() {
            @Override
            public void getPlatformData(Map<String, Object> params) {
                loginThird(params);
            }
        });
    }

    /**
     * 第三方登录
     */
    private void loginThird(final Map<String, Object> map) {
        String dataJson = new Gson().toJson(map);
        // Built before the request so that the error callback can reuse it. headImg becomes img
        // and nickname becomes name, while openId and type keep their keys; a source key that is
        // missing leaves a null value.
        final Map<String, Object> newMap = new HashMap<>();
        newMap.put("img", map.get("headImg"));
        newMap.put("name", map.get("nickname"));
        newMap.put("openId", map.get("openId"));
        newMap.put("type", map.get("type"));

        LoginApiFactory.getInstance().loginForThird(dataJson, new DialogCallBack<LoginBean>(mContext) {
            @Override
            public void onError(ApiException throwable) {
                // Code -2 is treated as an expected outcome and handed to the view; every other
                // code is shown as a toast with the server message.
                if (throwable.getCode() == -2) {
                    if (mLoginView != null) {
                        mLoginView.loginThirdResult(newMap);
                    }
                } else {
                    ToastUtils.showMessage(mContext, throwable.getMessage());
                }
            }

            @Override
            public void onSuccess(LoginBean info) {
                saveUserInfo(info);
            }
        });
    }

    /**
     * 保存用户信息数据
     */
    private void saveUserInfo(LoginBean info) {
        SPUtils.getInstance().put("userId", info.getId() + "");
        // Only this presenter stores uuid; it writes the remaining keys the same way as the other
        // presenters.
        SPUtils.getInstance().put("uuid", info.getUuid() + "");
        SPUtils.getInstance().put("userMobile", info.getMobile());
        SPUtils.getInstance().put("userName", info.getName());
        SPUtils.getInstance().put("userImg", info.getImg());
        SPUtils.getInstance().put("isLogin", true);
        SPUtils.getInstance().put("isFirst", false);
        // Notifying the view here means both login paths report success through loginAppResult,
        // and only after all the keys are written.
        if (mLoginView != null) {
            mLoginView.loginAppResult();
        }
    }

}
