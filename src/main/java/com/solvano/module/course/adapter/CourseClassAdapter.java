/*
 * Binds class entries with cover, title, description, counts, an embedded CourseSimpleView preview
 * of the class's courses, and a pay button. Share and pay taps are reported through the adapter's
 * child-click mechanism.
 */
package com.solvano.module.course.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvano.common.res.widget.image.ImageLoader;
import com.solvano.common.res.widget.selector.RTextView;
import com.solvano.module.course.R;
import com.solvano.module.course.model.ClassListBean;
import com.solvano.module.course.view.CourseSimpleView;

import java.util.List;

public class CourseClassAdapter extends BaseQuickAdapter<ClassListBean, BaseViewHolder> {

    public CourseClassAdapter(List<ClassListBean> data) {
        super(R.layout.item_course_class, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassListBean item) {

        // Lets the adapter's item-child click listener receive taps on share and pay.
        helper.addOnClickListener(R.id.iv_item_class_share);
        helper.addOnClickListener(R.id.tv_item_class_pay);

        ImageView ivImg = helper.getView(R.id.iv_item_class_img);
        ImageLoader.getInstance().displayImage(mContext, item.getImgUrl(), ivImg);

        TextView tvTitle = helper.getView(R.id.tv_item_class_title);
        TextView tvIntro = helper.getView(R.id.tv_item_class_intro);
        TextView tvStudent = helper.getView(R.id.tv_item_class_student);
        TextView tvCourse = helper.getView(R.id.tv_item_class_course);
        RTextView tvPay = helper.getView(R.id.tv_item_class_pay);

        // A nested view that is given the class's course list.
        CourseSimpleView courseView = helper.getView(R.id.course_simple);

        tvTitle.setText(item.getTitle());
        tvIntro.setText(item.getDescription());
        // Counts are written only when non-empty; otherwise the view is cleared.
        if (!TextUtils.isEmpty(item.getSubNum())) {
            tvStudent.setText("同学：" + item.getSubNum());
        } else {
            tvStudent.setText("");
        }
        if (!TextUtils.isEmpty(item.getCourseCount())) {
            tvCourse.setText("课程：" + item.getCourseCount());
        } else {
            tvCourse.setText("");
        }

        helper.addOnClickListener(R.id.iv_item_class_share);

        // A class with zero courses hides the preview instead of passing it an empty list.
        if(item.getCourseList().size() == 0){
            courseView.setVisibility(View.GONE);
        }else{
            courseView.setVisibility(View.VISIBLE);
            courseView.setCourseData(item.getCourseList());
        }

        // Only a subscribed class disables the button. Unlike ClassListAdapter, a free class keeps
        // the button tappable and labels it 免费. A paid class shows its subBtnTitle.
        if ("true".equals(item.getYesOrNoPay())) {
            tvPay.setText("已订阅");
            tvPay.setClickable(false);
        } else {
            tvPay.setClickable(true);
            if ("true".equals(item.getFree())) {
                tvPay.setText("免费");
            } else {
                tvPay.setText(item.getSubBtnTitle());
            }
        }


    }
}
