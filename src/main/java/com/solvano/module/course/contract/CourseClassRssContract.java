/*
 * Declares a View and Presenter pair where the Presenter posts a String map of parameters and the
 * View gets a result callback that carries no data.
 */
package com.solvano.module.course.contract;

import com.solvano.common.res.base.BasePresenter;
import com.solvano.common.res.base.BaseView;

import java.util.Map;

public interface CourseClassRssContract {
    interface View extends BaseView {

        void getClassResult();
    }

    interface Presenter extends BasePresenter<View> {

        void postClassRss(Map<String, String> params);


    }
}
