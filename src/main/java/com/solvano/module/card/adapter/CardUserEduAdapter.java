/*
 * Shows saved education entries read-only: school, degree, a date range and a college and major
 * line per row, with a divider view shown on every row but the last.
 */
package com.solvano.module.card.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvano.module.card.R;
import com.solvano.module.card.model.UserCardInfoBean;

import java.util.List;

public class CardUserEduAdapter extends BaseQuickAdapter<UserCardInfoBean.EducationsEntity, BaseViewHolder> {

    public CardUserEduAdapter(@Nullable List<UserCardInfoBean.EducationsEntity> data) {
        super(R.layout.item_card_info_edu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCardInfoBean.EducationsEntity item) {
        TextView tvSchool = helper.getView(R.id.tv_item_edu_school);
        TextView tvTimes = helper.getView(R.id.tv_item_edu_time);
        TextView tvName = helper.getView(R.id.tv_item_edu_name);
        TextView tvMajor = helper.getView(R.id.tv_item_edu_major);
        // With three entries, positions 0 and 1 keep the divider and position 2 hides it; binding
        // always sets it, as rows are recycled.
        helper.getView(R.id.view_edu_divider).setVisibility(helper.getAdapterPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);
        // A null school or degree shows as empty text.
        tvSchool.setText(item.getSchoolName());
        tvName.setText(item.getDegree());

        // Dates appear only when a start time exists, else the line is cleared; with no end time
        // they read, e.g., "2010——至今".
        if (!TextUtils.isEmpty(item.getStartTime())) {
            if (TextUtils.isEmpty(item.getEndTime())) {
                tvTimes.setText(String.format("%s——%s", item.getStartTime(), "至今"));
            } else {
                tvTimes.setText(String.format("%s——%s", item.getStartTime(), item.getEndTime()));
            }
        } else {
            // Cleared so a recycled row drops the previous dates.
            tvTimes.setText("");
        }
        String college = item.getCollegeName();
        String major = item.getProfessionName();
        StringBuilder builder = new StringBuilder();

        // College "A" and major "B" give "A  |  B"; the separator is added only with a major, so a
        // major alone reads "  |  B" and a college alone reads "A".
        if (!TextUtils.isEmpty(college)) {
            builder.append(college);
        }
        if (!TextUtils.isEmpty(major)) {
            builder.append("  |  ");
            builder.append(major);
        }
        // When both college and major are empty, the line shows empty.
        tvMajor.setText(builder.toString());
    }
}
