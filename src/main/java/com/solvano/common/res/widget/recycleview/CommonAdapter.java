/*
 * RecyclerView adapter that inflates one layout for every row and hands each holder and its item
 * to the subclass's convert. The data list is never null, because null input becomes an empty
 * list. Clicks go to a single listener, set on each row's root view when the holder is created.
 */
package com.solvano.common.res.widget.recycleview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一条目布局的通用 Adapter, 子类在 convert 中绑定数据
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    private List<T> mData;
    private final int mLayoutId;
    private OnItemClickListener mOnItemClickListener;

    public CommonAdapter(List<T> data, int layoutId) {
        // The given list is kept, not copied, so getData returns that same list.
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutId = layoutId;
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        final CommonViewHolder holder = new CommonViewHolder(view);
        // Set once per holder, with the position read at click time, because a recycled or moved
        // holder no longer sits at the position it was created for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION appears while a row is being removed or before a pending layout;
                // such clicks are dropped.
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(CommonAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public abstract void convert(CommonViewHolder holder, T item);

    public List<T> getData() {
        return mData;
    }

    /**
     * Replaces the list and redraws every row; changes made through getData instead need the
     * caller to notify the adapter.
     */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(CommonAdapter adapter, View view, int position);
    }
}
