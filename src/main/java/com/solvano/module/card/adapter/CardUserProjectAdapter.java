/*
 * Renders each archive entry of a user card as one text row, coloured green when the entry has a
 * doc id and gray when it has none.
 */
package com.solvano.module.card.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvano.module.card.R;
import com.solvano.module.card.model.UserCardInfoBean;

import java.util.List;

public class CardUserProjectAdapter extends BaseQuickAdapter<UserCardInfoBean.ArchivesEntity, BaseViewHolder> {

    public CardUserProjectAdapter(@Nullable List<UserCardInfoBean.ArchivesEntity> data) {
        super(R.layout.item_card_info_project, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCardInfoBean.ArchivesEntity item) {
        TextView project = helper.getView(R.id.tv_item_card_project);
        if (!TextUtils.isEmpty(item.getArchive())) {
            project.setText(item.getArchive());
        } else {
            project.setText("");
        }
        // Both colours are set explicitly because rows are reused, so an entry without a doc id
        // never keeps a previous row's green.
        if (!TextUtils.isEmpty(item.getDocId())) {
            project.setTextColor(Color.parseColor("#20b490"));
        } else {
            project.setTextColor(Color.parseColor("#888888"));
        }
    }
}
