/*
 * Binds each education entry to an editable row. Saved entries (non-null id) show school, dates
 * and degree, with blanks for empty values. The college and major boxes copy every edit back into
 * the bound entry, so the adapter's data list holds what the user typed. Taps on the school, date
 * and degree layouts and on the delete label reach the caller through the library's item-child
 * click callback.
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
import com.solvano.module.card.model.UserEduInfoBean;

import java.util.List;

public class CardEditEduAdapter extends BaseQuickAdapter<UserEduInfoBean, BaseViewHolder> {

    public CardEditEduAdapter(@Nullable List<UserEduInfoBean> data) {
        super(R.layout.item_user_card_edu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserEduInfoBean item) {
        // A null id marks a row not saved yet; its fields show what the pickers have set on it.
        if (item.getId() != null) {
            String eduName = item.getDegree();
            String school = item.getSchoolName();
            String start = item.getStartTime();
            String end = item.getEndTime();

            if (!TextUtils.isEmpty(school))
                helper.setText(R.id.tv_card_edu_school, school);
            else
                helper.setText(R.id.tv_card_edu_school, "");
            // Each text view is set on every bind, even to empty, because a recycled row still
            // shows the last entry's values.
            if (!TextUtils.isEmpty(start))
                helper.setText(R.id.tv_card_edu_start, start);
            else
                helper.setText(R.id.tv_card_edu_start, "");
            if (!TextUtils.isEmpty(end)) {
                helper.setText(R.id.tv_card_edu_end, end);
            } else {
                // A saved entry with no end date reads as ongoing; an unsaved one shows its end
                // time as set.
                helper.setText(R.id.tv_card_edu_end, "至今");
            }
            if (!TextUtils.isEmpty(eduName)) {
                helper.setText(R.id.tv_card_edu_name, eduName);
            } else {
                helper.setText(R.id.tv_card_edu_name, "");
            }
        } else {
            // Values go in as they are, so a null field shows as empty text.
            helper.setText(R.id.tv_card_edu_school, item.getSchoolName());
            helper.setText(R.id.tv_card_edu_start, item.getStartTime());
            helper.setText(R.id.tv_card_edu_end, item.getEndTime());
            helper.setText(R.id.tv_card_edu_name, item.getDegree());
        }

        // College and major are filled from item, and from here on typing in them updates item;
        // isCollege picks which field is written.
        EditText etCollege = helper.getView(R.id.et_card_edu_college);
        EditText etMajor = helper.getView(R.id.et_card_edu_major);
        setInputListener(etCollege, item, true);
        setInputListener(etMajor, item, false);

        // These clicks are not handled here; the ids tell the caller which part of the row was
        // tapped.
        helper.addOnClickListener(R.id.ll_card_edu_school);
        helper.addOnClickListener(R.id.ll_card_edu_start);
        helper.addOnClickListener(R.id.ll_card_edu_end);
        helper.addOnClickListener(R.id.ll_card_edu_name);
        helper.addOnClickListener(R.id.tv_card_edu_delete);
    }

    private void setInputListener(EditText editText, UserEduInfoBean infoBean, boolean isCollege) {
        // Drop the watcher of the item bound before, so refilling this recycled row does not write
        // into that item.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        // setText runs after the old watcher is gone and before the new one is added, so filling
        // the box writes into neither entry.
        editText.setText(isCollege ? infoBean.getCollegeName() : infoBean.getProfessionName());

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isCollege) {
                    // Each change stores the whole text, so clearing the box stores an empty
                    // string, not null.
                    infoBean.setCollegeName(s.toString());
                } else {
                    infoBean.setProfessionName(s.toString());
                }
            }
        };
        editText.addTextChangedListener(textWatcher);
        // The tag holds this watcher so the next bind can remove it.
        editText.setTag(textWatcher);
    }

}
