/*
 * Declares a View and Presenter pair where a single Presenter call with no arguments matches four
 * View methods, each taking a List of a different bean type.
 */
package com.solvano.module.course.contract;

import com.solvano.common.res.base.BasePresenter;
import com.solvano.common.res.base.BaseView;
import com.solvano.module.course.model.ClassListBean;
import com.solvano.module.course.model.ClassMajorBean;
import com.solvano.module.course.model.CourseHotBean;
import com.solvano.module.course.model.TopicBannerBean;

import java.util.List;

public interface CourseHomeContract {
    interface View extends BaseView {

        void getClassHot(List<ClassListBean> entity);

        void getClassMajor(List<ClassMajorBean> entity);

        void getCourseHot(List<CourseHotBean> entity);

        void getTopicHot(List<TopicBannerBean> entity);

        /**
         * The only View method with no argument, so it reports failure without any detail.
         */
        void getCourseHomeError();
    }

    interface Presenter extends BasePresenter<View> {

        void queryCourseHome();
    }
}
