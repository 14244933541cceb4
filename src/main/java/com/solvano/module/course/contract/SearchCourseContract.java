/*
 * Declares a View and Presenter pair with two search calls, each taking a String map of
 * parameters, and two View callbacks that receive a PageEntity of CourseListBean and of
 * ClassListBean respectively.
 */
package com.solvano.module.course.contract;

import com.solvano.common.res.base.BasePresenter;
import com.solvano.common.res.base.BaseView;
import com.solvano.common.res.http.result.PageEntity;
import com.solvano.module.course.model.ClassListBean;
import com.solvano.module.course.model.CourseListBean;

import java.util.Map;

public interface SearchCourseContract {
    interface View extends BaseView {

        void getSearchCourseList(PageEntity<CourseListBean> entity);

        void getSearchClassList(PageEntity<ClassListBean> entity);
    }

    interface Presenter extends BasePresenter<View> {

        void searchCourseList(Map<String,String> params);

        void searchClassList(Map<String,String> params);


    }
}
