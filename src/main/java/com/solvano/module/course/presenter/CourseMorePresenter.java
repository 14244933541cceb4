/*
 * Requests the "more" course list for one course id. On success the view gets the whole
 * PageEntity, and on failure it gets getCourseMoreError. Unlike CourseDetailPresenter's use of the
 * same request, the view receives the page wrapper and not only its list, so anything else the
 * entity carries stays available. mView is used without a null check, so the view must be attached
 * when the response arrives.
 */
package com.solvano.module.course.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.solvano.common.res.http.callback.SimpleCallBack;
import com.solvano.common.res.http.exception.ApiException;
import com.solvano.common.res.http.result.PageEntity;
import com.solvano.module.course.api.CourseApiFactory;
import com.solvano.module.course.contract.CourseMoreContract;
import com.solvano.module.course.model.CourseMoreBean;

public class CourseMorePresenter implements CourseMoreContract.Presenter {

    private Context mContext;
    private CourseMoreContract.View mView;

    public CourseMorePresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void attachView(@NonNull CourseMoreContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void queryCourseMore(String courseId) {
        CourseApiFactory.getInstance().queryCourseMoreList(courseId, new SimpleCallBack<PageEntity<CourseMoreBean>>() {
            @Override
            public void onError(ApiException e) {
                mView.getCourseMoreError();
            }

            @Override
            public void onSuccess(PageEntity<CourseMoreBean> entity) {
                mView.getCourseMoreResult(entity);
            }
        });
    }


}
