/*
 * Hosts the buy section as two swipeable tabs, a paid-class list and a paid-course list, each a
 * fragment obtained from CourseRouter.getCoursePay with a type string. The fragments are added to
 * the adapter first, and the tab strip is then bound to the ViewPager.
 */
package com.solvano.module.course.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.solvano.common.res.base.BaseFragmentAdapter;
import com.solvano.common.res.base.BaseLazyFragment;
import com.solvano.module.course.R;
import com.solvano.module.course.router.CourseRouter;

@Route(path = "/course/HomeBuyFragment")
public class HomeBuyFragment extends BaseLazyFragment {
    private SlidingTabLayout mTabLayout;
    private ViewPager        mViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_buy;
    }

    @Override
    protected void initView(View view) {
        mTabLayout = view.findViewById(R.id.tb_course);
        mViewPager = view.findViewById(R.id.vp_course);
    }

    @Override
    protected void initData() {
        BaseFragmentAdapter vtAdapter = new BaseFragmentAdapter(getChildFragmentManager());
        Fragment            coursePay = CourseRouter.getCoursePay("course");
        Fragment            classPay  = CourseRouter.getCoursePay("category");

        // The order of addFragment calls sets the tab order: the class tab is page 0 and the
        // course tab is page 1.
        vtAdapter.addFragment(classPay, "班级");
        vtAdapter.addFragment(coursePay, "课程");
        mViewPager.setAdapter(vtAdapter);
        // Binding reads the pager's adapter, so this call has to follow setAdapter.
        mTabLayout.setViewPager(mViewPager);
    }
}
