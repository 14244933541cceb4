/*
 * Binds each project entry to a row with an edit box for its archive text. Typing copies the text
 * into the entry and marks it personal, and the delete label is reported through the item-child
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
import com.solvano.module.card.model.UserProjectInfoBean;

import java.util.List;

public class CardEditProjectAdapter extends BaseQuickAdapter<UserProjectInfoBean, BaseViewHolder> {

    public CardEditProjectAdapter(@Nullable List<UserProjectInfoBean> data) {
        super(R.layout.item_user_card_project, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserProjectInfoBean item) {
        EditText projectEdt = helper.getView(R.id.et_card_project_name);
        // Drop the watcher of the item bound before, so refilling this recycled row does not write
        // into that item.
        if (projectEdt.getTag() instanceof TextWatcher) {
            projectEdt.removeTextChangedListener((TextWatcher) projectEdt.getTag());
        }
        // Null or empty shows blank, clearing text left from a recycled row.
        if (!TextUtils.isEmpty(item.getArchive()))
            projectEdt.setText(item.getArchive());
        else
            projectEdt.setText("");

        // Only entries without a doc id can be typed into; one with a doc id shows a box with no
        // cursor that cannot take focus, so its text stays as loaded.
        boolean isEditTxt = TextUtils.isEmpty(item.getDocId());
        projectEdt.setCursorVisible(isEditTxt);
        projectEdt.setFocusable(isEditTxt);
        projectEdt.setFocusableInTouchMode(isEditTxt);

        helper.addOnClickListener(R.id.tv_card_project_delete);

        // The watcher is added after setText, so loading the box neither changes the archive nor
        // sets the type.
        setInputListener(projectEdt, item);
    }

    private void setInputListener(EditText projectEdt, UserProjectInfoBean infoBean) {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                infoBean.setArchive(s.toString());
                // Any edit, even one that clears the box, sets the type to personal.
                infoBean.setType("personal");
            }
        };
        projectEdt.addTextChangedListener(textWatcher);
        // The tag holds this watcher so the next bind can remove it.
        projectEdt.setTag(textWatcher);
    }

}
