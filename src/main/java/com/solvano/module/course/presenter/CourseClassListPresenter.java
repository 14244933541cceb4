/*
 * Fetches a page of classes for a view, using request parameters from the caller that are passed
 * unchanged to queryClassSpecialList. Success and failure both end in getClassList, so the view
 * cannot tell an error from an empty result. The view reference is held between attachView and
 * detachView and checked before each callback.
 */
package com.solvano.module.course.presenter;

import android.support.annotation.NonNull;

import com.solvano.common.res.http.callback.SimpleCallBack;
import com.solvano.common.res.http.exception.ApiException;
import com.solvano.common.res.http.result.PageEntity;
import com.solvano.module.course.api.CourseApiFactory;
import com.solvano.module.course.contract.CourseClassListContract;
import com.solvano.module.course.model.ClassListBean;

import java.util.ArrayList;
import java.util.Map;

public class CourseClassListPresenter implements CourseClassListContract.Presenter {

    private CourseClassListContract.View mView;

    @Override
    public void attachView(@NonNull CourseClassListContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void queryClassList(Map<String, String> param) {
        CourseApiFactory.getInstance().queryClassSpecialList(param, new SimpleCallBack<PageEntity<ClassListBean>>() {
            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    // An error is reported as a new empty list rather than null, so the view can
                    // iterate without a null check.
                    mView.getClassList(new ArrayList<ClassListBean>());
                }
            }

            @Override
            public void onSuccess(PageEntity<ClassListBean> entity) {
                if (mView != null) {
                    mView.getClassList(entity.getList());
                }
            }
        });
    }
}
