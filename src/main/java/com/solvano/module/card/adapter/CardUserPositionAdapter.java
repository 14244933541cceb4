/*
 * Shows each social post entry read-only as a single text line per row.
 */
package com.solvano.module.card.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvano.module.card.R;
import com.solvano.module.card.model.UserCardInfoBean;

import java.util.List;

public class CardUserPositionAdapter extends BaseQuickAdapter<UserCardInfoBean.SocialpostsEntity, BaseViewHolder> {

    public CardUserPositionAdapter(@Nullable List<UserCardInfoBean.SocialpostsEntity> data) {
        super(R.layout.item_card_info_position, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCardInfoBean.SocialpostsEntity item) {
        TextView tvPosition = helper.getView(R.id.tv_item_card_position);
        // Set on every bind, so a recycled row never keeps the last entry's text; null shows
        // empty.
        tvPosition.setText(item.getSocialPost());
    }

}
