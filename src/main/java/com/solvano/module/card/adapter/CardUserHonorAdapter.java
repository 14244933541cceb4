/*
 * Shows honor entries read-only, a name and a finish time per row, with the divider hidden on the
 * last row.
 */
package com.solvano.module.card.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvano.module.card.R;
import com.solvano.module.card.model.UserCardInfoBean;

import java.util.List;

public class CardUserHonorAdapter extends BaseQuickAdapter<UserCardInfoBean.RoyalsEntity, BaseViewHolder> {

    public CardUserHonorAdapter(@Nullable List<UserCardInfoBean.RoyalsEntity> data) {
        super(R.layout.item_card_info_honor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCardInfoBean.RoyalsEntity item) {
        TextView tvName = helper.getView(R.id.tv_item_honor_name);
        TextView tvTimes = helper.getView(R.id.tv_item_honor_time);
        TextView tvFile = helper.getView(R.id.tv_item_honor_file);

        // Set on every bind because rows are recycled; e.g. of two entries only position 1 hides
        // it.
        helper.getView(R.id.view_honor_divider).setVisibility(helper.getAdapterPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);

        tvName.setText(item.getRoyal());
        // The finish time is shown as stored, with no fallback text for a missing value.
        tvTimes.setText(item.getFinishTime());
    }
}
