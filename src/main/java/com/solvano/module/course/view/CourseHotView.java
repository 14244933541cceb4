/*
 * Lists popular courses vertically and opens a course's detail page when a row is tapped. The
 * adapter begins empty and setCourseHotList replaces its data. The click handler looks up the
 * tapped course through the same adapter, so positions always refer to the latest list.
 */
package com.solvano.module.course.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvano.module.course.R;
import com.solvano.module.course.adapter.CourseHotAdapter;
import com.solvano.module.course.model.CourseHotBean;
import com.solvano.module.course.router.CourseRouter;

import java.util.ArrayList;
import java.util.List;

public class CourseHotView extends FrameLayout {

    protected Context mContext;
    private CourseHotAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private LinearLayout mLlCourseHot;

    public CourseHotView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public CourseHotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    private void initViews() {
        inflate(mContext, R.layout.view_course_hot, this);
        mRecyclerView = findViewById(R.id.rv_course_hot);
        mLlCourseHot = findViewById(R.id.ll_course_hot);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Off so the list scrolls as part of its parent container instead of on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new CourseHotAdapter(new ArrayList<CourseHotBean>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The course id is an int here; + "" turns it into the string toCourseDetail
                // expects, for example 7 becomes "7".
                int courseId = mAdapter.getData().get(position).getId();
                // A new CourseRouter is created on each tap and receives only the id string.
                new CourseRouter().toCourseDetail(courseId + "");
            }
        });
    }

    public void setCourseHotList(List<CourseHotBean> beanList) {
        // Replaces the whole list; passing an empty list clears every row.
        mAdapter.setNewData(beanList);
    }
}
