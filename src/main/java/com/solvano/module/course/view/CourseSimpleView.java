/*
 * Shows a plain vertical list of a class's courses and, when a row is tapped, opens that course's
 * detail page through CourseRouter. initViews builds the list once with an adapter over an empty
 * list, and setCourseData later replaces that data.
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
import com.solvano.module.course.adapter.CourseSimpleAdapter;
import com.solvano.module.course.model.ClassListBean;
import com.solvano.module.course.router.CourseRouter;

import java.util.ArrayList;
import java.util.List;

public class CourseSimpleView extends FrameLayout {

    protected Context mContext;
    RecyclerView mRecyclerView;
    private CourseSimpleAdapter mAdapter;
    /**
     * Given to the adapter as its first data. After setCourseData the adapter holds the caller's
     * list instead, which is why the click handler reads the adapter's data rather than this
     * field.
     */
    private List<ClassListBean.CourseListBean> mList = new ArrayList<>();

    public CourseSimpleView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public CourseSimpleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        initViews();
    }


    private void initViews() {
        View mView = inflate(mContext, R.layout.view_class_course, this);
        mRecyclerView = mView.findViewById(R.id.rv_class_course);
        mAdapter = new CourseSimpleAdapter(mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks the bean up in the adapter's current data so that the position matches the
                // rows on screen.
                ClassListBean.CourseListBean bean = mAdapter.getData().get(position);
                CourseRouter mRouter = new CourseRouter();
                mRouter.toCourseDetail(bean.getId());
            }
        });
    }

    public void setCourseData(List<ClassListBean.CourseListBean> list) {
        // An empty list leaves whatever is already displayed in place rather than clearing it; the
        // list must not be null.
        if (list.size() == 0) {
            return;
        }
        mAdapter.setNewData(list);
    }


}
