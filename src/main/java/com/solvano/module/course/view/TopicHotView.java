/*
 * Shows a banner carousel of topics under a header row that opens the full topic list.
 * setCourseTopicList hides the whole view when it gets no topics. Otherwise it makes the view
 * visible, installs a page click that opens the tapped topic's detail, and hands the list to the
 * banner. The banner gets a holder creator that makes a CourseBannerViewHolder for each page.
 */
package com.solvano.module.course.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.solvano.module.course.R;
import com.solvano.module.course.model.TopicBannerBean;
import com.solvano.module.course.router.CourseRouter;
import com.solvano.module.course.ui.CourseBannerViewHolder;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.List;

public class TopicHotView extends FrameLayout {

    protected Context mContext;
    private MZBannerView mBannerView;
    private LinearLayout mLlCourseTopic;

    public TopicHotView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public TopicHotView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        initViews();
    }

    private void initViews() {
        inflate(mContext, R.layout.view_course_topic, this);
        mBannerView = findViewById(R.id.banner_course);
        mLlCourseTopic = findViewById(R.id.ll_course_topic);
        mLlCourseTopic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CourseRouter.toTopicList();
            }
        });
    }

    public void setCourseTopicList(final List<TopicBannerBean> list) {
        if (list == null || list.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The listener captures this call's list, so page index i is looked up in the same list
        // that is given to setPages below.
        mBannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                String id = list.get(i).getId();
                CourseRouter mRouter = new CourseRouter();
                mRouter.toTopicDetail(id);
            }
        });
        // The creator returns a new CourseBannerViewHolder each time the banner asks for one.
        mBannerView.setPages(list, new MZHolderCreator<CourseBannerViewHolder>() {

            @Override
            public CourseBannerViewHolder createViewHolder() {
                return new CourseBannerViewHolder();
            }
        });
    }
}
