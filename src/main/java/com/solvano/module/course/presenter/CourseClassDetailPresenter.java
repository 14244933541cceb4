/*
 * Loads a class's detail and then its course list for a view, calling the view back with each
 * result. queryClassDetail sends the id as categoryId, and only after the detail succeeds does it
 * chain into queryClassCourseList with the same id. When the detail request fails, the course list
 * is not requested. attachView sets mView and detachView clears it, and callbacks check it for
 * null, so responses that arrive after detach are dropped.
 */
package com.solvano.module.course.presenter;

import android.support.annotation.NonNull;

import com.solvano.common.res.http.callback.SimpleCallBack;
import com.solvano.common.res.http.exception.ApiException;
import com.solvano.common.res.http.result.PageEntity;
import com.solvano.module.course.api.CourseApiFactory;
import com.solvano.module.course.contract.CourseClassDetailContract;
import com.solvano.module.course.model.ClassDetailBean;
import com.solvano.module.course.model.CourseListBean;

import java.util.HashMap;
import java.util.Map;

public class CourseClassDetailPresenter implements CourseClassDetailContract.Presenter {

    private CourseClassDetailContract.View mView;

    @Override
    public void attachView(@NonNull CourseClassDetailContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void queryClassDetail(final String id) {
        Map<String, String> param = new HashMap<>();
        param.put("categoryId", id);
        CourseApiFactory.getInstance().queryClassDetail(param, new SimpleCallBack<ClassDetailBean>() {
            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getClassDetailError();
                }
            }

            @Override
            public void onSuccess(ClassDetailBean bean) {
                if (mView != null) {
                    mView.getClassDetailResult(bean);
                }

                // This call runs whether or not mView is attached. A detached presenter still
                // starts the course-list request, and its result is then discarded by the null
                // check.
                queryClassCourseList(id);
            }
        });

    }

    @Override
    public void queryClassCourseList(String categoryId) {
        Map<String, String> param = new HashMap<>();
        param.put("categoryId", categoryId);
        param.put("pageNo", "1");
        // The request asks for page 1 with up to 500 entries in one call. No further pages are
        // fetched, so courses past the 500th never reach the view.
        param.put("pageSize", "500");
        // Only a successful response reaches the view. On error no view callback is made.
        CourseApiFactory.getInstance().queryClassCourseList(param, new SimpleCallBack<PageEntity<CourseListBean>>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(PageEntity<CourseListBean> entity) {
                if (mView != null) {
                    mView.getClassCourseResult(entity.getList());
                }
            }
        });

    }
}
