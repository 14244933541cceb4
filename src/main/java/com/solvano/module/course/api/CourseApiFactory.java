/*
 * Wraps the Retrofit CourseApiService in a lazily created singleton whose public methods each
 * start one course-module request. Every method follows the same path: it calls the service with
 * the caller's parameters and maps the ApiResult wrapper down to its payload type with
 * ApiFunction. It then hands the Observable and the CallBack to Utils.execute. No method returns
 * data, so callers get results only through their CallBack. The private constructor means all
 * access goes through getInstance.
 */
package com.solvano.module.course.api;

import com.solvano.common.res.http.LinkHttp;
import com.solvano.common.res.http.callback.CallBack;
import com.solvano.common.res.http.func.ApiFunction;
import com.solvano.common.res.http.result.PageEntity;
import com.solvano.common.res.http.utils.Utils;
import com.solvano.module.course.model.ClassDetailBean;
import com.solvano.module.course.model.ClassListBean;
import com.solvano.module.course.model.CourseCommentBean;
import com.solvano.module.course.model.CourseDetailBean;
import com.solvano.module.course.model.CourseHomeBean;
import com.solvano.module.course.model.CourseListBean;
import com.solvano.module.course.model.CourseMoreBean;
import com.solvano.module.course.model.TopicDetailBean;
import com.solvano.module.course.model.TopicListBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Course模块—接口工厂类
 */

public class CourseApiFactory {

    /**
     * The service proxy is created once in the constructor and shared by every request method.
     */
    private final CourseApiService mApiService;
    /**
     * Volatile, so a thread that skips the lock in getInstance sees a fully built instance.
     */
    private static volatile CourseApiFactory INSTANCE;

    /**
     * Uses double-checked locking. The outer null test avoids locking after the first call, and
     * the inner test stops two threads that both saw null from building two instances. The lock is
     * LinkHttp's class monitor, which any other code synchronizing on that class also uses.
     */
    public static CourseApiFactory getInstance() {
        if (null == INSTANCE) {
            synchronized (LinkHttp.class) {
                if (null == INSTANCE) {
                    INSTANCE = new CourseApiFactory();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Asks LinkHttp to bind the Retrofit interface, and this runs only once per process.
     */
    private CourseApiFactory() {
        mApiService = LinkHttp.getInstance().bindApiService(CourseApiService.class);
    }

    /**
     * app首页数据请求接口
     */
    public void queryCourseHome(CallBack<CourseHomeBean> callBack) {
        // An empty map is sent, so the home GET carries no extra query parameters.
        Map<String, String> params = new HashMap<>();
        Observable<CourseHomeBean> observable = mApiService.queryCourseHome(params)
                .map(new ApiFunction<CourseHomeBean>());
        Utils.execute(observable, callBack);
    }

    /**
     * 专业搜索接口
     */
    public void queryClassSearch(Map<String, String> params, CallBack<PageEntity<ClassListBean>> callBack) {
        // The service sends these params as form fields in a POST to the category search endpoint.
        Observable<PageEntity<ClassListBean>> observable = mApiService.queryClassSearch(params)
                .map(new ApiFunction<PageEntity<ClassListBean>>());
        Utils.execute(observable, callBack);
    }

    /**
     * 课程搜索,根据条件搜索接口
     */
    public void queryCourseSearch(Map<String, String> params, CallBack<PageEntity<CourseListBean>> callBack) {
        Observable<PageEntity<CourseListBean>> observable = mApiService.queryCourseSearch(params)
                .map(new ApiFunction<PageEntity<CourseListBean>>());
        Utils.execute(observable, callBack);
    }

    /**
     * app 专业列表接口
     */
    public void queryClassSpecialList(Map<String, String> params, CallBack<PageEntity<ClassListBean>> callBack) {
        Observable<PageEntity<ClassListBean>> observable = mApiService.queryClassSpecialList(params)
                .map(new ApiFunction<PageEntity<ClassListBean>>());
        Utils.execute(observable, callBack);
    }

    /**
     * 获取专业详情
     */
    public void queryClassDetail(Map<String, String> params, CallBack<ClassDetailBean> callBack) {
        Observable<ClassDetailBean> observable = mApiService.queryClassDetail(params)
                .map(new ApiFunction<ClassDetailBean>());
        Utils.execute(observable, callBack);
    }

    /**
     * 获取专业下课程列表
     */
    public void queryClassCourseList(Map<String, String> params, CallBack<PageEntity<CourseListBean>> callBack) {
        Observable<PageEntity<CourseListBean>> observable = mApiService.queryClassCourseList(params)
                .map(new ApiFunction<PageEntity<CourseListBean>>());
        Utils.execute(observable, callBack);

    }

    /**
     * <获取专题详情接口>
     */
    public void queryTopicDetail(Map<String, String> params, CallBack<TopicDetailBean> callBack) {
        Observable<TopicDetailBean> observable = mApiService.queryTopicDetail(params)
                .map(new ApiFunction<TopicDetailBean>());
        Utils.execute(observable, callBack);

    }

    /**
     * 根据专题id，获取课程列表
     */
    public void queryTopicCourse(Map<String, String> params, CallBack<PageEntity<CourseListBean>> callBack) {
        Observable<PageEntity<CourseListBean>> observable = mApiService.queryTopicCourse(params)
                .map(new ApiFunction<PageEntity<CourseListBean>>());
        Utils.execute(observable, callBack);
    }


    /**
     * 获取专题列表
     */
    public void queryTopicList(Map<String, String> params, CallBack<PageEntity<TopicListBean>> callBack) {
        // This endpoint is a GET, so the params become the query string rather than form fields.
        Observable<PageEntity<TopicListBean>> observable = mApiService.queryTopicList(params)
                .map(new ApiFunction<PageEntity<TopicListBean>>());
        Utils.execute(observable, callBack);
    }

    /**
     * <获取课程详情接口>
     */
    public void queryCourseDetail(String id, CallBack<CourseDetailBean> callBack) {
        // The id is sent as the single form field courseId.
        Observable<CourseDetailBean> observable = mApiService.queryCourseDetail(id)
                .map(new ApiFunction<CourseDetailBean>());
        Utils.execute(observable, callBack);

    }

    /**
     * <获取更多课程接口>
     */
    public void queryCourseMoreList(String id, CallBack<PageEntity<CourseMoreBean>> callBack) {
        // The id is sent as the courseId query parameter. The page holds CourseMoreBean items, the
        // type CourseMoreAdapter renders.
        Observable<PageEntity<CourseMoreBean>> observable = mApiService.queryCourseMoreList(id)
                .map(new ApiFunction<PageEntity<CourseMoreBean>>());
        Utils.execute(observable, callBack);
    }

    /**
     * <获取已付款课程接口>
     */
    public void queryCourseByPay(Map<String, String> params, CallBack<PageEntity<CourseListBean>> callBack) {
        Observable<PageEntity<CourseListBean>> observable = mApiService.queryCourseByPay(params)
                .map(new ApiFunction<PageEntity<CourseListBean>>());
        Utils.execute(observable, callBack);
    }

    /**
     * <获取已付款或正在更新的专业课程接口>
     */
    public void queryClassByPay(Map<String, String> params, CallBack<PageEntity<ClassListBean>> callBack) {
        Observable<PageEntity<ClassListBean>> observable = mApiService.queryClassByPay(params)
                .map(new ApiFunction<PageEntity<ClassListBean>>());
        Utils.execute(observable, callBack);
    }

    /**
     * <免费订阅接口>
     */
    public void postClassRssForFree(Map<String, String> params, CallBack<Object> callBack) {
        // Calls postChannelRss, which posts to chanel/freeSubscribe. The Object payload gives the
        // caller only success or failure.
        Observable<Object> observable = mApiService.postChannelRss(params)
                .map(new ApiFunction<Object>());
        Utils.execute(observable, callBack);
    }

    /**
     * <获取课程评论列表接口>
     */
    public void queryCommentList(Map<String, String> params, CallBack<PageEntity<CourseCommentBean>> callBack) {
        // A GET, so the paging and course params go into the query string.
        Observable<PageEntity<CourseCommentBean>> observable = mApiService.queryCommentList(params)
                .map(new ApiFunction<PageEntity<CourseCommentBean>>());
        Utils.execute(observable, callBack);
    }

    /**
     * <添加、回复课程评论列表接口>
     */
    public void postComment(Map<String, String> params, CallBack<Object> callBack) {
        // Adding and replying share this one save endpoint, and the payload is ignored as Object.
        Observable<Object> observable = mApiService.postComment(params)
                .map(new ApiFunction<Object>());
        Utils.execute(observable, callBack);
    }

    /**
     * <删除课程评论列表接口>
     */
    public void deleteComment(Map<String, String> params, CallBack<Object> callBack) {
        // Posts the params as form fields to the comment delete endpoint, and the result reaches
        // the caller through the CallBack.
        Observable<Object> observable = mApiService.deleteComment(params)
                .map(new ApiFunction<Object>());
        Utils.execute(observable, callBack);
    }

}
