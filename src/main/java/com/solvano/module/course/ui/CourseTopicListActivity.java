/*
 * Shows a paged list of topics through a PageView. initView connects this activity as the
 * PageView's page listener. initData sets the adapter, attaches the presenter and asks for page 1.
 * PageView then asks for more pages through questPageInfo, and each answer goes back to PageView
 * through getCourseTopicList. A tap on a topic opens its detail by category id.
 */
package com.solvano.module.course.ui;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvano.common.res.base.BaseToolbarActivity;
import com.solvano.common.res.componts.page.PageView;
import com.solvano.common.res.http.result.PageEntity;
import com.solvano.module.course.R;
import com.solvano.module.course.adapter.CourseTopicAdapter;
import com.solvano.module.course.contract.CourseTopicListContract;
import com.solvano.module.course.model.TopicListBean;
import com.solvano.module.course.presenter.CourseTopicListPresenter;
import com.solvano.module.course.router.CourseRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @package: com.solvano.module.course.ui
 * @desc: 专题列表
 * @use: 1.请求参数type为专题(2)
 *       2.请求专题列表对象
 *       3.设置且绑定基准Adapter
 *       4.设置点击跳转事件（专题详情）
 *       5.根据页面刷新,展示页面数据
 */
@Route(path = "/course/CourseTopicListFragment")
public class CourseTopicListActivity extends BaseToolbarActivity
        implements CourseTopicListContract.View, PageView.PageListener {

    private CourseTopicListPresenter mPresenter;

    private PageView mPageView;


    /**
     * One map is shared by every request; "type" is set once, and "pageNo" is overwritten for each
     * page.
     */
    private Map<String, String> mParams = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_topic_list;
    }

    @Override
    protected void initView() {
        mToolBar.setToolBarTitle("专题列表");
        mPageView = findViewById(R.id.page_course_topic);
        mPageView.setOnPageListener(this);

    }


    /**
     * 设置Adapter
     */
    private BaseQuickAdapter initAdapter() {
        CourseTopicAdapter topicAdapter = new CourseTopicAdapter(new ArrayList<>());
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item at the tapped position is read from the adapter's current data.
                TopicListBean topicListBean = topicAdapter.getData().get(position);
                String categoryId = topicListBean.getCategoryId();
                CourseRouter courseRouter = new CourseRouter();
                // The topic's categoryId, not a list index, is what opens the detail page.
                courseRouter.toTopicDetail(categoryId);
            }
        });
        return topicAdapter;
    }

    @Override
    protected void initData() {
        showLoadingView();
        // The adapter is set before the first query, so the first page has somewhere to land.
        mPageView.setPageAdapter(initAdapter());

        mPresenter = new CourseTopicListPresenter(this);
        mPresenter.attachView(this);
        mParams.put("type", "2");

        // The first request always asks for page 1.
        mParams.put("pageNo", "1");
        mPresenter.queryCourseTopicList(mParams);
    }


    /**
     * @desc: 接收当前分页信息
     */
    @Override
    public void questPageInfo(int pageNo) {
        // For example, pageNo 3 stores "3" in place of the previous page while "type" stays "2",
        // and the same map is sent again.
        mParams.put("pageNo", "" + pageNo);
        mPresenter.queryCourseTopicList(mParams);
    }


    /**
     * @des: 接收分页信息
     */
    @Override
    public void getCourseTopicList(PageEntity page) {
        showContentView();
        // PageView gets the whole page object and handles showing its entries.
        mPageView.setPageInfo(page);
    }

}
