/*
 * Shows the course introduction as HTML in a TextView, with the toolbar hidden; it shows the empty
 * view when there is no text.
 */
package com.solvano.module.course.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvano.common.res.base.BaseToolbarFragment;
import com.solvano.module.course.R;

/**
 * @package: com.solvano.module.course.ui
 * @desc: 课程介绍
 * @use:  1.接收富文本信息
 *        2.展示富文本信息
 */
@Route(path = "/course/CourseInfoFragment")
public class CourseIntroFragment extends BaseToolbarFragment {


    /**
     * 简介
     */
    private TextView mTvCourseContent;
    /**
     * Set only from the "json" key of savedInstanceState, and null otherwise.
     */
    private String mJson;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_intro;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState!=null){
            mJson = savedInstanceState.getString("json");
        }

        // A null or empty string leads to the empty view. Otherwise Html.fromHtml turns the markup
        // into styled text.
        if (!TextUtils.isEmpty(mJson)){
            showContentView();
            mTvCourseContent.setText(Html.fromHtml(mJson));
        }else{
            showEmptyView();
        }
    }

    @Override
    public void initView(View rootView) {
        mToolBar.setVisibility(View.GONE);
        // initData writes into this view, so initView must run before it.
        mTvCourseContent = rootView.findViewById(R.id.tv_course_info_content);
    }
}
