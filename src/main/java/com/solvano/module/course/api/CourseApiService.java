package com.solvano.module.course.api;

import com.solvano.common.res.http.result.ApiResult;
import com.solvano.common.res.http.result.PageEntity;
import com.solvano.module.course.model.ClassDetailBean;
import com.solvano.module.course.model.ClassListBean;
import com.solvano.module.course.model.ClassMajorBean;
import com.solvano.module.course.model.ClassMemberBean;
import com.solvano.module.course.model.ClassTeacherBean;
import com.solvano.module.course.model.CourseCommentBean;
import com.solvano.module.course.model.CourseDetailBean;
import com.solvano.module.course.model.CourseHomeBean;
import com.solvano.module.course.model.CourseListBean;
import com.solvano.module.course.model.CourseMoreBean;
import com.solvano.module.course.model.PayResultBean;
import com.solvano.module.course.model.TopicDetailBean;
import com.solvano.module.course.model.TopicListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Course模块—网络请求API接口服务类
 */

public interface CourseApiService {


    /**
     * app首页
     */
    @GET("api/market/home/index?")
    Observable<ApiResult<CourseHomeBean>> queryCourseHome(@QueryMap Map<String, String> params);

    /**
     * app专业列表查询
     */
    @FormUrlEncoded
    @POST("course/v3/searchCategories.do?")
    Observable<ApiResult<PageEntity<ClassListBean>>> queryClassSearch(@FieldMap Map<String, String> params);

    /**
     * app课程查询,根据搜索条件接口
     */
    @FormUrlEncoded
    @POST("course/list.do?")
    Observable<ApiResult<PageEntity<CourseListBean>>> queryCourseSearch(@FieldMap Map<String, String> params);

    /**
     * app 专业列表接口
     */
    @FormUrlEncoded
    @POST("course/v3/majorCategories.do?")
    Observable<ApiResult<PageEntity<ClassListBean>>> queryClassSpecialList(@FieldMap Map<String, String> params);

    /**
     * 专业详情
     */
    @FormUrlEncoded
    @POST("course/v3/categoryDetail.do?")
    Observable<ApiResult<ClassDetailBean>> queryClassDetail(@FieldMap Map<String, String> params);

    /**
     * 专业课程列表
     */
    @FormUrlEncoded
    @POST("course/v3/categoryCourses.do?")
    Observable<ApiResult<PageEntity<CourseListBean>>> queryClassCourseList(@FieldMap Map<String, String> params);

    /**
     * 获取专业列表
     */
    @FormUrlEncoded
    @POST("course/xmmajor/list.do")
    Observable<ApiResult<PageEntity<ClassMajorBean>>> queryClassMajorList(@FieldMap Map<String, String> params);

    /**
     * <获取专业课程下人员列表>
     */
    @FormUrlEncoded
    @POST("course/v3/searchMembers.do?")
    Observable<ApiResult<PageEntity<ClassMemberBean>>> queryClassMemberList(@FieldMap Map<String, String> params);

    /**
     * 专业全部讲师列表
     */
    @FormUrlEncoded
    @POST("course/categoryMemberList.do?")
    Observable<ApiResult<PageEntity<ClassTeacherBean>>> queryClassTeacherList(@FieldMap Map<String, String> params);

    /**
     * 获取我的专业列表
     */
    @FormUrlEncoded
    @POST("/course/categoryByCurUserIdList.do?")
    Observable<ApiResult<PageEntity<ClassListBean>>> queryClassUserList(@FieldMap Map<String, String> params);

    /**
     * <获取免费订阅接口>
     */
    @FormUrlEncoded
    @POST("chanel/freeSubscribe?")
    Observable<ApiResult<Object>> postChannelRss(@FieldMap Map<String, String> params);

    /**
     * 订阅接口
     */
    @FormUrlEncoded
    @POST("chanel/subscribe?")
    Observable<ApiResult<Object>> postPayForChannel(@FieldMap Map<String, String> params);

    /**
     * <取消专题订阅接口>
     */
    @FormUrlEncoded
    @POST("chanel/cancelSubscribe?")
    Observable<ApiResult<Object>> cancelChannelRss(@FieldMap Map<String, String> params);

    /**
     * 获取专题详情
     */
    @FormUrlEncoded
    @POST("course/categoryDetail.do?")
    Observable<ApiResult<TopicDetailBean>> queryTopicDetail(@FieldMap Map<String, String> params);

    /**
     * 获取专题列表
     */
    @GET("app/course/categoryAllList.do?")
    Observable<ApiResult<PageEntity<TopicListBean>>> queryTopicList(@QueryMap Map<String, String> params);

    /**
     * <获取课程详情接口>
     */
    @FormUrlEncoded
    @POST("course/detail.do?")
    Observable<ApiResult<CourseDetailBean>> queryCourseDetail(@Field("courseId") String id);

    /**
     * 根据专题id，获取课程列表
     */
    @GET("course/v2/categoryCourse.do?")
    Observable<ApiResult<PageEntity<CourseListBean>>> queryTopicCourse(@QueryMap Map<String, String> params);

    /**
     * <获取更多课程接口>
     */
    @GET("api/market/operation/course/getRelateCourseList?")
    Observable<ApiResult<PageEntity<CourseMoreBean>>> queryCourseMoreList(@Query("courseId") String id);

    /**
     * 课程列表
     */
    @FormUrlEncoded
    @POST("course/courseByPurchase.do?")
    Observable<ApiResult<PageEntity<CourseListBean>>> queryCourseByPay(@FieldMap Map<String, String> params);

    /**
     * 课程列表
     */
    @FormUrlEncoded
    @POST("course/v2/courseBrowseList.do?")
    Observable<ApiResult<PageEntity<CourseListBean>>> queryCourseByHistoy(@FieldMap Map<String, String> params);


    /**
     * 课程列表
     */
    @GET("course/playList.do?")
    Observable<ApiResult<PageEntity<CourseListBean>>> queryCourseByPlayList(@QueryMap Map<String, String> params);

    /**
     * 客户端听课记录接口
     */
    @FormUrlEncoded
    @POST("course/watch.do?")
    Observable<ApiResult<Object>> postWatchAndExitCourse(@FieldMap Map<String, String> params);

    /**
     * 获取已付款或正在更新的专业课程接口
     */
    @FormUrlEncoded
    @POST("course/v3/mySubCategories.do?")
    Observable<ApiResult<PageEntity<ClassListBean>>> queryClassByPay(@FieldMap Map<String, String> params);

    /**
     * <获取课程评论列表接口>
     */
    @GET("system/comment/queryCommentAndApplyPage.do?")
    Observable<ApiResult<PageEntity<CourseCommentBean>>> queryCommentList(@QueryMap Map<String, String> params);

    /**
     * <添加、回复课程评论列表接口>
     */
    @FormUrlEncoded
    @POST("system/comment/save.do?")
    Observable<ApiResult<Object>> postComment(@FieldMap Map<String, String> params);

    /**
     * <删除课程评论接口>
     */
    @FormUrlEncoded
    @POST("system/comment/delete.do?")
    Observable<ApiResult<Object>> deleteComment(@FieldMap Map<String, String> params);

    /**
     * <支付获取订单id接口>
     */
    @FormUrlEncoded
    @POST("course/payForCourse.do?")
    Observable<ApiResult<PayResultBean>> postPayForCourse(@FieldMap Map<String, String> params);

    /**
     * <删除专题课程接口>
     */
    @FormUrlEncoded
    @POST("course/deleteCategoryMember.do?")
    Observable<ApiResult<Object>> deleteChannelMember(@FieldMap Map<String, String> params);

}
