/*
 * Renders work history entries as rows of company, position and a start–end period, hiding the
 * divider under the final row; an entry without an end time gets a fixed label in place of the end
 * date.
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

public class CardUserWorkAdapter extends BaseQuickAdapter<UserCardInfoBean.WorksEntity, BaseViewHolder> {

    public CardUserWorkAdapter(@Nullable List<UserCardInfoBean.WorksEntity> data) {
        super(R.layout.item_card_info_work, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCardInfoBean.WorksEntity item) {
        TextView company = helper.getView(R.id.tv_item_work_company);
        TextView timeLimit = helper.getView(R.id.tv_item_work_time);
        TextView position = helper.getView(R.id.tv_item_work_position);
        View divider = helper.getView(R.id.view_work_divider);

        // The divider hides only on the last row: with three entries, position 2 equals size 3
        // minus 1, so it is GONE, while positions 0 and 1 keep it VISIBLE; both states are set
        // because rows are reused.
        divider.setVisibility(helper.getAdapterPosition() == mData.size() - 1 ? View.GONE : View.VISIBLE);
        company.setText(item.getCompanyName());
        position.setText(item.getWorkPort());
        if (TextUtils.isEmpty(item.getEndTime())) {
            timeLimit.setText(String.format("%s——%s", item.getStartTime(), "至今"));
        } else {
            timeLimit.setText(String.format("%s——%s", item.getStartTime(), item.getEndTime()));
        }
    }
}
