/*
 * Shows a list of course page images, with the toolbar hidden. initView creates the adapter, and
 * initData fills it from a JSON string array or shows the empty view.
 */
package com.solvano.module.course.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.solvano.common.res.base.BaseToolbarFragment;
import com.solvano.module.course.R;
import com.solvano.module.course.adapter.CoursePageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @package: com.solvano.module.course.ui
 * @desc: 课程相关文章图片
 * @use:  1.接收pic json
 *        2.展示相关图片
 */
@Route(path = "/course/CoursePageFragment")
public class CoursePageFragment extends BaseToolbarFragment {

    /**
     * A JSON array of image URLs, read only from the "json" key of savedInstanceState.
     */
    private String json;

    private RecyclerView mRecyclerView;
    private CoursePageAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_page;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            json = savedInstanceState.getString("json");
        }

        // A null or empty string shows the empty view without parsing.
        if (!TextUtils.isEmpty(json)) {
            // fastjson parses the array; for example, ["a.jpg","b.jpg"] gives a two-item list.
            List<String> ayPic = JSONArray.parseArray(json, String.class);
            mAdapter.setNewData(ayPic);
            showContentView();
        }else{
            showEmptyView();
        }
    }

    @Override
    public void initView(View rootView) {
        mToolBar.setVisibility(View.GONE);
        mRecyclerView = rootView.findViewById(R.id.rv_course_page);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // initData calls setNewData on this adapter, so initView must run before it.
        mAdapter = new CoursePageAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);


    }


}
