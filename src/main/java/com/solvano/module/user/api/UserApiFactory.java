/*
 * Lazily builds one shared instance that binds the Retrofit UserApiService through LinkHttp. Each
 * public method takes the service's Observable for one endpoint, maps it through ApiFunction and
 * hands it with the caller's callback to Utils.execute, so callers only ever deal with callbacks.
 */
package com.solvano.module.user.api;

import com.solvano.common.res.http.LinkHttp;
import com.solvano.common.res.http.callback.CallBack;
import com.solvano.common.res.http.func.ApiFunction;
import com.solvano.common.res.http.utils.Utils;
import com.solvano.module.user.model.UserInfoBean;

public class UserApiFactory {

    private static volatile UserApiFactory INSTANCE;
    private final UserApiService mApiService;

    public static UserApiFactory getInstance() {
        if (INSTANCE == null) {
            // Double-checked locking: the volatile field and the second null check mean only one
            // instance is built even when threads race. The lock is the LinkHttp class object, so
            // it is shared with any other code synchronizing on that class.
            synchronized (LinkHttp.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UserApiFactory();
                }
            }
        }
        return INSTANCE;
    }

    private UserApiFactory() {
        mApiService = LinkHttp.getInstance().bindApiService(UserApiService.class);
    }

    /**
     * 查询用户信息
     */
    public void queryUserCenterInfo(String userId, CallBack<UserInfoBean> callBack) {
        Utils.execute(mApiService.queryUserCenterInfo(userId).map(new ApiFunction<>()), callBack);
    }


    /**
     * 发送反馈内容
     */
    public void postFeedback(String content, CallBack<Object> callBack) {
        Utils.execute(mApiService.postFeedback(content).map(new ApiFunction<>()), callBack);
    }
}
