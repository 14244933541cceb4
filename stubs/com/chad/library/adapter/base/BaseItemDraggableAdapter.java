/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (JitPack only, not reachable here): an adapter
 * whose items an ItemTouchHelper (with ItemDragAndSwipeCallback) drags to new places, started by a
 * long press or, with setToggleDragOnLongPress(false), by touching the item.
 */
package com.chad.library.adapter.base;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * Unlike the library's adapter, no OnItemDragListener can be set here, so nothing is told when a
 * drag starts, moves or ends.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private ItemTouchHelper mItemTouchHelper;
    private boolean itemDragEnabled;
    private boolean mDragOnLongPress = true;

    public BaseItemDraggableAdapter(@LayoutRes int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public void enableDragItem(ItemTouchHelper itemTouchHelper) {
        mItemTouchHelper = itemTouchHelper;
        itemDragEnabled = true;
    }

    public void disableDragItem() {
        itemDragEnabled = false;
    }

    public void setToggleDragOnLongPress(boolean longPress) {
        mDragOnLongPress = longPress;
    }

    public boolean isItemDraggable() {
        return itemDragEnabled;
    }

    /** Moves the dragged item to the target's place, shifting the items between. */
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Positions are used as they are, with no header offset and no range check, whereas the
        // library subtracts its header count and skips moves outside the data.
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(mData, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(mData, i, i - 1);
            }
        }
        notifyItemMoved(from, to);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        final K holder = super.onCreateViewHolder(parent, viewType);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mItemTouchHelper != null && itemDragEnabled && mDragOnLongPress) {
                    mItemTouchHelper.startDrag(holder);
                    return true;
                }
                return false;
            }
        });
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mItemTouchHelper != null
                        && itemDragEnabled && !mDragOnLongPress) {
                    mItemTouchHelper.startDrag(holder);
                }
                return false;
            }
        });
        return holder;
    }
}
