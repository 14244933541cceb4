/*
 * Fills the same course row layout from the related-course records on the course detail screen.
 * Unlike the list adapter, the cover comes from the course picture, the duration is an int that is
 * always shown, and plays come from the browse count. A public static formatTime does the mm:ss
 * conversion.
 */
package com.solvano.module.course.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvano.common.res.widget.image.ImageLoader;
import com.solvano.module.course.R;
import com.solvano.module.course.model.CourseMoreBean;

import java.util.List;

/**
 * <课程详情>更多课程适配器
 */
public class CourseMoreAdapter extends BaseQuickAdapter<CourseMoreBean, BaseViewHolder> {
    /**
     * Reuses item_course_list, so row views have the same ids as in CourseListAdapter.
     */
    public CourseMoreAdapter(@Nullable List<CourseMoreBean> data) {
        super(R.layout.item_course_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseMoreBean course) {
        ImageView imgCover = helper.getView(R.id.iv_item_course_img);
        TextView tvName = helper.getView(R.id.tv_item_course_title);
        TextView tvUser = helper.getView(R.id.tv_item_course_user);
        TextView tvDuration = helper.getView(R.id.tv_item_course_duration);
        TextView tvPlays = helper.getView(R.id.tv_item_course_plays);
        TextView tvPrice = helper.getView(R.id.tv_item_course_price);

        // The cover uses the course picture URL, still drawn as a circle.
        String courseImg = course.getPicUrl();
        String courseName = course.getTitle();
        String user = course.getUName();
        StringBuilder sb = new StringBuilder();
        sb.append(user);
        String lawFirm = course.getULawFirm();
        if (!TextUtils.isEmpty(lawFirm)) {
            String seg = "  |  ";
            sb.append(seg);
            sb.append(lawFirm);
        }
        // Seconds arrive as an int, so there is no parsing step and no hidden state. Zero shows
        // "00:00", and 125 becomes 125000 ms, which shows "02:05".
        int duration = course.getCourseSeconds();
        String plays = "" + course.getBrowseCount();
        String price = course.getPrice();

        ImageLoader.getInstance().displayCircleImage(mContext, courseImg, imgCover);
        tvName.setText(courseName);
        tvUser.setText(sb.toString());
        tvDuration.setText(formatTime("mm:ss", duration * 1000));
        tvPlays.setText(plays);

        // Only the exact string "0.00" shows the free label. For example "0" would be shown as
        // "￥0".
        if (price.equals("0.00")) {
            tvPrice.setText("免费");
        } else {
            tvPrice.setText("\uffe5" + price);
        }
    }

    /**
     * Public and static, so other code can call it without an adapter. It uses the same arithmetic
     * as the list adapter's private copy, with total minutes and no hour wrap.
     */
    @SuppressLint("DefaultLocale")
    public static String formatTime(String pattern, long milliseconds) {
        int minute = (int) (milliseconds / 60000);
        int second = (int) (milliseconds / 1000 % 60);
        String mm = String.format("%02d", minute);
        String ss = String.format("%02d", second);
        return pattern.replace("mm", mm).replace("ss", ss);
    }
}
