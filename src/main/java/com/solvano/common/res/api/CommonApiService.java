/*
 * Declares the Retrofit endpoints of the common module; each returns an RxJava Observable of
 * ApiResult wrapping its payload. Paths are relative, so they resolve against the base URL of
 * whichever Retrofit instance creates the proxy. Upload is a multipart POST; version check,
 * activation and the three payments are form-encoded POSTs; share info and prices are GETs with
 * query parameters.
 */
package com.solvano.common.res.api;

import com.solvano.common.res.componts.model.FileUploadBean;
import com.solvano.common.res.componts.model.ShareBean;
import com.solvano.common.res.componts.pay.PayPriceBean;
import com.solvano.common.res.componts.pay.PayResultBean;
import com.solvano.common.res.componts.update.service.AppVersionBean;
import com.solvano.common.res.http.result.ApiResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CommonApiService {

    // =============== 公共模块 =================
    /**
     * 文件上传
     *
     * @param fileType 文件类型
     */
    @Multipart
    @POST("api/file/upload/uploadFile?")
    Observable<ApiResult<FileUploadBean>> updateFile(@Part("qiniuResource") RequestBody fileType, @Part MultipartBody.Part file);

    /**
     * 版本更新接口
     */
    @FormUrlEncoded
    @POST("system/app/queryVersionUpdate.do?")
    Observable<ApiResult<AppVersionBean>> queryAppVersionInfo(@Field("type") String sysCode);

    /**
     * 设备激活
     */
    @FormUrlEncoded
    @POST("device/active.do?")
    Observable<ApiResult<Object>> activeDevice(@FieldMap Map<String, String> params);


    // =============== 分享内容 =================
    /**
     * 案源分享信息
     */
    @GET("api/lawfirm/share/job?")
    Observable<ApiResult<ShareBean>> queryJobShareInfo(@Query("jobId") String jobId);

    /**
     * 律所分享信息
     */
    @GET("api/lawfirm/share/lawFirm?")
    Observable<ApiResult<ShareBean>> queryFirmShareInfo(@Query("lawFirmId") String lawFirmId);

    /**
     * 课程分享信息
     */
    @GET("api/market/operation/course/share?")
    Observable<ApiResult<ShareBean>> queryCourseShareInfo(@Query("courseId") String courseId);

    /**
     * 个人分享信息
     */
    @GET("api/lawfirm//share/resume?")
    Observable<ApiResult<ShareBean>> queryUserShareInfo(@Query("userUUID") String uuid);

    /**
     * 其他分享信息
     */
    @GET("share/submit.do?")
    Observable<ApiResult<ShareBean>> queryOtherShareInfo(@QueryMap Map<String, String> params);

    // =============== 支付模块 =================
    @FormUrlEncoded
    @POST("course/payForCourse.do?")
    Observable<ApiResult<PayResultBean>> postPayForCourse(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("chanel/subscribe?")
    Observable<ApiResult<PayResultBean>> postPayForClass(@FieldMap Map<String, String> params);

    /**
     * Same field-map rules as the other payment calls.
     */
    @FormUrlEncoded
    @POST("api/business/coa/trade/pay?")
    Observable<ApiResult<PayResultBean>> postPayForCloud(@FieldMap Map<String, String> params);

    /**
     * If type is null, Retrofit omits the query parameter rather than sending an empty value.
     */
    @GET("api/business/coa/product/price/findMiniList?")
    Observable<ApiResult<List<PayPriceBean>>> queryCloudPrice(@Query("type") String type);
}
