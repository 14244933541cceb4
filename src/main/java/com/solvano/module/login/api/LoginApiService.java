/*
 * Declares the login module's HTTP endpoints as a Retrofit interface, which LoginApiFactory binds.
 * Each method returns an ApiResult stream that the factory maps to its payload. Paths have no
 * leading slash, so Retrofit resolves them against the base URL that LinkHttp supplies.
 */
package com.solvano.module.login.api;

import com.solvano.common.res.http.result.ApiResult;
import com.solvano.module.login.model.LoginBean;
import com.solvano.module.login.model.RegisterBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface LoginApiService {

    /**
     * FormUrlEncoded with FieldMap sends each map entry as a form field in the POST body; Retrofit
     * rejects a null key or value in that map.
     */
    @FormUrlEncoded
    @POST("api/user/io/login?")
    Observable<ApiResult<LoginBean>> loginForApp(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/user/code/sendDynamicLoginCode?")
    Observable<ApiResult<Object>> sendLoginCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/user/io/login2?")
    Observable<ApiResult<LoginBean>> loginForCode(@FieldMap Map<String, String> params);

    /**
     * The body is a prebuilt RequestBody, so the JSON text is written unchanged, and the header
     * fixes the content type.
     */
    @Headers("Content-Type: application/json")
    @POST("api/user/io/login3?")
    Observable<ApiResult<LoginBean>> loginForThird(@Body RequestBody params);

    @FormUrlEncoded
    @POST("api/user/code/sendBindingCode?")
    Observable<ApiResult<Integer>> sendBindCode(@FieldMap Map<String, String> params);

    @Headers("Content-Type: application/json")
    @POST("api/user/io/registerOrBinding?")
    Observable<ApiResult<RegisterBean>> registerForThird(@Body RequestBody params);

    /**
     * The only GET in the interface: the map becomes URL query parameters instead of a form body.
     */
    @GET("api/user/code/sendCodeResetPassword?")
    Observable<ApiResult<Object>> sendResetCode(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/user/io/resetPassword?")
    Observable<ApiResult<Object>> resetPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/user/io/change/pwd?")
    Observable<ApiResult<Boolean>> changePassword(@FieldMap Map<String, String> params);

    /**
     * A single named field, so only password is sent.
     */
    @FormUrlEncoded
    @POST("api/user/io/checkpwd?")
    Observable<ApiResult<Boolean>> checkPassword(@Field("password") String pwd);

    @FormUrlEncoded
    @POST("api/user/code/sendChangeMobile?")
    Observable<ApiResult<Object>> sendSMSChangeCode(@FieldMap Map<String, String> params);

    /**
     * Unlike every other path here, this one starts with user/user rather than api/user.
     */
    @FormUrlEncoded
    @POST("user/user/changeMobile.do?")
    Observable<ApiResult<Object>> changeMobile(@FieldMap Map<String, String> params);
}
