/*
 * Holder whose getView finds a child by id once and then serves it from a SparseArray cache.
 */
package com.solvano.common.res.widget.recycleview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * CommonAdapter 的 ViewHolder, 按 id 缓存子 View
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            // A missing id stores null, which reads back the same as no entry, so it is looked up
            // again on each call.
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }
}
