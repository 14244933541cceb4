package com.solvano.module.course.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvano.common.res.base.BaseToolbarActivity;
import com.solvano.common.res.componts.pay.PayInfoBean;
import com.solvano.common.res.componts.share.ThirdPartSharePicker;
import com.solvano.common.res.event.Event;
import com.solvano.common.res.utils.SPUtils;
import com.solvano.common.res.widget.image.ImageLoader;
import com.solvano.module.course.R;
import com.solvano.module.course.adapter.CourseListAdapter;
import com.solvano.module.course.contract.CourseClassDetailContract;
import com.solvano.module.course.contract.CourseClassRssContract;
import com.solvano.module.course.model.ClassDetailBean;
import com.solvano.module.course.model.CourseListBean;
import com.solvano.module.course.presenter.CourseClassDetailPresenter;
import com.solvano.module.course.presenter.CourseClassRssPresenter;
import com.solvano.module.course.router.CoursePath;
import com.solvano.module.course.router.CourseRouter;
import com.solvano.module.course.view.ClassInfoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = CoursePath.CLASS_DETAIL)
public class CourseClassDetailActivity extends BaseToolbarActivity implements
        CourseClassDetailContract.View, ClassInfoView.ClassRoomListener, CourseClassRssContract.View {
    private ImageView mImageView;
    private ClassInfoView mInfoView;
    private CourseClassDetailPresenter mPresenter;
    /**
     * The class id from the launching intent, used for the detail query, for sharing, and for
     * nothing else.
     */
    private String mId;
    private RecyclerView mRecyclerView;
    private CourseListAdapter mAdapter;
    private CourseClassRssPresenter mRssPresenter;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_couser_class_detail;
    }

    @Override
    protected void initView() {
        mImageView = findViewById(R.id.iv_class_img);
        mInfoView = findViewById(R.id.class_info);
        mRecyclerView = findViewById(R.id.rv_course_list);
        mInfoView.setFragmentManager(getSupportFragmentManager());
        mInfoView.setClassRoomListener(this);
        mAdapter = new CourseListAdapter(new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list does not take part in nested scrolling, so it does not consume scroll gestures
        // meant for a scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseListBean item = mAdapter.getData().get(position);
                String id = item.getId();
                // A new CourseRouter is created here because toCourseDetail is an instance method,
                // not one of the static helpers.
                new CourseRouter().toCourseDetail(id);
            }
        });
    }

    @Override
    protected void initData() {
        // Each run, including reloads, first switches back to the loading view; only
        // getClassDetailResult or getClassDetailError leaves that state.
        showLoadingView();
        mToolBar.setToolBarTitle("班级详情");
        mToolBar.setRightImgDrawable(R.drawable.ic_share_green);
        mToolBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareClass();
            }
        });
        // Read again on every reload, so the id always comes from the intent that opened this
        // screen.
        mId = getIntent().getStringExtra("id");
        // Each reload builds and attaches fresh presenters, replacing the references from the run
        // before.
        mPresenter = new CourseClassDetailPresenter();
        mPresenter.attachView(this);
        mPresenter.queryClassDetail(mId);

        // The subscribe presenter takes the activity as its context and reports back through
        // getClassResult.
        mRssPresenter = new CourseClassRssPresenter(this);
        mRssPresenter.attachView(this);
    }


    private void shareClass() {
        // The string "category" is both the share type passed with the class id and the fragment
        // tag.
        ThirdPartSharePicker.newInstance("category", mId).show(getSupportFragmentManager(), "category");
    }

    @Override
    public void getClassDetailResult(ClassDetailBean result) {
        mToolBar.setToolBarTitle(result.getTitle());
        String imgUrl = result.getImgUrl();
        // The image load is skipped once the activity is finishing, since the result can arrive
        // after the screen has closed.
        if (!isFinishing()) {
            ImageLoader.getInstance().displayImage(this, imgUrl, mImageView);
        }
        mInfoView.setClassInfo(result);
        showContentView();
    }

    @Override
    public void getClassCourseResult(List<CourseListBean> list) {
        // This replaces the adapter data as a whole; click positions index into this list.
        mAdapter.setNewData(list);
    }

    @Override
    public void getClassDetailError() {
        // Only the empty view is shown; the toolbar keeps its default title.
        showEmptyView();
    }

    @Override
    public void toClassRoom(String title, String groupid) {
    }

    @Override
    public void toClassFreeRss(String id) {
        // The user id is the stored string under "userId". The class id is sent under the key
        // "chanelid", the same keys the class list screen uses for a free class.
        String userId = SPUtils.getInstance().getString("userId");
        Map<String, String> params = new HashMap<>();
        params.put("chanelid", id);
        params.put("curUserId", userId);
        mRssPresenter.postClassRss(params);
    }

    @Override
    public void onEventBus(Event event) {
        // Only events carrying a PayInfoBean cause a reload; every other event is ignored.
        if (event.getData() instanceof PayInfoBean) {
            initData();
        }
    }

    @Override
    public void getClassResult() {
        // After a subscribe result, the full reload fetches the class state again.
        initData();
    }
}
