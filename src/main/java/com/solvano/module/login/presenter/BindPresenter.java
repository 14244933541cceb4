/*
 * Implements BindContract by calling LoginApiFactory and routing the results back. Failures become
 * a toast, and successes call the view. A successful registration first writes the returned user
 * fields into SPUtils under the same keys CodePresenter uses, then notifies the view. attachView
 * must run before any response arrives, because both success paths call the view without a null
 * check.
 */
package com.solvano.module.login.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.solvano.common.res.http.callback.DialogCallBack;
import com.solvano.common.res.http.exception.ApiException;
import com.solvano.common.res.utils.SPUtils;
import com.solvano.common.res.utils.ToastUtils;
import com.solvano.module.login.api.LoginApiFactory;
import com.solvano.module.login.contract.BindContract;
import com.solvano.module.login.model.RegisterBean;

import java.util.Map;

public class BindPresenter implements BindContract.Presenter {

    private Context mContext;
    private BindContract.View mLoginView;

    public BindPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void attachView(@NonNull BindContract.View view) {
        mLoginView = view;
    }

    @Override
    public void detachView() {
        mLoginView = null;
    }

    @Override
    public void registerForThird(Map<String, Object> params) {
        // Gson serializes the whole map, nested values included, into the JSON string that the
        // factory sends as the request body.
        String dataJson = new Gson().toJson(params);
        LoginApiFactory.getInstance().registerForThird(dataJson, new DialogCallBack<RegisterBean>(mContext) {
            @Override
            public void onError(ApiException throwable) {
                ToastUtils.showMessage(mContext, throwable.getMessage());
            }

            @Override
            public void onSuccess(RegisterBean registerBean) {
                saveUserInfo(registerBean);
                mLoginView.registerResult();
            }
        });
    }

    @Override
    public void sendCodeForBind(Map<String, String> params) {
        LoginApiFactory.getInstance().sendBindCode(params, new DialogCallBack<Integer>(mContext) {
            @Override
            public void onError(ApiException throwable) {
                ToastUtils.showMessage(mContext, throwable.getMessage());
            }

            @Override
            public void onSuccess(Integer integer) {
                mLoginView.sendBindCodeResult(integer);
            }
        });
    }

    /**
     * 保存用户信息数据
     */
    private void saveUserInfo(RegisterBean info) {
        // The id is turned into text by concatenation, so an id of 42 is stored as "42"; unlike
        // LoginPresenter, this presenter writes no uuid.
        SPUtils.getInstance().put("userId", info.getId() + "");
        SPUtils.getInstance().put("userMobile", info.getMobile());
        SPUtils.getInstance().put("userName", info.getName());
        SPUtils.getInstance().put("userImg", info.getImg());
        // isLogin true and isFirst false mark the stored session, and these boolean keys match
        // CodePresenter and LoginPresenter.
        SPUtils.getInstance().put("isLogin", true);
        SPUtils.getInstance().put("isFirst", false);
    }
}
