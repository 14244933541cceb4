/*
 * Loads two kinds of paid listing, courses and classes, each from parameters supplied by the
 * caller and passed through unchanged. Both requests report failure through the same
 * getCourseError callback, while successes go to separate callbacks with the full PageEntity.
 * Neither path checks mView for null, so the view must stay attached until the responses return.
 */
package com.solvano.module.course.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.solvano.common.res.http.callback.SimpleCallBack;
import com.solvano.common.res.http.exception.ApiException;
import com.solvano.common.res.http.result.PageEntity;
import com.solvano.module.course.api.CourseApiFactory;
import com.solvano.module.course.contract.CoursePayContract;
import com.solvano.module.course.model.ClassListBean;
import com.solvano.module.course.model.CourseListBean;

import java.util.Map;

public class CoursePayPresenter implements CoursePayContract.Presenter {

    private Context mContext;
    private CoursePayContract.View mView;

    public CoursePayPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void attachView(@NonNull CoursePayContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void queryCoursePayList(Map<String, String> param) {
        CourseApiFactory.getInstance().queryCourseByPay(param, new SimpleCallBack<PageEntity<CourseListBean>>() {
            @Override
            public void onError(ApiException e) {
                mView.getCourseError();
            }

            @Override
            public void onSuccess(PageEntity<CourseListBean> entity) {
                mView.getCoursePayResult(entity);
            }
        });
    }

    @Override
    public void queryClassPayList(Map<String, String> param) {
        CourseApiFactory.getInstance().queryClassByPay(param, new SimpleCallBack<PageEntity<ClassListBean>>() {
            @Override
            public void onError(ApiException e) {
                // This is the same error callback as the course query above. A view that issues
                // both requests at once cannot tell from this call which one failed.
                mView.getCourseError();
            }

            @Override
            public void onSuccess(PageEntity<ClassListBean> entity) {
                mView.getClassPayResult(entity);
            }
        });

    }
}
