/*
 * Declares a View and Presenter pair for a list of classes: the Presenter takes request parameters
 * as a String map, and the View receives a List of ClassListBean.
 */
package com.solvano.module.course.contract;

import com.solvano.common.res.base.BasePresenter;
import com.solvano.common.res.base.BaseView;
import com.solvano.module.course.model.ClassListBean;

import java.util.List;
import java.util.Map;

public interface CourseClassListContract {
    interface View extends BaseView {

        void getClassList(List<ClassListBean> entity);
    }

    interface Presenter extends BasePresenter<View> {

        void queryClassList(Map<String, String> params);


    }
}
