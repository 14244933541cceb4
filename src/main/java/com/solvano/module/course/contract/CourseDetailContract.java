/*
 * Declares a View and Presenter pair for one course: two Presenter methods take a course id and
 * the third takes a String map of parameters, while the View receives a detail bean, one of two
 * lists, or an error with no argument.
 */
package com.solvano.module.course.contract;

import com.solvano.common.res.base.BasePresenter;
import com.solvano.common.res.base.BaseView;
import com.solvano.module.course.model.CourseCommentBean;
import com.solvano.module.course.model.CourseDetailBean;
import com.solvano.module.course.model.CourseMoreBean;

import java.util.List;
import java.util.Map;

public interface CourseDetailContract {
    interface View extends BaseView {

        void getCourseDetailResult(CourseDetailBean bean);

        void getCourseDetailError();

        void getCourseMoreResult(List<CourseMoreBean> bean);

        void getCourseCommentResult(List<CourseCommentBean> bean);
    }

    interface Presenter extends BasePresenter<View> {

        void queryCourseDetail(String courseId);

        void queryCourseMore(String courseId);

        void queryCourseComment(Map<String, String> params);
    }
}
