/*
 * Shows class majors in a three-column grid and, on tap, opens the class list for that major. The
 * adapter starts empty and setMajorList supplies the data. onItemClick reads the tapped entry's
 * numeric id and name back from the adapter.
 */
package com.solvano.module.course.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvano.common.res.widget.recycleview.GridItemDecoration;
import com.solvano.module.course.R;
import com.solvano.module.course.adapter.ClassMajorAdapter;
import com.solvano.module.course.model.ClassMajorBean;
import com.solvano.module.course.router.CourseRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description  班课页面 主类目View
 */

public class ClassMajorView extends FrameLayout implements BaseQuickAdapter.OnItemClickListener {

    protected Context mContext;

    private RecyclerView mRecyclerView;

    private ClassMajorAdapter mMajorAdapter;

    public ClassMajorView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public ClassMajorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    private void initViews() {
        inflate(mContext, R.layout.view_class_marjor, this);
        mRecyclerView = findViewById(R.id.rv_class_major);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Spacing between grid cells comes from GridItemDecoration with these arguments.
        mRecyclerView.addItemDecoration(new GridItemDecoration(0, 15, 0));
        // Disabled so the grid scrolls with the enclosing page rather than by itself.
        mRecyclerView.setNestedScrollingEnabled(false);
        mMajorAdapter = new ClassMajorAdapter(new ArrayList<ClassMajorBean>());
        // The view itself handles taps through its OnItemClickListener implementation.
        mMajorAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mMajorAdapter);
    }

    public void setMajorList(List<ClassMajorBean> majorList) {
        mMajorAdapter.setNewData(majorList);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ClassMajorBean item = mMajorAdapter.getData().get(position);
        int majorId = item.getId();
        String majorName = item.getMajorName();
        // toClassList takes strings, so the int id is concatenated with "" (12 becomes "12"). The
        // call is static, unlike the router instances created in the hot-list views.
        CourseRouter.toClassList(majorId + "", majorName);
    }
}
