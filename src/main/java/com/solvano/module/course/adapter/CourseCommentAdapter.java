/*
 * Binds course comments to rows: a circular avatar, the author name taken from parent_user_name,
 * the comment text and the creation time string.
 */
package com.solvano.module.course.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvano.common.res.widget.image.ImageLoader;
import com.solvano.module.course.R;
import com.solvano.module.course.model.CourseCommentBean;

import java.util.List;

public class CourseCommentAdapter extends BaseQuickAdapter<CourseCommentBean, BaseViewHolder> {


    public CourseCommentAdapter(List<CourseCommentBean> data) {
        super(R.layout.item_course_comment, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CourseCommentBean item) {

        ImageView ivImg = helper.getView(R.id.iv_course_comment_img);
        TextView tvName = helper.getView(R.id.tv_course_comment_name);
        TextView tvContent = helper.getView(R.id.tv_course_comment_content);
        TextView tvTime = helper.getView(R.id.tv_course_comment_time);
        TextView tvReply = helper.getView(R.id.tv_course_comment_reply);

        // The avatar is loaded as a circle from the comment's img URL.
        ImageLoader.getInstance().displayCircleImage(mContext, item.getImg(), ivImg);

        tvName.setText(item.getParent_user_name());
        tvContent.setText(item.getContent());
        // The time is shown as the raw string from the bean, with no formatting here.
        tvTime.setText(item.getCreate_time());

    }


}
