/*
 * Lists recommended courses for one id and turns a tap into a course switch. initView sets up the
 * RecyclerView and its adapter. initData attaches a CourseMorePresenter and queries with mId. The
 * presenter answers through getCourseMoreResult or getCourseMoreError. A tap posts a
 * CourseDetailEvent on the default EventBus, and CourseDetailActivity.onEventBus treats it as a
 * course switch.
 */
package com.solvano.module.course.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvano.common.res.base.BaseToolbarFragment;
import com.solvano.common.res.event.Event;
import com.solvano.common.res.http.result.PageEntity;
import com.solvano.module.course.R;
import com.solvano.module.course.adapter.CourseMoreAdapter;
import com.solvano.module.course.contract.CourseMoreContract;
import com.solvano.module.course.model.CourseDetailEvent;
import com.solvano.module.course.model.CourseMoreBean;
import com.solvano.module.course.presenter.CourseMorePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @package: com.solvano.module.course.ui
 * @desc: 课程精选
 * @use:  1.接收精选id
 *        2.请求数据
 *        3.设置课程精选RecyclerView
 */

@Route(path = "/course/CourseMoreFragment")
public class CourseMoreFragment extends BaseToolbarFragment
        implements CourseMoreContract.View {

    /**
     * 精选列表
     */
    private RecyclerView mRecyclerView;
    private CourseMoreAdapter mAdapter;

    /**
     * 精选列表presenter
     */
    private CourseMorePresenter mPresenter;
    /**
     * Read from the "id" key of savedInstanceState; it stays null when there is no saved state.
     */
    private String mId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_more;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState!=null){
            mId = savedInstanceState.getString("id");
        }
        // The loading view stays until one of the two result callbacks picks content or empty.
        showLoadingView();
        mPresenter = new CourseMorePresenter(getActivity());
        mPresenter.attachView(this);
        mPresenter.queryCourseMore(mId);
    }

    @Override
    public void initView(View rootView) {
        mToolBar.setVisibility(View.GONE);

        mRecyclerView = rootView.findViewById(R.id.rv_course_more);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts empty; setNewData replaces the whole list when results arrive.
        mAdapter = new CourseMoreAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseMoreBean bean = mAdapter.getData().get(position);
                CourseDetailEvent event = new CourseDetailEvent();
                // The course id is turned into a string. For example, 42 becomes "42", which
                // matches the string comparison in CourseDetailActivity.onEventBus.
                event.setId(""+bean.getCourseId());

                EventBus.getDefault().post(new Event<>(event));
            }
        });

    }

    /**
     *
     * @param page 精选分页信息
     */
    @Override
    public void getCourseMoreResult(PageEntity<CourseMoreBean> page) {

        List<CourseMoreBean> ls = page.getList();
        // A null or empty list shows the empty view and leaves the adapter with its earlier data.
        if (ls==null||ls.size()==0){
            showEmptyView();
            return;
        }

        mAdapter.setNewData(ls);
        showContentView();
    }


    @Override
    public void getCourseMoreError() {
        showEmptyView();
    }
}
