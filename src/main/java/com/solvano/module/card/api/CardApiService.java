/*
 * Declares the card module's Retrofit endpoints as Observables of ApiResult, which CardApiFactory
 * binds through LinkHttp and unwraps before invoking callbacks. Reads use GET with @Query or
 * @QueryMap parameters, as do the resume refresh, publish toggle and favourite calls. Saves post a
 * raw JSON RequestBody with an explicit Content-Type header, the section saves going to saveAll
 * paths; the service-area list is a form-encoded POST. List endpoints return a PageEntity of the
 * item bean, and getUserInfo.do backs two methods that differ only in the parsed bean type.
 */
package com.solvano.module.card.api;

import com.solvano.common.res.componts.model.ShareBean;
import com.solvano.common.res.http.result.ApiResult;
import com.solvano.common.res.http.result.PageEntity;
import com.solvano.module.card.model.ServiceBean;
import com.solvano.module.card.model.UserBaseInfoBean;
import com.solvano.module.card.model.UserCardInfoBean;
import com.solvano.module.card.model.UserEduInfoBean;
import com.solvano.module.card.model.UserHonorInfoBean;
import com.solvano.module.card.model.UserPositionInfoBean;
import com.solvano.module.card.model.UserProjectInfoBean;
import com.solvano.module.card.model.UserSchoolBean;
import com.solvano.module.card.model.UserWorkInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Module模块请求
 */
public interface CardApiService {

    /******************************************* 个人信息－上半部分 *********************************/

    /**
     * 获取简历详细信息
     * @param userId
     * @return
     */
    @GET("api/lawfirm/user/getUserInfo.do?")
    Observable<ApiResult<UserCardInfoBean>> queryUserCardInfo(@Query("userId") String userId);

    /**
     * 获取个人信息（基础信息）
     *
     * @param userUUID
     * @return
     */
    @GET("api/lawfirm/user/getUserInfo.do?")
    Observable<ApiResult<UserBaseInfoBean>> queryUserBaseInfo(@Query("userId") String userUUID);

    /**
     * Only the userUUID query parameter is added; the path string is used exactly as written, and
     * the response is parsed into a ShareBean rather than a card module bean.
     */
    @GET("api/lawfirm//share/resume?")
    Observable<ApiResult<ShareBean>> queryUserShareInfo(@Query("userUUID") String userUUID);

    /**
     * 编辑个人信息（基础信息）
     *
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("api/user/update?")
    Observable<ApiResult<Object>> postUserBaseInfo(@Body RequestBody jsonStr);

    /**
     * 查询简历信息
     * @param userUUID
     * @return
     */
    @GET("api/lawfirm/user/resumeInfo.do?")
    Observable<ApiResult<UserCardInfoBean>> queryUserResumeInfo(@Query("userUUID") String userUUID);

    /**
     * 刷新简历信息
     * @return
     */
    @GET("api/lawfirm/user/refreshResume?")
    Observable<ApiResult<Object>> postUserResumeRefresh(@Query("refreshTime") String refreshTime);

    /**
     * 设置个人简历公开
     * @return
     */
    @GET("api/lawfirm/user/toggleResume?")
    Observable<ApiResult<Object>> postUserResumeState(@Query("pubState") String pubState);

    /**
     * 收藏人才
     * @return
     */
    @GET("api/lawfirm/recruit/favoriteResume?")
    Observable<ApiResult<Object>> postUserResumeFavorite(@QueryMap Map<String, String> params);

    /**
     * 项目信息保存
     */
    @Headers("Content-Type: application/json")
    @POST("api/lawfirm/admin/user/archive/saveAll?")
    Observable<ApiResult<Object>> postUserProject(@Body RequestBody jsonStr);

    /**
     * 项目信息列表
     */
    @GET("api/lawfirm/admin/user/archive/all?")
    Observable<ApiResult<PageEntity<UserProjectInfoBean>>> queryUserProject();

    /**
     * 职位信息保存
     */
    @Headers("Content-Type: application/json")
    @POST("api/lawfirm/admin/user/post/saveAll?")
    Observable<ApiResult<Object>> postUserPosition(@Body RequestBody jsonStr);

    /**
     * 职位信息列表
     */
    @GET("api/lawfirm/admin/user/post/all?")
    Observable<ApiResult<PageEntity<UserPositionInfoBean>>> queryUserPosition();

    /**
     * 荣誉信息保存
     */
    @Headers("Content-Type: application/json")
    @POST("api/lawfirm/admin/user/royal/saveAll?")
    Observable<ApiResult<Object>> postUserHonor(@Body RequestBody jsonStr);

    /**
     * 荣誉信息列表
     */
    @GET("api/lawfirm/admin/user/royal/all?")
    Observable<ApiResult<PageEntity<UserHonorInfoBean>>> queryUserHonor();

    /**
     * 教育信息保存
     */
    @Headers("Content-Type: application/json")
    @POST("api/lawfirm/admin/user/education/saveAll?")
    Observable<ApiResult<Object>> postUserEdu(@Body RequestBody jsonStr);

    /**
     * 查找指定教育学校
     *
     * @param nameKeyword
     * @return
     */
    @GET("api/base/university/search?")
    Observable<ApiResult<PageEntity<UserSchoolBean>>> searchSchoolList(@Query("nameKeyword") String nameKeyword);

    /**
     * 教育信息列表
     */
    @GET("api/lawfirm/admin/user/education/all?")
    Observable<ApiResult<PageEntity<UserEduInfoBean>>> queryUserEdu();

    /**
     * 工作经历保存
     */
    @Headers("Content-Type: application/json")
    @POST("api/lawfirm/admin/user/work/saveAll?")
    Observable<ApiResult<Object>> postUserWork(@Body RequestBody jsonStr);

    /**
     * 工作信息列表
     */
    @GET("api/lawfirm/admin/user/work/all?")
    Observable<ApiResult<PageEntity<UserWorkInfoBean>>> queryUserWork();

    /********************************* 服务领域 ***************************/

    /**
     * 查询服务领域
     *
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("resource/domain/getDomainList.do?")
    Observable<ApiResult<PageEntity<ServiceBean>>> queryServiceList(@Field("type") String type,
                                                                    @Field("version") String version);
}
