/*
 * Lists classes that match a search keyword in one paginated PageView. initData puts the stored
 * user id and page 1 into mParams and runs the first searchClassList query. Later pages come
 * through questPageInfo, which only rewrites pageNo, and every result arrives in
 * getSearchClassList. A keyword arrives as a SearchPublicBean on the event bus, is stored in
 * mParams, and triggers a reload through the PageView, so the keyword, user id and page number
 * travel together in one map.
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
import com.solvano.module.course.adapter.ClassListAdapter;
import com.solvano.module.course.contract.SearchCourseContract;
import com.solvano.module.course.model.ClassListBean;
import com.solvano.module.course.model.CourseListBean;
import com.solvano.module.course.presenter.SearchCoursePresenter;
import com.solvano.module.course.router.CourseRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/course/SearchClassFragment")
public class SearchClassFragment extends BaseToolbarFragment implements PageView.PageListener,
                                                                        SearchCourseContract.View {
    private PageView                   mPageView;
    private SearchCoursePresenter      mPresenter;
    /**
     * Holds curUserId, pageNo and, after a search event, keyword; nothing removes the keyword, so
     * later pages keep the last one received.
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
        mPageView.setPageAdapter(initClassAdapter());
        // This first query has no keyword unless an event arrived earlier and already put one into
        // mParams.
        mPresenter.searchClassList(mParams);
    }

    private BaseQuickAdapter initClassAdapter() {
        final ClassListAdapter vtAdapter = new ClassListAdapter(new ArrayList<>());
        vtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter,
                                    View view,
                                    int i) {
                // Position i indexes the adapter's own data, so the id is the one from the tapped
                // row.
                String             classId = vtAdapter.getData().get(i).getId();
                final CourseRouter router  = new CourseRouter();
                router.toClassDetail(classId);
            }
        });
        return vtAdapter;
    }

    @Override
    public void questPageInfo(int pageNo) {
        // Example: a request for page 2 sets pageNo to "2", while keyword and curUserId stay
        // unchanged.
        mParams.put("pageNo", pageNo + "");
        mPresenter.searchClassList(mParams);
    }

    /**
     * Left empty because this fragment only issues class searches.
     */
    @Override
    public void getSearchCourseList(PageEntity<CourseListBean> courseListBean) {

    }

    @Override
    public void getSearchClassList(PageEntity<ClassListBean> classListBean) {
        // A null page, a null list or a list of size 0 all show the empty view; only a page with
        // at least one row is handed to the PageView.
        if ((classListBean != null) && (classListBean.getList() != null) &&
            (classListBean.getList().size() != 0)) {
            showContentView();
            mPageView.setPageInfo(classListBean);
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
            // Null or empty keywords are ignored, which leaves the current results and the stored
            // keyword in place.
            if (!TextUtils.isEmpty(keyWord)) {
                mParams.put("keyword", keyWord);
                // Before initData, mPresenter is null; the keyword is then only stored, and the
                // first query in initData picks it up from mParams.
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
