/*
 * Declares a View and Presenter pair whose Presenter takes a String map of parameters.
 */
package com.solvano.module.course.contract;

import com.solvano.common.res.base.BasePresenter;
import com.solvano.common.res.base.BaseView;
import com.solvano.common.res.http.result.PageEntity;

import java.util.Map;

public interface CourseTopicListContract {
    interface View extends BaseView {

        /**
         * Uses the raw PageEntity type, so the element type of the page is not checked at compile
         * time.
         */
        void getCourseTopicList(PageEntity entity);
    }

    interface Presenter extends BasePresenter<View> {

        void queryCourseTopicList(Map<String,String> params);


    }
}
