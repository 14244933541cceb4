/*
 * Implements ResetContract by sending the code request and the reset through LoginApiFactory.
 * Errors are shown as toasts, and successes go to the view when one is attached. The reset uses a
 * DialogCallBack built from the context, while the code request uses a SimpleCallBack.
 */
package com.solvano.module.login.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.solvano.common.res.http.callback.DialogCallBack;
import com.solvano.common.res.http.callback.SimpleCallBack;
import com.solvano.common.res.http.exception.ApiException;
import com.solvano.common.res.utils.ToastUtils;
import com.solvano.module.login.api.LoginApiFactory;
import com.solvano.module.login.contract.ResetContract;

import java.util.Map;

public class ResetPresenter implements ResetContract.Presenter {

    private Context mContext;
    private ResetContract.View mView;

    public ResetPresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void attachView(@NonNull ResetContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void resetPwd(Map<String, String> params) {
        // The caller supplies the full map, so every field the reset endpoint needs must already
        // be in it; nothing is added or hashed here.
        LoginApiFactory.getInstance().resetPassword(params, new DialogCallBack<Object>(mContext) {
            @Override
            public void onError(ApiException throwable) {
                ToastUtils.showMessage(mContext, throwable.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                // The fixed success toast appears even if the view has already detached; only the
                // view call is guarded.
                ToastUtils.showMessage(mContext, "修改成功");
                if (mView != null) {
                    mView.restResult();
                }
            }
        });
    }

    @Override
    public void sendCodeForReset(Map<String, String> params) {
        // sendResetCode is the interface's only GET, so these params travel as URL query
        // parameters.
        LoginApiFactory.getInstance().sendResetCode(params, new SimpleCallBack<Object>() {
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
}
