package com.solvano.common.res.widget.pop;

import android.widget.ImageView;
import android.widget.TextView;

import com.solvano.common.res.R;
import com.solvano.common.res.widget.recycleview.CommonAdapter;
import com.solvano.common.res.widget.recycleview.CommonViewHolder;

import java.util.List;

/**
 * 共用菜单的Adapter
 */
public class MenuAdapter extends CommonAdapter<MenuBean> {

    public MenuAdapter(List<MenuBean> data) {
        super(data, R.layout.item_pop_menu);
    }

    /**
     * Binds one menu row. The text is always set; the icon comes from the item's resource id and
     * is cleared when the item has none.
     */
    @Override
    public void convert(CommonViewHolder helper, MenuBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_item_pop_menu);
        TextView textView = (TextView) helper.getView(R.id.tv_item_pop_menu);
        // -1 表示该条目没有图片
        if (item.getResId() != -1) {
            imageView.setImageResource(item.getResId());
        } else {
            imageView.setImageDrawable(null);
        }
        textView.setText(item.getName());
    }
}
