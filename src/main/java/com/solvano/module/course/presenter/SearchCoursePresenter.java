/*
 * Runs the two course-module searches, for classes and for courses, and returns each result page
 * to the attached view through its own callback. Each search has its own API call, its own page
 * type and its own view method, so both can run at once without their results mixing. As with the
 * other presenters, the view must be attached before a search starts, and a failed search reaches
 * the view as a null page.
 */
package com.solvano.module.course.presenter;

import android.support.annotation.NonNull;

import com.solvano.common.res.http.callback.SimpleCallBack;
import com.solvano.common.res.http.exception.ApiException;
import com.solvano.common.res.http.result.PageEntity;
import com.solvano.module.course.api.CourseApiFactory;
import com.solvano.module.course.contract.SearchCourseContract;
import com.solvano.module.course.model.ClassListBean;
import com.solvano.module.course.model.CourseListBean;

import java.util.Map;

public class SearchCoursePresenter implements SearchCourseContract.Presenter {

    private SearchCourseContract.View mView;

    @Override
    public void attachView(@NonNull SearchCourseContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void searchClassList(Map<String, String> params) {
        // params goes to queryClassSearch as given; this method adds no keys and no paging values.
        CourseApiFactory.getInstance().queryClassSearch(params, new SimpleCallBack<PageEntity<ClassListBean>>() {
            @Override
            public void onError(ApiException e) {
                // The error is reported as a null page, so getSearchClassList has to take null as
                // the failure case.
                mView.getSearchClassList(null);
            }

            @Override
            public void onSuccess(PageEntity<ClassListBean> data) {
                mView.getSearchClassList(data);
            }
        });
    }

    @Override
    public void searchCourseList(Map<String, String> params) {
        // The course search matches the class search step for step, but it returns CourseListBean
        // pages to getSearchCourseList.
        CourseApiFactory.getInstance().queryCourseSearch(params, new SimpleCallBack<PageEntity<CourseListBean>>() {
            @Override
            public void onError(ApiException e) {
                mView.getSearchCourseList(null);
            }

            @Override
            public void onSuccess(PageEntity<CourseListBean> data) {
                mView.getSearchCourseList(data);
            }
        });
    }
}
