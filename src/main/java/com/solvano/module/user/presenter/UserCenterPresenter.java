/*
 * Connects a UserCenterContract view to the network. It keeps the Context given to its constructor
 * and holds the view from attachView until detachView. User-info requests go through
 * UserApiFactory and version requests through CommonApiFactory, and each result or failure is
 * forwarded to the view. The Context is used by the version request's DialogCallBack and by its
 * error toast.
 */
package com.solvano.module.user.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.solvano.common.res.api.CommonApiFactory;
import com.solvano.common.res.componts.update.service.AppVersionBean;
import com.solvano.common.res.http.callback.DialogCallBack;
import com.solvano.common.res.http.callback.SimpleCallBack;
import com.solvano.common.res.http.exception.ApiException;
import com.solvano.common.res.utils.ToastUtils;
import com.solvano.module.user.api.UserApiFactory;
import com.solvano.module.user.contract.UserCenterContract;
import com.solvano.module.user.model.UserInfoBean;

public class UserCenterPresenter implements UserCenterContract.Presenter {

    private Context mContext;

    private UserCenterContract.View mView;

    public UserCenterPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void attachView(@NonNull UserCenterContract.View view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void queryUserInfo(String userId) {
        UserApiFactory.getInstance().queryUserCenterInfo(userId, new SimpleCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                mView.getUserInfoResult(data);
            }

            @Override
            public void onError(ApiException e) {
                // Only a failure signal reaches the view, and the ApiException is dropped, so the
                // view chooses how to show the error.
                mView.getUserInfoError();
            }
        });
    }

    @Override
    public void queryAPPInfo() {
        // This request uses a DialogCallBack built from mContext, unlike the SimpleCallBack above.
        // Its errors are toasted here instead of being passed to the view.
        CommonApiFactory.getInstance().queryAppVersionInfo(new DialogCallBack<AppVersionBean>(mContext) {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showMessage(mContext, e.getMessage());
            }

            @Override
            public void onSuccess(AppVersionBean bean) {
                mView.getAppInfo(bean);
            }
        });
    }
}
