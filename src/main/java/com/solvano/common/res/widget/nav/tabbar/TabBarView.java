/*
 * Shows a horizontal, snapping row of tabs backed by a TabBarAdapter that starts empty and is
 * filled through setTabData. A tap or a call to setTabSelect goes to tabOnClick, which leaves
 * exactly one TabModel selected, reports the change to the single TabSelectListener and hands the
 * list back to the adapter. A tap also scrolls the row to the tapped tab. smoothMoveToPosition and
 * the scroll listener share mToPosition and mShouldScroll so that a scroll can finish in a second
 * step once the list stops.
 */
package com.solvano.common.res.widget.nav.tabbar;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.solvano.common.res.R;
import com.solvano.common.res.widget.recycleview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表 标签控件
 */

public class TabBarView extends FrameLayout {
    private Context mContext;
    private RecyclerView mRecyclerView;
    private TabBarAdapter mAdapter;
    private int mToPosition;//需要滚动到的位置
    private boolean mShouldScroll;//是否需要滚动
    private TabSelectListener mTabSelectListener;

    public TabBarView(@NonNull Context context) {
        super(context);
        mContext = context;
        intView();
    }

    public TabBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        intView();
    }

    public TabBarView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        intView();
    }

    private void intView() {
        View rootView = View.inflate(mContext, R.layout.view_layout_tab, this);
        mRecyclerView = rootView.findViewById(R.id.rv_tab);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,
                false);
        mRecyclerView.setLayoutManager(manager);
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        // When scrolling stops, the snap helper aligns the tab nearest the center of the row with
        // that center.
        linearSnapHelper.attachToRecyclerView(mRecyclerView);

        mAdapter = new TabBarAdapter(new ArrayList<TabModel>());
        mAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CommonAdapter adapter, View view, int position) {
                //设置Tab选中状态
                tabOnClick(position);
                // Runs even when the tapped tab was already selected, because the early return
                // only leaves tabOnClick.
                mRecyclerView.smoothScrollToPosition(position);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only once the list goes idle after a scroll that smoothMoveToPosition
                // flagged. Clearing the flag first stops the next idle state from repeating the
                // move.
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(mRecyclerView, mToPosition);
                }
            }
        });
    }

    /**
     * 选择Tab
     *
     * @param position
     */
    private void tabOnClick(int position) {
        final List<TabModel> tabModels = mAdapter.getData();
        final TabModel tabModel = tabModels.get(position);
        // Re-selecting the current tab does nothing: there is no listener call and no setNewData.
        // A position outside the list throws from List.get.
        if (tabModel.isSelect()) {
            return;
        }

        for (TabModel model : tabModels) {
            //先将选中的全部置为没选中
            model.setSelect(false);
        }
        //将需要设置的选中
        tabModel.setSelect(true);

        // The listener sees the updated flags before setNewData is called.
        if (mTabSelectListener != null) {
            mTabSelectListener.tabSelect(tabModel, position);
        }

        mAdapter.setNewData(tabModels);

    }

    // 滑动到指定位置
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // firstItem and lastItem are the adapter positions of the first and last attached
        // children. With items 3 to 7 visible and position 10, the third branch starts a scroll
        // toward 10 and records it, so the scroll listener calls this method again once the list
        // is idle.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            // 这里这个变量是用在RecyclerView滚动监听里面的
            mShouldScroll = true;
        }
    }

    public void setTabData(List<TabModel> tabs) {
        mAdapter.setNewData(tabs);
    }

    /**
     * Applies the same selection rules as a tap but does not scroll the row.
     */
    public void setTabSelect(int position) {
        tabOnClick(position);
    }

    public List<TabModel> getTabData() {
        return mAdapter.getData();
    }

    /**
     * Only one listener is held: each call replaces the previous one, and null removes it.
     */
    public void addTabSelectListener(TabSelectListener listener) {
        mTabSelectListener = listener;
    }

    public interface TabSelectListener {
        /**
         * 选中Tab的回调
         *
         * @param model
         * @param position
         */
        void tabSelect(TabModel model, int position);
    }
}
