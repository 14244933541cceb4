/*
 * Declares a View and Presenter pair: the Presenter takes a course id, and the View receives
 * either a paged PageEntity of CourseMoreBean rather than a plain List, or an error with no
 * detail.
 */
package com.solvano.module.course.contract;

import com.solvano.common.res.base.BasePresenter;
import com.solvano.common.res.base.BaseView;
import com.solvano.common.res.http.result.PageEntity;
import com.solvano.module.course.model.CourseMoreBean;

public interface CourseMoreContract {
    interface View extends BaseView {

        void getCourseMoreResult(PageEntity<CourseMoreBean> entity);

        void getCourseMoreError();

    }

    interface Presenter extends BasePresenter<View> {

        void queryCourseMore(String courseId);


    }
}
