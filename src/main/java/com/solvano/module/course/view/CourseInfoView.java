/*
 * Builds the course detail panel from one inflated layout. The constructors inflate it and wire
 * the click handlers and three lists, and a host then fills it through setCourseInfo,
 * setCourseComment, setCoursePage and setCourseMore. Each of those setters hides its section when
 * it has nothing to show. Clicks leave the view in three ways: the subscribe button calls the
 * registered OnCoursePayListener, the category row and teacher avatar go through routers, and a
 * tap in the more-courses list posts an event on the default EventBus. The category click uses
 * whatever id the last setCourseInfo call stored.
 */
package com.solvano.module.course.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvano.common.res.event.Event;
import com.solvano.common.res.router.AppRouter;
import com.solvano.common.res.widget.image.ImageLoader;
import com.solvano.common.res.widget.selector.RTextView;
import com.solvano.module.course.R;
import com.solvano.module.course.adapter.CourseCommentAdapter;
import com.solvano.module.course.adapter.CourseMoreAdapter;
import com.solvano.module.course.adapter.CoursePageAdapter;
import com.solvano.module.course.model.CourseCommentBean;
import com.solvano.module.course.model.CourseDetailBean;
import com.solvano.module.course.model.CourseDetailEvent;
import com.solvano.module.course.model.CourseMoreBean;
import com.solvano.module.course.router.CourseRouter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnClickListener itself, so one onClick serves several child views and tells them
 * apart by id.
 */
public class CourseInfoView extends FrameLayout implements View.OnClickListener {

    private Context mContext;
    private LinearLayout mLlCourseService;
    private LinearLayout mLlCourseClass;
    private CircleImageView mIvCouserTeacher;
    private RTextView mTvCourseMajor;
    private RTextView mTvCourseVocation;
    private RTextView mTvCourseDomain;
    private TextView mTvCoursePrice;
    private RTextView mTvCourseSub;
    private TextView mTvCourseClass;
    private TextView mTvCourseIntro;
    private RecyclerView mRvCoursePage;
    private RecyclerView mRvCourseMore;
    private LinearLayout mLlCourseIntro;
    private LinearLayout mLlCoursePage;
    private LinearLayout mLlCourseMore;
    private CoursePageAdapter mPageAdapter;
    private CourseMoreAdapter mMoreAdapter;
    private LinearLayout mLlCourseComment;
    private LinearLayout mLlCourseCommentSend;
    private LinearLayout mLlCourseCommentMore;
    private TextView mTvCourseComment;
    private RecyclerView mRvCourseComment;
    private CourseCommentAdapter mCommentAdapter;
    /**
     * Set through setOnCoursePayListener; while it is null, a tap on the subscribe button does
     * nothing.
     */
    private OnCoursePayListener mListener;
    /**
     * Written only by setCourseInfo when the bean has a category name, and read by the category
     * click in onClick.
     */
    private String mCategoryId;

    public CourseInfoView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public CourseInfoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        initViews();
    }

    /**
     * Runs from both constructors. It inflates view_course_info into this FrameLayout, looks up
     * every child, then wires click handlers and the three lists. Each list starts with an adapter
     * over an empty list so that the setters can swap data in later.
     */
    protected void initViews() {
        inflate(mContext, R.layout.view_course_info, this);
        mIvCouserTeacher = findViewById(R.id.iv_course_teacher);
        mTvCourseMajor = findViewById(R.id.tv_course_major);
        mTvCourseVocation = findViewById(R.id.tv_course_vocation);
        mTvCourseDomain = findViewById(R.id.tv_course_domain);
        mLlCourseService = findViewById(R.id.ll_course_service);
        mLlCourseClass = findViewById(R.id.ll_course_class);
        mTvCoursePrice = findViewById(R.id.tv_course_price);
        mTvCourseSub = findViewById(R.id.tv_course_sub);
        mTvCourseClass = findViewById(R.id.tv_course_class);
        mTvCourseIntro = findViewById(R.id.tv_course_intro);
        mRvCoursePage = findViewById(R.id.rv_course_page);
        mRvCourseMore = findViewById(R.id.rv_course_more);
        mLlCourseIntro = findViewById(R.id.ll_course_intro);
        mLlCoursePage = findViewById(R.id.ll_course_page);
        mLlCourseMore = findViewById(R.id.ll_course_more);
        mLlCourseComment = findViewById(R.id.ll_course_comment);
        mLlCourseCommentSend = findViewById(R.id.ll_course_comment_send);
        mLlCourseCommentMore = findViewById(R.id.ll_course_comment_more);
        mTvCourseComment = findViewById(R.id.tv_course_comment);
        mRvCourseComment = findViewById(R.id.rv_course_comment);

        mTvCourseSub.setOnClickListener(this);
        mTvCourseClass.setOnClickListener(this);
        mLlCourseCommentMore.setOnClickListener(this);
        mLlCourseCommentSend.setOnClickListener(this);
        initMoreRecyclerView();
        initPageRecyclerView();
        initCommentRecyclerView();

    }

    private void initMoreRecyclerView() {
        mRvCourseMore.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is turned off for this list and the other two, so they don't scroll on
        // their own inside the panel.
        mRvCourseMore.setNestedScrollingEnabled(false);
        mMoreAdapter = new CourseMoreAdapter(new ArrayList<>());
        mRvCourseMore.setAdapter(mMoreAdapter);
        mMoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the bean from the adapter's current data, which setCourseMore replaced, so
                // the position matches the row that was tapped.
                CourseMoreBean bean = mMoreAdapter.getData().get(position);
                Event mEvent = new Event();
                CourseDetailEvent mCourseEvent = new CourseDetailEvent();
                // Appending an empty string turns the id into text; an id of 42 makes the event
                // carry "42".
                mCourseEvent.setId(bean.getCourseId() + "");
                mEvent.setData(mCourseEvent);
                // Nothing here opens the course; a subscriber to Event on the default bus reacts
                // to it.
                EventBus.getDefault().post(mEvent);
            }
        });
    }

    private void initPageRecyclerView() {
        mRvCoursePage.setNestedScrollingEnabled(false);
        mRvCoursePage.setLayoutManager(new LinearLayoutManager(mContext));
        mPageAdapter = new CoursePageAdapter(new ArrayList<>());
        mRvCoursePage.setAdapter(mPageAdapter);
    }

    private void initCommentRecyclerView() {
        mRvCourseComment.setNestedScrollingEnabled(false);
        mRvCourseComment.setLayoutManager(new LinearLayoutManager(mContext));
        mCommentAdapter = new CourseCommentAdapter(new ArrayList<>());
        mRvCourseComment.setAdapter(mCommentAdapter);
    }

    @Override
    public void onClick(View view) {
        // The branch is picked by view id; ids with no branch do nothing here.
        if (view.getId() == R.id.tv_course_sub) {
            //订阅课程
            if (mListener != null) {
                mListener.payCourse();
            }
        } else if (view.getId() == R.id.tv_course_class) {
            //跳转课程所在班级
            CourseRouter mRouter = new CourseRouter();
            // mCategoryId comes from the last setCourseInfo call whose bean had a category name.
            mRouter.toClassDetail(mCategoryId);
        }
    }

    /**
     * Callback for the subscribe button; the host decides what happens when payment is requested.
     */
    public interface OnCoursePayListener {
        void payCourse();
    }

    public void setOnCoursePayListener(OnCoursePayListener listener) {
        mListener = listener;
    }

    public void setCourseInfo(CourseDetailBean bean) {
        // Casting mContext to Activity requires that this view be built with an Activity context.
        // While that activity is finishing, both the avatar image and its click handler are
        // skipped.
        if (!((Activity) mContext).isFinishing()) {
            ImageLoader.getInstance().displayCircleImage(mContext, bean.getUHeadImg(), mIvCouserTeacher);
            // Copied into a final local so the anonymous listener can capture it.
            final String uId = bean.getUId();
            mIvCouserTeacher.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppRouter mRouter = AppRouter.getInstance();
                    mRouter.toUserCard(uId);
                }
            });

        }
        // Each of the three tags below is shown only when its name is non-empty and hidden
        // otherwise, so a reused view never keeps an old tag.
        String majorName = bean.getMajorName();
        if (!TextUtils.isEmpty(majorName)) {
            mTvCourseMajor.setVisibility(VISIBLE);
            mTvCourseMajor.setText(majorName);
        } else {
            mTvCourseMajor.setVisibility(GONE);
        }
        String vocationName = bean.getVocationName();
        if (!TextUtils.isEmpty(vocationName)) {
            mTvCourseVocation.setVisibility(VISIBLE);
            mTvCourseVocation.setText(vocationName);
        } else {
            mTvCourseVocation.setVisibility(GONE);
        }
        String domainName = bean.getDomainName();
        if (!TextUtils.isEmpty(domainName)) {
            mTvCourseDomain.setVisibility(VISIBLE);
            mTvCourseDomain.setText(domainName);
        } else {
            mTvCourseDomain.setVisibility(GONE);
        }
        // When canWatch equals "1", the button is disabled and labelled "已购买", or "免费" when the
        // price is zero. The price stays visible in the light color unless it is zero.
        String canWatch = bean.getCanWatch();
        String price = bean.getPrice();
        if (canWatch.equals("1")) {
            mTvCoursePrice.setVisibility(VISIBLE);
            // A price of "19.90" is shown as ￥19.90.
            mTvCoursePrice.setText(String.format("￥%s", price));
            mTvCoursePrice.setTextColor(getResources().getColor(R.color.textLight));
            mTvCourseSub.setTextColor(getResources().getColor(R.color.textColorPrimary));
            mTvCourseSub.setEnabled(false);
            mTvCourseSub.setText("已购买");
            // A zero price is recognised only in the two spellings "0.00" and "0"; a price of
            // "0.0" would still be shown as ￥0.0.
            if (price.equals("0.00") || price.equals("0")) {
                mTvCoursePrice.setVisibility(GONE);
                mTvCourseSub.setText("免费");
            }
        } else {
            // Here the price uses a fixed hex color instead of a theme color. A non-zero price
            // enables the button with the "购买" label, so a tap reaches payCourse through onClick.
            mTvCoursePrice.setTextColor(Color.parseColor("#FB3A2F"));
            mTvCourseSub.setTextColor(getResources().getColor(R.color.white));
            if (price.equals("0.00") || price.equals("0")) {
                mTvCoursePrice.setVisibility(GONE);
                mTvCourseSub.setText("免费");
            } else {
                mTvCoursePrice.setVisibility(VISIBLE);
                mTvCoursePrice.setText(String.format("￥%s", price));
                mTvCourseSub.setEnabled(true);
                mTvCourseSub.setText("购买");
            }
        }
        // Whether the category row shows depends on the name, while the id stored here is what the
        // category click later routes with.
        if (!TextUtils.isEmpty(bean.getCategoryName())) {
            mCategoryId = bean.getCategoryId();
            mLlCourseClass.setVisibility(VISIBLE);
            // A category named X is shown as <<X>>.
            mTvCourseClass.setText("<<" + bean.getCategoryName() + ">>");
        } else {
            mLlCourseClass.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(bean.getSummary())) {
            mLlCourseIntro.setVisibility(VISIBLE);
            // The summary is parsed as HTML, so its markup is rendered rather than shown as raw
            // tags.
            mTvCourseIntro.setText(Html.fromHtml(bean.getSummary()));
        } else {
            mLlCourseIntro.setVisibility(GONE);
        }
    }

    /**
     * Shows at most the first two comments. With five comments, the first two appear and the
     * "more" row becomes visible; with two or fewer, that row stays hidden. A null or empty list
     * hides the whole comment section.
     */
    public void setCourseComment(List<CourseCommentBean> list) {
        if (list == null || list.size() == 0) {
            mLlCourseComment.setVisibility(GONE);
            return;
        }
        List<CourseCommentBean> newList = new ArrayList<>();
        if (list.size() > 2) {
            mLlCourseCommentMore.setVisibility(VISIBLE);
            // subList is a view backed by the caller's list, so its items are copied into a new
            // list before that list goes to the adapter.
            newList.addAll(list.subList(0, 2));
        } else {
            mLlCourseCommentMore.setVisibility(GONE);
            newList.addAll(list);
        }
        mLlCourseComment.setVisibility(VISIBLE);
        mCommentAdapter.setNewData(newList);
    }

    /**
     * A null or empty list hides the page section; otherwise the given list goes to the adapter
     * unchanged.
     */
    public void setCoursePage(List<String> list) {
        if (list != null && list.size() != 0) {
            mLlCoursePage.setVisibility(VISIBLE);
            mPageAdapter.setNewData(list);
        } else {
            mLlCoursePage.setVisibility(GONE);
        }
    }

    /**
     * Same pattern for related courses; the item click set up in initMoreRecyclerView reads from
     * the data passed here.
     */
    public void setCourseMore(List<CourseMoreBean> list) {
        if (list != null && list.size() != 0) {
            mMoreAdapter.setNewData(list);
            mLlCourseMore.setVisibility(VISIBLE);
        } else {
            mLlCourseMore.setVisibility(GONE);
        }
    }

}
