/*
 * Page holder for the MZBanner carousel. createView inflates the item layout and keeps its rounded
 * image view, then onBind loads the TopicBannerBean's image URL into that view through the shared
 * ImageLoader. createView must run before onBind, which depends on the cached mImageView.
 */
package com.solvano.module.course.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.solvano.common.res.widget.image.ImageLoader;
import com.solvano.module.course.R;
import com.solvano.module.course.model.TopicBannerBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class CourseBannerViewHolder implements MZViewHolder<TopicBannerBean> {

    /**
     * Set only in createView, so each holder instance binds the single view it created.
     */
    private RoundedImageView mImageView;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_bannber, null);
        mImageView = view.findViewById(R.id.iv_course_banner);
        return view;
    }

    @Override
    public void onBind(Context context, int position, TopicBannerBean data) {
        ImageLoader.getInstance().displayImage(context, data.getImg(), mImageView);
    }
}
