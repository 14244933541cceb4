/*
 * Exposes the common remote operations (file upload, version check, device activation, share info,
 * payments and cloud prices) as calls that return nothing and report through callbacks. One lazily
 * created instance binds CommonApiService through LinkHttp and reuses that proxy for every
 * request. Each method gets an Observable of ApiResult from the service and maps it through
 * ApiFunction, which changes the element type from the wrapped result to its payload. It then
 * passes the result to Utils.execute together with the caller's callback.
 */
package com.solvano.common.res.api;

import com.solvano.common.res.componts.model.FileUploadBean;
import com.solvano.common.res.componts.model.ShareBean;
import com.solvano.common.res.componts.pay.PayPriceBean;
import com.solvano.common.res.componts.pay.PayResultBean;
import com.solvano.common.res.componts.update.service.AppVersionBean;
import com.solvano.common.res.http.LinkHttp;
import com.solvano.common.res.http.callback.CallBack;
import com.solvano.common.res.http.callback.ProgressCallBack;
import com.solvano.common.res.http.func.ApiFunction;
import com.solvano.common.res.http.subscriber.FileRequestBody;
import com.solvano.common.res.http.utils.Utils;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CommonApiFactory {
    /**
     * Volatile so a thread that skips the lock in getInstance sees a fully constructed instance,
     * not one still being built.
     */
    private static volatile CommonApiFactory INSTANCE;
    private final CommonApiService mApiService;

    public static CommonApiFactory getInstance() {
        if (null == INSTANCE) {
            // The lock is the LinkHttp class object. The second null check inside it stops two
            // threads that both saw null from each creating an instance.
            synchronized (LinkHttp.class) {
                if (null == INSTANCE) {
                    INSTANCE = new CommonApiFactory();
                }
            }
        }
        return INSTANCE;
    }

    private CommonApiFactory() {
        // The service proxy is created only here, so every method below shares this one binding.
        mApiService = LinkHttp.getInstance().bindApiService(CommonApiService.class);
    }

    /**
     * 文件上传(无回调进度)
     *
     * @param type 文件类型
     */
    public void updateFile(File file, String type, CallBack<FileUploadBean> callBack) {
        // The type string travels as its own plain-text part, under the part name declared on
        // CommonApiService.updateFile.
        RequestBody typePart = RequestBody.create(MediaType.parse("text/plain"), type);
        // The file part is labelled image/png whatever the file actually contains.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // The map changes the element type from ApiResult<FileUploadBean> to FileUploadBean before
        // delivery to the callback.
        Observable<FileUploadBean> observable = mApiService.updateFile(typePart, body).map(new ApiFunction<>());
        Utils.execute(observable, callBack);
    }

    /**
     * 文件上传(包含回调进度)
     *
     * @param type 文件类型
     */
    public void updateFile2(File file, String type, ProgressCallBack<FileUploadBean> callBack) {
        RequestBody typePart = RequestBody.create(MediaType.parse("text/plain"), type);
        // Unlike updateFile, the file part is labelled multipart/form-data here.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Wraps the file body so that writing it can report to callBack. The same callback also
        // receives the final result below.
        FileRequestBody fileRequestBody = new FileRequestBody<>(requestFile, callBack);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), fileRequestBody);
        // Same endpoint as updateFile; only the wrapped body and its label differ.
        Observable<FileUploadBean> observable = mApiService.updateFile(typePart, body).map(new ApiFunction<>());
        Utils.execute(observable, callBack);
    }

    /**
     * 版本更新接口
     */
    public void queryAppVersionInfo(CallBack<AppVersionBean> callBack) {
        // Callers cannot choose the type; every call posts the same fixed value in the type form
        // field.
        Observable<AppVersionBean> observable = mApiService.queryAppVersionInfo("1").map(new ApiFunction<>());
        Utils.execute(observable, callBack);
    }

    /**
     * 设备激活
     */
    public void activeDevice(Map<String, String> params, CallBack<Object> callBack) {
        // Each map entry becomes one form-encoded field of the POST.
        Observable<Object> observable = mApiService.activeDevice(params).map(new ApiFunction<>());
        Utils.execute(observable, callBack);
    }

    /**
     * 案源分享信息
     */
    public void queryJobShareInfo(String jobId, CallBack<ShareBean> callBack) {
        Observable<ShareBean> observable = mApiService.queryJobShareInfo(jobId).map(new ApiFunction<>());
        Utils.execute(observable, callBack);
    }

    /**
     * 律所分享信息
     */
    public void queryFirmShareInfo(String lawFirmId, CallBack<ShareBean> callBack) {
        Observable<ShareBean> observable = mApiService.queryFirmShareInfo(lawFirmId).map(new ApiFunction<>());
        Utils.execute(observable, callBack);
    }

    /**
     * 课程分享信息
     */
    public void queryCourseShareInfo(String courseId, CallBack<ShareBean> callBack) {
        Observable<ShareBean> observable = mApiService.queryCourseShareInfo(courseId).map(new ApiFunction<>());
        Utils.execute(observable, callBack);
    }

    /**
     * 个人分享信息
     */
    public void queryUserShareInfo(String userUUID, CallBack<ShareBean> callBack) {
        Observable<ShareBean> observable = mApiService.queryUserShareInfo(userUUID).map(new ApiFunction<>());
        Utils.execute(observable, callBack);
    }

    /**
     * 其它分享信息
     */
    public void queryOtherShareInfo(Map<String, String> params, CallBack<ShareBean> callBack) {
        // Unlike the payment calls, these map entries go into the query string of a GET.
        Observable<ShareBean> observable = mApiService.queryOtherShareInfo(params).map(new ApiFunction<>());
        Utils.execute(observable, callBack);
    }

    /**
     * 课程支付接口
     */
    public void postPayForCourse(Map<String, String> params, CallBack<PayResultBean> callBack) {
        // The map entries are posted as form fields, and the payload is unwrapped to
        // PayResultBean.
        Observable<PayResultBean> observable = mApiService.postPayForCourse(params).map(new ApiFunction<>());
        Utils.execute(observable, callBack);
    }

    /**
     * 微课程支付接口
     */
    public void postPayForClass(Map<String, String> params, CallBack<PayResultBean> callBack) {
        Observable<PayResultBean> observable = mApiService.postPayForClass(params).map(new ApiFunction<>());
        Utils.execute(observable, callBack);
    }

    /**
     * 云服务支付接口
     */
    public void postPayForCloud(Map<String, String> params, CallBack<PayResultBean> callBack) {
        Observable<PayResultBean> observable = mApiService.postPayForCloud(params).map(new ApiFunction<>());
        Utils.execute(observable, callBack);
    }

    /**
     * 云服务商品最低价查询
     */
    public void queryCloudPrice(String type, CallBack<List<PayPriceBean>> callBack) {
        // The payload is a list, so the callback receives every price entry the server returns.
        Observable<List<PayPriceBean>> observable = mApiService.queryCloudPrice(type).map(new ApiFunction<>());
        Utils.execute(observable, callBack);
    }
}
