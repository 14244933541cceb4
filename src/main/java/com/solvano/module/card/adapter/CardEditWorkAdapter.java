/*
 * Binds each work entry to a row with company and post edit boxes and start and end date labels.
 * Saved entries (non-null id) show blanks for missing dates and "至今" for a missing end; unsaved
 * ones show dates as set. Both boxes write typed text back into the bound entry. The date layouts
 * and the delete label are reported through the item-child click callback.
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
import com.solvano.module.card.model.UserWorkInfoBean;

import java.util.List;

public class CardEditWorkAdapter extends BaseQuickAdapter<UserWorkInfoBean, BaseViewHolder> {

    public CardEditWorkAdapter(@Nullable List<UserWorkInfoBean> data) {
        super(R.layout.item_user_card_work, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserWorkInfoBean item) {
        EditText company = helper.getView(R.id.et_card_work_company);
        EditText position = helper.getView(R.id.et_card_work_position);
        if (item.getId() != null) {
            String start = item.getStartTime();
            String end = item.getEndTime();

            if (!TextUtils.isEmpty(start))
                helper.setText(R.id.tv_card_work_start, start);
            else
                helper.setText(R.id.tv_card_work_start, "");
            if (!TextUtils.isEmpty(end))
                helper.setText(R.id.tv_card_work_end, end);
            else {
                helper.setText(R.id.tv_card_work_end, "至今");
            }
        } else {
            // A row not saved yet shows the dates the pickers have set on it.
            helper.setText(R.id.tv_card_work_start, item.getStartTime());
            helper.setText(R.id.tv_card_work_end, item.getEndTime());
        }

        // Same entry for both boxes; the flag picks whether the box edits the company name or the
        // post.
        setInputListener(company, item, true);
        setInputListener(position, item, false);

        helper.addOnClickListener(R.id.ll_card_work_start);
        helper.addOnClickListener(R.id.ll_card_work_end);
        helper.addOnClickListener(R.id.tv_card_work_delete);
    }

    /**
     * Called twice per bind, once for each box, each time replacing that box's watcher.
     */
    private void setInputListener(EditText editText, UserWorkInfoBean infoBean, boolean isCompany) {
        // drop the watcher of a previously bound item before refilling the recycled view
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }

        String name = infoBean.getCompanyName();
        String post = infoBean.getWorkPort();

        if (isCompany) {
            // Null or empty shows blank, so a recycled row loses the last entry's text.
            editText.setText(TextUtils.isEmpty(name) ? "" : name);
        } else {
            editText.setText(TextUtils.isEmpty(post) ? "" : post);
        }

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isCompany) {
                    // Reads the box itself rather than s; both hold the new text here, and an
                    // emptied box stores an empty string.
                    infoBean.setCompanyName(editText.getText().toString());
                } else {
                    infoBean.setWorkPort(editText.getText().toString());
                }
            }

        };
        // Added after setText so filling the box does not echo into the entry; the tag keeps it
        // for removal on the next bind.
        editText.addTextChangedListener(textWatcher);
        editText.setTag(textWatcher);
    }
}
