/*
 * Declares a View and Presenter pair with two Presenter queries, each taking a String map of
 * parameters; the View has one PageEntity callback per query and one shared error method with no
 * argument.
 */
package com.solvano.module.course.contract;

import com.solvano.common.res.base.BasePresenter;
import com.solvano.common.res.base.BaseView;
import com.solvano.common.res.http.result.PageEntity;
import com.solvano.module.course.model.ClassListBean;
import com.solvano.module.course.model.CourseListBean;

import java.util.Map;

public interface CoursePayContract {
    interface View extends BaseView {


        void getClassPayResult(PageEntity<ClassListBean> entity);

        void getCoursePayResult(PageEntity<CourseListBean> entity);

        void getCourseError();
    }

    interface Presenter extends BasePresenter<View> {

        void queryClassPayList(Map<String,String> params);

        void queryCoursePayList(Map<String,String> params);

        
    }
}
