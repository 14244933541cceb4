/*
 * Declares a View and Presenter pair; the Presenter, typed to this View through BasePresenter,
 * takes String ids, and the View receives the resulting beans.
 */
package com.solvano.module.course.contract;

import com.solvano.common.res.base.BasePresenter;
import com.solvano.common.res.base.BaseView;
import com.solvano.module.course.model.ClassDetailBean;
import com.solvano.module.course.model.CourseListBean;

import java.util.List;

public interface CourseClassDetailContract {
    interface View extends BaseView {

        void getClassDetailResult(ClassDetailBean bean);

        /**
         * Takes no argument, so an error reaches the view without any detail.
         */
        void getClassDetailError();

        void getClassCourseResult(List<CourseListBean> bean);
    }

    interface Presenter extends BasePresenter<View> {

        void queryClassDetail(String id);


        void queryClassCourseList(String categoryId);
    }
}
