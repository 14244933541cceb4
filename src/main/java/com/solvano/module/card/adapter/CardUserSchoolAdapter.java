/*
 * Shows each school from a list, such as a search result, as a single name row; BaseQuickAdapter
 * calls convert for each visible item of the list passed to the constructor.
 */
package com.solvano.module.card.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvano.module.card.R;
import com.solvano.module.card.model.UserSchoolBean;

import java.util.List;

public class CardUserSchoolAdapter extends BaseQuickAdapter<UserSchoolBean, BaseViewHolder> {

    public CardUserSchoolAdapter(@Nullable List<UserSchoolBean> data) {
        // The layout must contain tv_item_school_name, the only view convert writes to.
        super(R.layout.item_card_info_shcool, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserSchoolBean item) {
        // An empty name shows an empty row, so a reused row never keeps another school's name.
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_item_school_name, item.getName());
        } else {
            helper.setText(R.id.tv_item_school_name, "");
        }
    }
}
