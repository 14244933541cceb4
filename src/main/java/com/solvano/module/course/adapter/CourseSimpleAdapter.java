/*
 * Binds the courses nested in a ClassListBean to a compact row that shows only the title and a
 * price label.
 */
package com.solvano.module.course.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvano.module.course.R;
import com.solvano.module.course.model.ClassListBean;

import java.util.List;

public class CourseSimpleAdapter extends BaseQuickAdapter<ClassListBean.CourseListBean, BaseViewHolder> {

    public CourseSimpleAdapter(List<ClassListBean.CourseListBean> data) {
        super(R.layout.item_course_simple, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassListBean.CourseListBean course) {
        TextView name = helper.getView(R.id.tv_course_simple_name);
        TextView price = helper.getView(R.id.tv_course_simple_price);

        name.setText(course.getTitle());
        // A price of "0" or "0.00" shows the free label. Any other value is formatted with a
        // full-width currency sign, so "19.00" shows as "￥19.00".
        if (course.getPrice().equals("0") || course.getPrice().equals("0.00")) {
            price.setText("免费");
        } else {
            price.setText(String.format("\uffe5%s", course.getPrice()));
        }

    }
}
