/*
 * Declares a View and Presenter pair: one Presenter call takes an id, and the View has two
 * callbacks, one taking a TopicDetailBean and one taking a List of CourseListBean.
 */
package com.solvano.module.course.contract;

import com.solvano.common.res.base.BasePresenter;
import com.solvano.common.res.base.BaseView;
import com.solvano.module.course.model.CourseListBean;
import com.solvano.module.course.model.TopicDetailBean;

import java.util.List;

public interface CourseTopicDetailContract {
    interface View extends BaseView {

        void getCourseTopicDetail(TopicDetailBean bean);

        void getCourseTopicCourse(List<CourseListBean> bean);

    }

    interface Presenter extends BasePresenter<View> {

        void queryCourseTopicDetail(String id);


    }
}
