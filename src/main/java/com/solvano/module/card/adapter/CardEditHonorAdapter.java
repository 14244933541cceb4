package com.solvano.module.card.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvano.common.res.widget.image.ImageLoader;
import com.solvano.module.card.R;
import com.solvano.module.card.model.UserHonorInfoBean;

import java.util.List;

/**
 * Edit list for honor rows; the name box writes into the bound bean, and the year and picture come
 * from host pickers.
 */
public class CardEditHonorAdapter extends BaseQuickAdapter<UserHonorInfoBean, BaseViewHolder> {

    public CardEditHonorAdapter(@Nullable List<UserHonorInfoBean> data) {
        super(R.layout.item_user_card_honor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHonorInfoBean item) {
        EditText etName = helper.getView(R.id.et_card_honor_name);
        ImageView honorFile = helper.getView(R.id.iv_card_honor_file);
        if (item.getId() != null) {
            String url = item.getImgUrl();
            String start = item.getFinishTime();

            if (!TextUtils.isEmpty(start))
                helper.setText(R.id.tv_card_honor_year, start);
            else
                helper.setText(R.id.tv_card_honor_year, "");
            // The picture is loaded only when a URL exists; else it is cleared, as for a new row.
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.getInstance().displayImage(mContext, url, honorFile);
            } else {
                honorFile.setImageDrawable(null);
            }
        } else {
            helper.setText(R.id.tv_card_honor_year, item.getFinishTime());
            // A new row clears the picture so a recycled view does not show an earlier one.
            honorFile.setImageDrawable(null);
        }

        // The name box is filled from this item, and typing in it updates royal on this item.
        setInputListener(etName, item);

        helper.addOnClickListener(R.id.ll_card_honor_year);
        helper.addOnClickListener(R.id.rl_card_honor_file);
        // Both the picture and its container report taps, so a touch on either one reaches the
        // host.
        helper.addOnClickListener(R.id.iv_card_honor_file);
        helper.addOnClickListener(R.id.tv_card_honor_delete);
    }

    private void setInputListener(EditText etHonorName, UserHonorInfoBean infoBean) {
        // Drop the watcher of the item bound before, so refilling this recycled row does not write
        // into that item. A null name shows as empty text.
        if (etHonorName.getTag() instanceof TextWatcher) {
            etHonorName.removeTextChangedListener((TextWatcher) etHonorName.getTag());
        }
        etHonorName.setText(infoBean.getRoyal());

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the whole text after each change; an emptied box stores "".
                infoBean.setRoyal(s.toString());
            }
        };
        etHonorName.addTextChangedListener(textWatcher);
        // The tag holds this watcher so the next bind can remove it.
        etHonorName.setTag(textWatcher);
    }
}
