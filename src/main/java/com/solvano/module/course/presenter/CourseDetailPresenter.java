/*
 * Serves a course detail screen with three independent requests: the course detail, related "more"
 * courses, and a page of comments. Each call starts its own request and reports back to the view
 * on both success and failure. Nothing orders or chains the requests, so responses may arrive in
 * any order. Callbacks use mView without a null check, so the view must stay attached until every
 * pending request completes.
 */
package com.solvano.module.course.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.solvano.common.res.http.callback.SimpleCallBack;
import com.solvano.common.res.http.exception.ApiException;
import com.solvano.common.res.http.result.PageEntity;
import com.solvano.module.course.api.CourseApiFactory;
import com.solvano.module.course.contract.CourseDetailContract;
import com.solvano.module.course.model.CourseCommentBean;
import com.solvano.module.course.model.CourseDetailBean;
import com.solvano.module.course.model.CourseMoreBean;

import java.util.ArrayList;
import java.util.Map;

public class CourseDetailPresenter implements CourseDetailContract.Presenter {

    private Context mContext;
    private CourseDetailContract.View mView;

    public CourseDetailPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void attachView(@NonNull CourseDetailContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void queryCourseDetail(String courseId) {
        // The course id goes straight to queryCourseDetail as a single argument, not in a
        // parameter map like the comment query.
        CourseApiFactory.getInstance().queryCourseDetail(courseId, new SimpleCallBack<CourseDetailBean>() {
            @Override
            public void onError(ApiException e) {
                mView.getCourseDetailError();
            }

            @Override
            public void onSuccess(CourseDetailBean bean) {
                mView.getCourseDetailResult(bean);
            }
        });
    }

    @Override
    public void queryCourseMore(String id) {
        CourseApiFactory.getInstance().queryCourseMoreList(id, new SimpleCallBack<PageEntity<CourseMoreBean>>() {
            @Override
            public void onError(ApiException e) {
                // A failed more-courses request is reported as an empty list. A failed comment
                // request below passes null instead, so the view must handle both forms.
                mView.getCourseMoreResult(new ArrayList<CourseMoreBean>());
            }

            @Override
            public void onSuccess(PageEntity<CourseMoreBean> entity) {
                mView.getCourseMoreResult(entity.getList());
            }
        });
    }

    @Override
    public void queryCourseComment(Map<String, String> param) {
        CourseApiFactory.getInstance().queryCommentList(param, new SimpleCallBack<PageEntity<CourseCommentBean>>() {
            @Override
            public void onError(ApiException e) {
                // null stands for failure here. The view's comment handler must accept null as
                // well as the list from a successful page.
                mView.getCourseCommentResult(null);
            }

            @Override
            public void onSuccess(PageEntity<CourseCommentBean> entity) {
                mView.getCourseCommentResult(entity.getList());
            }
        });
    }
}
