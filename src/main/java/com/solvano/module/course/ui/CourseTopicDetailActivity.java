/*
 * Shows one topic: its title, its image and the list of courses in it. initView sets up the course
 * list, and a tap on an item opens that course's detail through CourseRouter. initData sets up the
 * toolbar share button, reads the "id" extra and asks CourseTopicDetailPresenter for the topic.
 * The answer comes back through two callbacks: getCourseTopicDetail fills the title and image, and
 * getCourseTopicCourse fills the list and shows the content. Sharing uses the "category" type with
 * the same topic id.
 */
package com.solvano.module.course.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvano.common.res.base.BaseToolbarActivity;
import com.solvano.common.res.componts.share.ThirdPartSharePicker;
import com.solvano.common.res.widget.image.ImageLoader;
import com.solvano.module.course.R;
import com.solvano.module.course.adapter.CourseListAdapter;
import com.solvano.module.course.contract.CourseTopicDetailContract;
import com.solvano.module.course.model.CourseListBean;
import com.solvano.module.course.model.TopicDetailBean;
import com.solvano.module.course.presenter.CourseTopicDetailPresenter;
import com.solvano.module.course.router.CourseRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * @package: com.solvano.module.course.ui
 * @desc: 专题详情页
 * @use: 1.根据传入的ID请求专题详情
 *       2.设置RecyclerView,ToolBar
 *       3.点击RecyclerView跳转课程详情
 *       4.点击Share按钮分享专题
 */

@Route(path = "/course/CourseTopicDetailActivity")
public class CourseTopicDetailActivity extends BaseToolbarActivity
        implements CourseTopicDetailContract.View, View.OnClickListener {


    /**
     * 专题详情逻辑
     */
    private CourseTopicDetailPresenter mDetailPresenter;

    //专题ID
    private String mId;

    //专题图片
    private ImageView mImageView;

    /**
     * 课程列表
     */
    private RecyclerView mRecyclerView;
    /**
     * It starts with an empty list; getCourseTopicCourse swaps in the topic's courses.
     */
    private CourseListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_topic_detail;
    }

    @Override
    protected void initView() {
        mImageView = findViewById(R.id.iv_course_topic_img);
        mRecyclerView = findViewById(R.id.fl_course_topic_course);

        mAdapter = new CourseListAdapter(new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Turning off nested scrolling lets the list move with its parent instead of scrolling on
        // its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseListBean bean = mAdapter.getData().get(position);
                CourseRouter courseRouter = new CourseRouter();
                // Only the course id is passed on; the detail page loads everything else itself.
                courseRouter.toCourseDetail(bean.getId());
            }
        });
    }

    @Override
    protected void initData() {
        showLoadingView();
        // This fixed title shows while loading; getCourseTopicDetail replaces it with the topic
        // title.
        mToolBar.setToolBarTitle("专题详情");
        mToolBar.setRightImgDrawable(R.drawable.ic_share_green);
        mToolBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTopic();
            }
        });

        // This id is used both for the query and for sharing.
        mId = getIntent().getStringExtra("id");
        mDetailPresenter = new CourseTopicDetailPresenter(this);
        mDetailPresenter.attachView(this);
        // The loading view is cleared only by getCourseTopicCourse or by a null topic in
        // getCourseTopicDetail.
        mDetailPresenter.queryCourseTopicDetail(mId);
    }

    private void shareTopic() {
        // The share type is fixed at "category", with the topic id as the reference.
        ThirdPartSharePicker.newInstance("category",mId).show(getSupportFragmentManager(),"category");

    }



    /**
     * @desc: 获取专题基本信息
     */
    @Override
    public void getCourseTopicDetail(TopicDetailBean bean) {
        // A null topic shows the empty view and leaves the placeholder title.
        if (bean==null){
            showEmptyView();
            return;
        }

        mToolBar.setToolBarTitle(bean.getTitle());

        String imgUrl = bean.getImgUrl();
        // The image is not loaded if the activity is already finishing.
        if (!isFinishing()) {
            ImageLoader.getInstance().displayImage(this, imgUrl, mImageView);
        }

    }

    /**
     * @desc: 获取专题课程列表
     */
    @Override
    public void getCourseTopicCourse(List<CourseListBean> ls) {
        mAdapter.setNewData(ls);
        // Content is shown when the course list arrives, whether or not the topic header has
        // loaded yet.
        showContentView();

    }

    @Override
    public void onClick(View v) {

    }


}
