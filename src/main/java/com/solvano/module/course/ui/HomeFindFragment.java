/*
 * Builds the discovery home screen from four sections (topics, majors, hot courses and hot
 * classes), which are filled by one queryCourseHome request started in initData. The presenter
 * delivers each section through its own get method. Each of these methods leaves its view
 * untouched on a null or empty list, and otherwise fills the view and makes it visible. The search
 * icon opens the shared search screen with the "course" argument.
 */
package com.solvano.module.course.ui;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvano.common.res.base.BaseLazyFragment;
import com.solvano.common.res.componts.search.SearchPublicActivity;
import com.solvano.module.course.R;
import com.solvano.module.course.contract.CourseHomeContract;
import com.solvano.module.course.model.ClassListBean;
import com.solvano.module.course.model.ClassMajorBean;
import com.solvano.module.course.model.CourseHotBean;
import com.solvano.module.course.model.TopicBannerBean;
import com.solvano.module.course.presenter.CourseHomePresenter;
import com.solvano.module.course.view.ClassHotView;
import com.solvano.module.course.view.ClassMajorView;
import com.solvano.module.course.view.CourseHotView;
import com.solvano.module.course.view.TopicHotView;

import java.util.List;

@Route(path = "/course/HomeFindFragment")
public class HomeFindFragment extends BaseLazyFragment implements CourseHomeContract.View,
                                                                  View.OnClickListener {
    private ImageView          mIvSearch;
    private TopicHotView       mTopicHotView;
    private ClassMajorView     mClassMajorView;
    private CourseHotView      mCourseHotView;
    private ClassHotView       mClassHotView;
    private CourseHomePresenter mHomePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_home;
    }


    @Override
    protected void initView(View view) {
        mIvSearch=view.findViewById(R.id.iv_course_search);
        mTopicHotView = view.findViewById(R.id.topic_hot);
        mClassMajorView = view.findViewById(R.id.class_major);
        mCourseHotView = view.findViewById(R.id.course_hot);
        mClassHotView = view.findViewById(R.id.class_hot);
        mIvSearch.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Loading stays on screen until getTopicHot or getCourseHot calls showContent, or until
        // getCourseHomeError shows the empty state.
        showLoading();
        mHomePresenter = new CourseHomePresenter();
        mHomePresenter.attachView(this);
        mHomePresenter.queryCourseHome();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void getTopicHot(List<TopicBannerBean> topicHotList) {
        // Content is shown before the empty check, so even an empty topic list ends the loading
        // state.
        showContent();
         if (topicHotList == null || topicHotList.size() == 0){
             return;
         }
        mTopicHotView.setCourseTopicList(topicHotList);
        mTopicHotView.setVisibility(View.VISIBLE);
    }

    @Override
    public void getCourseHot(List<CourseHotBean> courseHotList) {
        showContent();
        if (courseHotList == null || courseHotList.size() == 0){
            return ;
        }
        mCourseHotView.setCourseHotList(courseHotList);
        mCourseHotView.setVisibility(View.VISIBLE);
    }

    @Override
    public void getClassMajor(List<ClassMajorBean> classMajorList) {
        // Unlike the topic and course callbacks, this one does not call showContent, so on its own
        // it never ends loading.
        if (classMajorList == null || classMajorList.size() == 0){
            return ;
        }
        mClassMajorView.setMajorList(classMajorList);
        mClassMajorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void getClassHot(List<ClassListBean> classHotList) {
        // A null or empty list returns early and leaves the hot-class view without data and with
        // its visibility unchanged.
        if (classHotList == null || classHotList.size() == 0){
            return ;
        }
        mClassHotView.setClassHotList(classHotList);
        mClassHotView.setVisibility(View.VISIBLE);
    }

    @Override
    public void getCourseHomeError() {
        // Errors are not handled per section: a failure of the home request shows the fragment's
        // empty state.
        showEmpty();
    }

    @Override
    public void onClick(View v) {
        // The search icon is the only view given this listener, so no view id check is needed.
        SearchPublicActivity.startActivity(getActivity(),"course");
    }
}
