/*
 * Shows a vertical list of classes inside its parent's scrolling and opens a class's detail page
 * when a row is tapped. The adapter starts empty at construction and setClassHotList swaps in the
 * data. The click handler reads the tapped item's id from that same adapter data.
 */
package com.solvano.module.course.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvano.module.course.R;
import com.solvano.module.course.adapter.ClassListAdapter;
import com.solvano.module.course.model.ClassListBean;
import com.solvano.module.course.router.CourseRouter;

import java.util.ArrayList;
import java.util.List;

public class ClassHotView extends FrameLayout {

    protected Context mContext;
    private ClassListAdapter mAdapter;
    private RecyclerView mRecyclerView;

    public ClassHotView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public ClassHotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    private void initViews() {
        inflate(mContext, R.layout.view_class_hot, this);
        mRecyclerView = findViewById(R.id.rv_course_class);
        mAdapter = new ClassListAdapter(new ArrayList<ClassListBean>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is off so the list scrolls with its parent rather than on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the id matches whatever list
                // setClassHotList last supplied.
                String classId = mAdapter.getData().get(position).getId();
                new CourseRouter().toClassDetail(classId);
            }
        });
    }

    public void setClassHotList(List<ClassListBean> beanList) {
        // Replaces the adapter's whole list, so callers pass the full set each time rather than
        // appending.
        mAdapter.setNewData(beanList);
    }
}
