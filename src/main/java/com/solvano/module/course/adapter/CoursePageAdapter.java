/*
 * Shows a list of image URLs, each loaded into the single ImageView of an item_course_page row
 * through the shared ImageLoader.
 */
package com.solvano.module.course.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvano.common.res.widget.image.ImageLoader;
import com.solvano.module.course.R;

import java.util.List;

/**
 * 圖片适配器
 */
public class CoursePageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The list items are the URLs themselves, and the data may be null.
     */
    public CoursePageAdapter(@Nullable List<String> data) {
        super(R.layout.item_course_page, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String imgUrl) {
        ImageView imgCover = helper.getView(R.id.iv_item_course_page);

        // Loads as a plain image, unlike the circular covers in the course rows.
        ImageLoader.getInstance().displayImage(mContext, imgUrl, imgCover);
    }
}
