/*
 * Renders each topic as one image, loading the topic's image URL into the item_course_topic row
 * through the shared ImageLoader.
 */
package com.solvano.module.course.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvano.common.res.widget.image.ImageLoader;
import com.solvano.module.course.R;
import com.solvano.module.course.model.TopicListBean;

import java.util.List;

public class CourseTopicAdapter extends BaseQuickAdapter<TopicListBean, BaseViewHolder> {

    public CourseTopicAdapter(List<TopicListBean> data) {
        super(R.layout.item_course_topic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicListBean topic) {
        ImageView imageView = helper.getView(R.id.iv_item_topic);

        // Only the image is bound, and no other field of the topic is shown.
        ImageLoader.getInstance().displayImage(mContext, topic.getImgUrl(), imageView);
    }
}
