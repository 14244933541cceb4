/*
 * Binds course records to rows of the shared course list layout. For each row, convert fills a
 * circular cover image, the title, a "user | law firm" line, the play count, an optional mm:ss
 * duration row and a price label. The private formatTime helper turns the record's duration in
 * seconds into the mm:ss text.
 */
package com.solvano.module.course.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvano.common.res.widget.image.ImageLoader;
import com.solvano.module.course.R;
import com.solvano.module.course.model.CourseListBean;

import java.util.List;

/**
 * <课程列表> 界面的适配器
 */
public class CourseListAdapter extends BaseQuickAdapter<CourseListBean, BaseViewHolder> {

    /**
     * Each item uses item_course_list, and the given list becomes the base adapter's data.
     */
    public CourseListAdapter(List<CourseListBean> data) {
        super(R.layout.item_course_list, data);
    }

    /**
     * Called for every bound row, so each view is set on every call and recycled rows keep no
     * earlier values.
     */
    @Override
    protected void convert(BaseViewHolder helper, CourseListBean course) {
        ImageView imgCover = helper.getView(R.id.iv_item_course_img);
        TextView tvName = helper.getView(R.id.tv_item_course_title);
        TextView tvUser = helper.getView(R.id.tv_item_course_user);
        TextView tvDuration = helper.getView(R.id.tv_item_course_duration);
        LinearLayout llDuration = helper.getView(R.id.ll_item_course_duration);
        TextView tvPlays = helper.getView(R.id.tv_item_course_plays);
        TextView tvPrice = helper.getView(R.id.tv_item_course_price);

        // The cover shows the user's head image, not a course picture, drawn as a circle.
        String courseImg = course.getUHeadImg();
        String courseName = course.getTitle();
        String user = course.getUName();
        // Builds the user line, for example name "Li" and firm "Acme" give "Li  |  Acme". A null
        // or empty firm leaves just the name.
        StringBuilder sb = new StringBuilder();
        sb.append(user);
        String lawFirm = course.getLawFirm();
        if (!TextUtils.isEmpty(lawFirm)) {
            String seg = "  |  ";
            sb.append(seg);
            sb.append(lawFirm);
        }
        String duration = course.getCourseSeconds();
        String plays = "" + course.getWatchCount();
        String price = course.getPrice();

        ImageLoader.getInstance().displayCircleImage(mContext, courseImg, imgCover);
        tvName.setText(courseName);
        tvUser.setText(sb.toString());

        // The duration is a string of seconds. When it is null or empty the whole duration row is
        // hidden. Otherwise it is parsed and passed as milliseconds, so "95" becomes 95000 and
        // shows "01:35".
        if (!TextUtils.isEmpty(duration)) {
            int time = Integer.parseInt(duration);
            llDuration.setVisibility(View.VISIBLE);
            tvDuration.setText(formatTime("mm:ss", time * 1000));
        } else {
            llDuration.setVisibility(View.GONE);
        }
        tvPlays.setText(plays);

        // A null, empty, "0" or "0.00" price shows the free label. Anything else gets a full-width
        // currency sign, so "9.90" shows as "￥9.90".
        if (TextUtils.isEmpty(price) || price.equals("0.00") || price.equals("0")) {
            tvPrice.setText("免费");
        } else {
            tvPrice.setText("\uffe5" + price);
        }

    }

    /**
     * Minutes are total minutes and are not wrapped into hours: 3725000 ms gives minute 62 and
     * second 5, so "mm:ss" becomes "62:05". The lint warning is suppressed because String.format
     * uses the default locale.
     */
    @SuppressLint("DefaultLocale")
    private static String formatTime(String pattern, long milliseconds) {
        int minute = (int) (milliseconds / 60000);
        int second = (int) (milliseconds / 1000 % 60);
        String mm = String.format("%02d", minute);
        String ss = String.format("%02d", second);
        return pattern.replace("mm", mm).replace("ss", ss);
    }
}
