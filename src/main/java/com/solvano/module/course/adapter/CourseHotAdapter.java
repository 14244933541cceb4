/*
 * Binds popular courses to list rows: circular cover, title, author line, duration as minutes and
 * seconds, view count, and price. The duration in seconds is converted to milliseconds and passed
 * to formatTime. The price is shown as 免费 for zero or missing values.
 */
package com.solvano.module.course.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvano.common.res.widget.image.ImageLoader;
import com.solvano.module.course.R;
import com.solvano.module.course.model.CourseHotBean;

import java.util.List;

public class CourseHotAdapter extends BaseQuickAdapter<CourseHotBean, BaseViewHolder> {


    public CourseHotAdapter(List<CourseHotBean> data) {
        super(R.layout.item_course_list,data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CourseHotBean item) {

        ImageView ivImg = helper.getView(R.id.iv_item_course_img);
        TextView tvTitle = helper.getView(R.id.tv_item_course_title);
        TextView tvUser = helper.getView(R.id.tv_item_course_user);
        TextView tvDuration = helper.getView(R.id.tv_item_course_duration);
        LinearLayout llDuration = helper.getView(R.id.ll_item_course_duration);
        TextView tvPlay = helper.getView(R.id.tv_item_course_plays);
        TextView tvPrice = helper.getView(R.id.tv_item_course_price);
        ImageLoader.getInstance().displayCircleImage(mContext, item.getPicUrl(), ivImg);

        tvTitle.setText(item.getTitle());

        // The author line is the name, followed by "  |  firm" only when a law firm is set. For
        // example, name "Li" with firm "X" gives "Li  |  X".
        StringBuilder userStr = new StringBuilder();
        userStr.append(item.getUName());
        String uLawFirm = item.getULawFirm();
        if(!TextUtils.isEmpty(uLawFirm)) {
            userStr.append("  |  ").append(uLawFirm);
        }
        tvUser.setText(userStr.toString());

        int courseSeconds = item.getCourseSeconds();
        llDuration.setVisibility(View.VISIBLE);
        // Seconds are converted to milliseconds. For example, 125 s becomes 125000 ms, which is
        // shown as "02:05".
        tvDuration.setText(formatTime("mm:ss", courseSeconds * 1000));

        tvPlay.setText(item.getBrowseCount() + "");

        String price = item.getPrice();
        // Only an empty price or the exact strings "0.00" and "0" count as free. Anything else is
        // shown as ￥ followed by the raw string.
        if(TextUtils.isEmpty(price) || price.equals("0.00") || price.equals("0")) {
            tvPrice.setText("免费");
        }else{
            tvPrice.setText("￥" + price);
        }
    }

    @SuppressLint("DefaultLocale")
    private static String formatTime(String pattern, long milli) {
        int m = (int) (milli / DateUtils.MINUTE_IN_MILLIS);
        int s = (int) ((milli / DateUtils.SECOND_IN_MILLIS) % 60);
        String mm = String.format("%02d", m);
        String ss = String.format("%02d", s);
        return pattern.replace("mm", mm).replace("ss", ss);
    }
}
