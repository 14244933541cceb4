/*
 * Shows a search screen whose tabs depend on a module string. newInstance stores the string under
 * "module", and initData reads it from the saved state bundle under that key. For "course", a
 * ViewPager gets two search pages from AppRouter, class first and course second, and the
 * SlidingTabLayout is bound to it. The loading view stays up until a non-empty module is found.
 */
package com.solvano.common.res.componts.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.solvano.common.res.R;
import com.solvano.common.res.base.BaseFragmentAdapter;
import com.solvano.common.res.base.BaseToolbarFragment;
import com.solvano.common.res.router.AppRouter;

/**
 *@desc 搜索的Tab
 */
public class SearchTabFragment extends BaseToolbarFragment {
    private String mModule;
    private ViewPager mViewPager;
    private SlidingTabLayout mTableLayout;

    public static SearchTabFragment newInstance(String module) {
        SearchTabFragment searchTabFragment = new SearchTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("module", module);
        searchTabFragment.setArguments(bundle);
        return searchTabFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_tab;
    }

    @Override
    protected void initView(View rootView) {
        mViewPager = rootView.findViewById(R.id.search_viewpager);
        mTableLayout = rootView.findViewById(R.id.search_tab);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The loading view is replaced only when the module is non-empty. A module other than
        // "course" gets the content view but no pages.
        showLoadingView();
        if (savedInstanceState != null) {
            mModule = savedInstanceState.getString("module");
        }
        if (!TextUtils.isEmpty(mModule)) {
            showContentView();
        }
        if (mModule.equals("course")) {
            Fragment searchClass = AppRouter.getInstance().getSearchClass();
            Fragment searchCourse = AppRouter.getInstance().getSearchCourse();
            // The child fragment manager is used because the pages live inside this fragment
            // rather than in the activity.
            BaseFragmentAdapter baseFragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager());
            baseFragmentAdapter.addFragment(searchClass, "班级");
            baseFragmentAdapter.addFragment(searchCourse, "课程");
            mViewPager.setAdapter(baseFragmentAdapter);
            // The tab layout builds its tabs from the pager's adapter, so the adapter is set
            // first.
            mTableLayout.setViewPager(mViewPager);
        }


    }
}
