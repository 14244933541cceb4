/*
 * Binds each position entry to a row whose edit box shows the entry's social post and copies every
 * edit back into that entry, so the data list holds the typed text. The delete label is reported
 * through the item-child click callback.
 */
package com.solvano.module.card.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvano.module.card.R;
import com.solvano.module.card.model.UserPositionInfoBean;

import java.util.List;

public class CardEditPositionAdapter extends BaseQuickAdapter<UserPositionInfoBean, BaseViewHolder> {

    public CardEditPositionAdapter(@Nullable List<UserPositionInfoBean> data) {
        super(R.layout.item_user_card_position, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPositionInfoBean item) {
        EditText positionEdt = helper.getView(R.id.et_card_position_name);
        // Drop the watcher of the item bound before, so refilling this recycled row does not write
        // into that item.
        if (positionEdt.getTag() instanceof TextWatcher) {
            positionEdt.removeTextChangedListener((TextWatcher) positionEdt.getTag());
        }
        // Null or empty shows as a blank box, clearing text left from a recycled row.
        if (!TextUtils.isEmpty(item.getSocialPost()))
            positionEdt.setText(item.getSocialPost());
        else
            positionEdt.setText("");

        helper.addOnClickListener(R.id.tv_card_position_delete);

        // Added after setText, so filling the box does not write back into the entry.
        setInputListener(positionEdt, item);
    }

    private void setInputListener(EditText positionEdt, UserPositionInfoBean infoBean) {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the whole text on each change; an emptied box stores an empty string.
                infoBean.setSocialPost(s.toString());

            }
        };
        positionEdt.addTextChangedListener(textWatcher);
        // The tag holds this watcher so the next bind can remove it.
        positionEdt.setTag(textWatcher);
    }
}
