/*
 * Binds each TabModel to an item_tab_title row, showing its title and marking the selected tab
 * with larger bold text.
 */
package com.solvano.common.res.widget.nav.tabbar;

import android.graphics.Typeface;
import android.widget.TextView;

import com.solvano.common.res.R;
import com.solvano.common.res.widget.recycleview.CommonAdapter;
import com.solvano.common.res.widget.recycleview.CommonViewHolder;

import java.util.List;

public class TabBarAdapter extends CommonAdapter<TabModel> {

    public TabBarAdapter(List<TabModel> data) {
        super(data, R.layout.item_tab_title);
    }

    @Override
    public void convert(CommonViewHolder holder, TabModel tabModel) {
        TextView tvTitle = (TextView) holder.getView(R.id.tv_tab_title);
        tvTitle.setText(tabModel.getTitle());
        // Selected titles get 28 and others 16, both in sp because setTextSize(float) uses scaled
        // pixels. Each branch resets the typeface because recycled rows keep their last style.
        if (tabModel.isSelect()) {
            tvTitle.setTextSize(28);
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tvTitle.setTextSize(16);
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

}
