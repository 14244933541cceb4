/*
 * Lists courses that match a search keyword in one paginated PageView of ten rows per page.
 * initData puts the stored user id, page 1 and the page size into mParams and runs the first
 * searchCourseList query. Later pages come through questPageInfo, which only rewrites pageNo, and
 * every result arrives in getSearchCourseList. A keyword arrives as a SearchPublicBean on the
 * event bus, is stored in the same map, and triggers a reload through the PageView.
 */
package com.solvano.module.course.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvano.common.res.base.BaseToolbarFragment;
import com.solvano.common.res.componts.page.PageView;
import com.solvano.common.res.componts.search.SearchPublicBean;
import com.solvano.common.res.event.Event;
import com.solvano.common.res.http.result.PageEntity;
import com.solvano.common.res.utils.SPUtils;
import com.solvano.module.course.R;
import com.solvano.module.course.adapter.CourseListAdapter;
import com.solvano.module.course.contract.SearchCourseContract;
import com.solvano.module.course.model.ClassListBean;
import com.solvano.module.course.model.CourseListBean;
import com.solvano.module.course.presenter.SearchCoursePresenter;
import com.solvano.module.course.router.CourseRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/course/SearchCourseFragment")
public class SearchCourserFragment extends BaseToolbarFragment implements PageView.PageListener,
                                                                          SearchCourseContract.View {
    private PageView                   mPageView;
    private SearchCoursePresenter      mPresenter;
    /**
     * Holds curUserId, pageNo, pageSize and, after a search event, keyword; the keyword is never
     * removed, so later pages keep the last one received.
     */
    private Map<String, String > mParams = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_search;
    }

    @Override
    public void initView(View view) {
        mPageView = view.findViewById(R.id.page_course_search);
        mPageView.setOnPageListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showLoadingView();
        mPresenter = new SearchCoursePresenter();
        mPresenter.attachView(this);
        String userId = SPUtils.getInstance().getString("userId");
        mParams.put("curUserId", userId);
        mParams.put("pageNo", "1");
        // Unlike the class search, this query fixes the page size at 10, and questPageInfo leaves
        // that value unchanged.
        mParams.put("pageSize", "10");
        mPageView.setPageAdapter(initCourseAdapter());
        // This first query has no keyword unless an earlier event already stored one in mParams.
        mPresenter.searchCourseList(mParams);
    }


    private BaseQuickAdapter initCourseAdapter() {
        final CourseListAdapter vtAdapter = new CourseListAdapter(new ArrayList<>());
        vtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter,
                                    View view,
                                    int i) {
                // Position i indexes the adapter's own data, so the id is the one from the tapped
                // row.
                String             courseId = vtAdapter.getData().get(i).getId();
                final CourseRouter router   = new CourseRouter();
                router.toCourseDetail(courseId);
            }
        });
        return vtAdapter;
    }

    @Override
    public void questPageInfo(int pageNo) {
        // Example: a request for page 4 sets pageNo to "4" and keeps pageSize "10", keyword and
        // curUserId as they were.
        mParams.put("pageNo", pageNo + "");
        mPresenter.searchCourseList(mParams);
    }

    /**
     * Left empty because this fragment only issues course searches.
     */
    @Override
    public void getSearchClassList(PageEntity<ClassListBean> classListBean) {

    }

    @Override
    public void getSearchCourseList(PageEntity<CourseListBean> courseListBean) {
        // A null page, a null list or a list of size 0 all show the empty view; only a page with
        // at least one row reaches the PageView.
        if ((courseListBean != null) && (courseListBean.getList() != null) &&
            (courseListBean.getList().size() != 0)) {
            showContentView();
            mPageView.setPageInfo(courseListBean);
        } else {
            showEmptyView();
        }
    }

    @Override
    public void onEventBus(Event event) {
        Object data = event.getData();
        if (data instanceof SearchPublicBean) {
            SearchPublicBean searchBean = (SearchPublicBean)data;
            String           keyWord    = searchBean.getKeyWord();
            // Null or empty keywords are ignored, leaving the current results and the stored
            // keyword in place.
            if (!TextUtils.isEmpty(keyWord)) {
                mParams.put("keyword", keyWord);
                // Before initData, mPresenter is null; the keyword is then only stored, and the
                // first query in initData uses it.
                if (mPresenter != null) {
                    showLoadingView();
                    // A new keyword starts again from page 1, also after more pages were loaded.
                    mPageView.reRefresh();
                }
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
