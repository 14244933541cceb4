/*
 * Binds a list of ToolModuleBean items to the item_tool_list layout through a draggable adapter
 * base. Each row gets its name and an image loaded through the shared ImageLoader, and shows a
 * drag handle only for items flagged as draggable.
 */
package com.solvano.module.tools.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvano.common.res.widget.image.ImageLoader;
import com.solvano.module.tool.R;
import com.solvano.module.tools.model.ToolModuleBean;

import java.util.List;

public class ToolListAdapter extends BaseItemDraggableAdapter<ToolModuleBean, BaseViewHolder> {

    public ToolListAdapter(List<ToolModuleBean> data) {
        super(R.layout.item_tool_list, data);
    }

    /**
     * Runs for every bound row, including recycled views. The drag icon's visibility is therefore
     * set in both branches, which clears state left by the previous item.
     */
    @Override
    protected void convert(BaseViewHolder helper, ToolModuleBean item) {
        helper.setText(R.id.tv_tools_module, item.getName());
        ImageView imageView = helper.getView(R.id.iv_tools_module);
        ImageView ivDrag = helper.getView(R.id.iv_tools_drag);
        ImageLoader.getInstance().displayImage(mContext,item.getImgUrl(),imageView);
        // GONE rather than INVISIBLE removes the handle's space from the row layout.
        ivDrag.setVisibility(item.isDrag() ? View.VISIBLE : View.GONE);
    }

    private Drawable tintDrawable(Drawable drawable) {
        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#20B490"));
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colorStateList);
        return wrappedDrawable;
    }
}
