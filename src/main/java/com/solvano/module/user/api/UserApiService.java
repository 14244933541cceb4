/*
 * Declares the user module's Retrofit endpoints, each returning an Observable of ApiResult: a GET
 * that sends the user id as a query parameter, and a form-encoded POST that sends feedback text in
 * the content field.
 */
package com.solvano.module.user.api;

import com.solvano.common.res.http.result.ApiResult;
import com.solvano.module.user.model.UserInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApiService {

    /**
     * 查询用户信息
     */
    @GET("api/lawfirm/user/getUserInfo.do?")
    Observable<ApiResult<UserInfoBean>> queryUserCenterInfo(@Query("userId") String userId);

    /**
     * 发送反馈内容
     */
    @FormUrlEncoded
    @POST("system/feedback/sendFeedback.do?")
    Observable<ApiResult<Object>> postFeedback(@Field("content") String content);
}
