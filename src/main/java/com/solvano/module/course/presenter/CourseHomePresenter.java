/*
 * Loads the course home screen in one request and splits the response across several view
 * callbacks. On success, dealCourseHomeData turns each subject into a banner entry and then passes
 * the major, class and course lists to the view as received. The null check on the view happens
 * once, before that work starts. An error calls getCourseHomeError instead.
 */
package com.solvano.module.course.presenter;

import android.support.annotation.NonNull;

import com.solvano.common.res.http.callback.SimpleCallBack;
import com.solvano.common.res.http.exception.ApiException;
import com.solvano.module.course.api.CourseApiFactory;
import com.solvano.module.course.contract.CourseHomeContract;
import com.solvano.module.course.model.CourseHomeBean;
import com.solvano.module.course.model.TopicBannerBean;
import com.solvano.module.course.model.TopicListBean;

import java.util.ArrayList;
import java.util.List;

public class CourseHomePresenter implements CourseHomeContract.Presenter {

    private CourseHomeContract.View mView;

    @Override
    public void attachView(@NonNull CourseHomeContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void queryCourseHome() {

        CourseApiFactory.getInstance().queryCourseHome(new SimpleCallBack<CourseHomeBean>() {
            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getCourseHomeError();
                }
            }

            @Override
            public void onSuccess(CourseHomeBean bean) {
                if (mView != null) {
                    dealCourseHomeData(bean);
                }
            }
        });
    }

    /**
     * Banner conversion copies only id, imgUrl and title from each subject and keeps the response
     * order; for example, three subjects give a three-entry banner list. When subjects is null or
     * empty, getTopicHot is not called at all. The other three callbacks always run, passing
     * whatever the bean holds, null included.
     */
    private void dealCourseHomeData(CourseHomeBean bean) {
        List<TopicListBean> subjects = bean.getSubjects();
        if (subjects != null && subjects.size() != 0) {
            List<TopicBannerBean> topicList = new ArrayList<>();
            for (TopicListBean subjectsBean : subjects) {
                TopicBannerBean topicBean = new TopicBannerBean();
                topicBean.setId(subjectsBean.getId());
                topicBean.setImg(subjectsBean.getImgUrl());
                topicBean.setName(subjectsBean.getTitle());
                topicList.add(topicBean);
            }
            mView.getTopicHot(topicList);
        }
        mView.getClassMajor(bean.getMajorList());
        mView.getClassHot(bean.getCategoryList());
        mView.getCourseHot(bean.getCourseList());
    }


}
