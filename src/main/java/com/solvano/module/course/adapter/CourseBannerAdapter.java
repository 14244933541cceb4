/*
 * Pages a fixed list of banner images. Each page is a freshly inflated view that is added to the
 * container, returned as its own key, and removed again on destroy.
 */
package com.solvano.module.course.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.solvano.common.res.widget.image.ImageLoader;
import com.solvano.module.course.R;
import com.solvano.module.course.model.TopicBannerBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CourseBannerAdapter extends PagerAdapter {

    private List<TopicBannerBean> banners = new ArrayList<>();

    private Context mContext;

    public CourseBannerAdapter(Context context, List<TopicBannerBean> data) {
        // The items are copied into this adapter's own list. Later changes to the caller's list do
        // not change getCount.
        banners.clear();
        banners.addAll(data);
        mContext = context;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent; the next lines attach it to the container explicitly.
        View contentView = View.inflate(mContext, R.layout.item_course_bannber, null);

        RoundedImageView ivImg = contentView.findViewById(R.id.iv_course_banner);
        String imgUrl = banners.get(position).getImg();
        ImageLoader.getInstance().displayImage(mContext,imgUrl,ivImg);

        container.addView(contentView);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return contentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This works because instantiateItem returned the page view itself as the key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches the key to its page by identity, as the view is its own key.
        return view == object;
    }
}
