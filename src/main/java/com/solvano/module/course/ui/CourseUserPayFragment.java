/*
 * Shows the current user's paid items as one paginated PageView, listing either courses or classes
 * depending on mType. initData builds the matching adapter, puts the stored user id and page 1
 * into mParams, and asks CoursePayPresenter for the first page. The presenter answers through
 * getCoursePayResult, getClassPayResult or getCourseError. When the PageView needs another page it
 * calls questPageInfo, which rewrites pageNo in the same mParams and repeats the query of the same
 * kind.
 */
package com.solvano.module.course.ui;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvano.common.res.base.BaseToolbarFragment;
import com.solvano.common.res.componts.page.PageView;
import com.solvano.common.res.componts.share.ThirdPartSharePicker;
import com.solvano.common.res.http.result.PageEntity;
import com.solvano.common.res.utils.SPUtils;
import com.solvano.module.course.R;
import com.solvano.module.course.adapter.ClassListAdapter;
import com.solvano.module.course.adapter.CourseListAdapter;
import com.solvano.module.course.contract.CoursePayContract;
import com.solvano.module.course.model.ClassListBean;
import com.solvano.module.course.model.CourseListBean;
import com.solvano.module.course.presenter.CoursePayPresenter;
import com.solvano.module.course.router.CourseRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/course/CourseUserPayFragment")
public class CourseUserPayFragment extends BaseToolbarFragment implements CoursePayContract.View,
                                                                          PageView.PageListener {
    /**
     * Set here only from savedInstanceState; any value other than "course", including null,
     * selects the class list.
     */
    private String               mType;
    private PageView             mPageView;
    private CoursePayPresenter   mPresenter;
    /**
     * Request parameters shared by the first query and every later page query; after setup only
     * pageNo changes.
     */
    private Map<String, String > mParams = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_pay;
    }

    @Override
    public void initView(View view) {
        mToolBar.setVisibility(View.GONE);
        mPageView = view.findViewById(R.id.page_course_pay);
        mPageView.setOnPageListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        showLoadingView();
        mPresenter = new CoursePayPresenter(getActivity());
        mPresenter.attachView(this);
        // On a first creation savedInstanceState is null, so mType stays null and the class branch
        // below is taken.
        if (savedInstanceState != null) {
            mType = savedInstanceState.getString("type");
        }
        String userId = SPUtils.getInstance().getString("userId");
        mParams.put("curUserId", userId);
        mParams.put("pageNo", "1");
        // This test must give the same answer as the one in questPageInfo, so that later pages are
        // queried with the same kind as the adapter built here.
        if (mType != null && mType.equals("course")) {
            mPageView.setPageAdapter(initCourseAdapter());
            mPresenter.queryCoursePayList(mParams);
        } else {
            mPageView.setPageAdapter(initClassAdapter());
            mPresenter.queryClassPayList(mParams);
        }
    }

    private BaseQuickAdapter initCourseAdapter() {
        final CourseListAdapter vtAdapter = new CourseListAdapter(new ArrayList<>());
        vtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter,
                                    View view,
                                    int i) {
                // Position i indexes the adapter's own data list, so the id is the one from the
                // tapped row.
                String             courseId = vtAdapter.getData().get(i).getId();
                final CourseRouter router   = new CourseRouter();
                router.toCourseDetail(courseId);
            }
        });
        return vtAdapter;
    }

    private BaseQuickAdapter initClassAdapter() {
        final ClassListAdapter vtAdapter = new ClassListAdapter(new ArrayList<>());
        vtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter,
                                    View view,
                                    int i) {
                String             classId = vtAdapter.getData().get(i).getId();
                final CourseRouter router  = new CourseRouter();
                router.toClassDetail(classId);
            }
        });
        // Child clicks are filtered by view id, so only the share icon in a row opens the share
        // picker.
        vtAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter,
                                         View view,
                                         int i) {
                ClassListBean bean = vtAdapter.getData().get(i);
                if (view.getId() == R.id.iv_class_list_share) {
                    toShareClass(bean.getId());
                }
            }
        });
        return vtAdapter;
    }

    private void toShareClass(String classId) {
        // The picker receives the "category" type that HomeBuyFragment also uses for the class
        // list, plus the id of the class to share.
        ThirdPartSharePicker partSharePicker = ThirdPartSharePicker.newInstance("category",
                                                                                classId);

        // The child fragment manager ties the dialog to this fragment rather than to the activity.
        partSharePicker.show(this.getChildFragmentManager(), "category");
    }

    @Override
    public void getCoursePayResult(PageEntity<CourseListBean> courseListBean) {
        List data = courseListBean.getList();
        // Only a non-null list of size 0 shows the empty view; a null list falls into the else
        // branch, and the page is still handed to the PageView.
        if ((data != null) && (data.size() == 0)) {
            showEmptyView();
        } else {
            showContentView();
            mPageView.setPageInfo(courseListBean);
        }
    }

    @Override
    public void getClassPayResult(PageEntity<ClassListBean> classListBean) {
        List data = classListBean.getList();
        if ((data != null) && (data.size() == 0)) {
            showEmptyView();
        } else {
            showContentView();
            mPageView.setPageInfo(classListBean);
        }
    }

    /**
     * A failure on any query, first page or later, shows the empty view.
     */
    @Override
    public void getCourseError() {
        showEmptyView();
    }

    @Override
    public void questPageInfo(int pageNo) {
        // Example: when the PageView asks for page 3, pageNo becomes "3" and curUserId keeps the
        // value set in initData.
        mParams.put("pageNo", pageNo + "");
        if (mType != null && mType.equals("course")) {
            mPresenter.queryCoursePayList(mParams);
        } else {
            mPresenter.queryClassPayList(mParams);
        }
    }
}
