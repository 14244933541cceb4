/*
 * Lazily creates one process-wide instance that binds LoginApiService through LinkHttp once, then
 * offers one method per endpoint. Every method follows the same path. It calls the matching
 * service method and maps the ApiResult stream through ApiFunction, so the observable carries the
 * bare payload type. It then hands that observable and the caller's callback to Utils.execute. Two
 * methods first wrap a JSON string in a request body, and all of them rely on mApiService, which
 * only the private constructor sets.
 */
package com.solvano.module.login.api;

import com.solvano.common.res.http.LinkHttp;
import com.solvano.common.res.http.callback.CallBack;
import com.solvano.common.res.http.func.ApiFunction;
import com.solvano.common.res.http.utils.Utils;
import com.solvano.module.login.model.LoginBean;
import com.solvano.module.login.model.RegisterBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginApiFactory{

    /**
     * volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed factory rather than a partially published one.
     */
    private static volatile LoginApiFactory  INSTANCE = null;

    private final LoginApiService mApiService;

    /**
     * Double-checked locking: the outer check skips the lock after the first call, and the inner
     * check stops two threads that both saw null from each building a factory. The lock is the
     * LinkHttp class object, so it is shared with any other code that synchronizes on that class.
     */
    public static LoginApiFactory getInstance() {
        if (INSTANCE == null) {
            synchronized (LinkHttp.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LoginApiFactory();
                }
            }
        }
        return INSTANCE;
    }

    private LoginApiFactory() {
        // Bound once here, so every request from this factory goes through the same service proxy
        // and the same LinkHttp setup.
        mApiService = LinkHttp.getInstance().bindApiService(LoginApiService.class);
    }

    public void loginForApp(Map<String, String> params, CallBack<LoginBean> callback) {
        Observable<LoginBean> observable = mApiService.loginForApp(params).map(new ApiFunction<LoginBean>());
        Utils.execute(observable, callback);
    }

    public void sendLoginCode(Map<String, String> params, CallBack<Object> callback) {
        Observable<Object> observable = mApiService.sendLoginCode(params).map(new ApiFunction<>());
        Utils.execute(observable, callback);
    }

    public void loginForCode(Map<String, String> params, CallBack<LoginBean> callback) {
        Observable<LoginBean> observable = mApiService.loginForCode(params).map(new ApiFunction<LoginBean>());
        Utils.execute(observable, callback);
    }

    public void loginForThird(String params, CallBack<LoginBean> callback) {
        // The string is sent unchanged as the JSON body; LoginPresenter builds it with Gson.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params);
        Observable<LoginBean> observable = mApiService.loginForThird(body).map(new ApiFunction<LoginBean>());
        Utils.execute(observable, callback);
    }

    public void sendBindCode(Map<String, String> params, CallBack<Integer> callback) {
        Observable<Integer> observable = mApiService.sendBindCode(params).map(new ApiFunction<>());
        Utils.execute(observable, callback);
    }

    public void registerForThird(String params, CallBack<RegisterBean> callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params);
        Observable<RegisterBean> observable = mApiService.registerForThird(body).map(new ApiFunction<>());
        Utils.execute(observable, callback);
    }

    public void sendResetCode(Map<String, String> params, CallBack<Object> callback) {
        Observable<Object> observable = mApiService.sendResetCode(params).map(new ApiFunction<>());
        Utils.execute(observable, callback);
    }

    public void resetPassword(Map<String, String> params, CallBack<Object> callback) {
        Observable<Object> observable = mApiService.resetPassword(params).map(new ApiFunction<>());
        Utils.execute(observable, callback);
    }

    public void changePassword(Map<String, String> params, CallBack<Boolean> callback) {
        Observable<Boolean> observable = mApiService.changePassword(params).map(new ApiFunction<>());
        Utils.execute(observable, callback);
    }

    /**
     * pwd travels as the form field password exactly as given; nothing hashes it here.
     */
    public void checkPassword(String pwd, CallBack<Boolean> callback) {
        Observable<Boolean> observable = mApiService.checkPassword(pwd).map(new ApiFunction<>());
        Utils.execute(observable, callback);
    }

    public void sendMobileCode(Map<String, String> params, CallBack<Object> callback) {
        // Delegates to sendSMSChangeCode, which posts to the sendChangeMobile code path.
        Observable<Object> observable = mApiService.sendSMSChangeCode(params).map(new ApiFunction<>());
        Utils.execute(observable, callback);
    }

    public void changeMobile(Map<String, String> params, CallBack<Object> callback) {
        Observable<Object> observable = mApiService.changeMobile(params).map(new ApiFunction<>());
        Utils.execute(observable, callback);
    }
}
