/*
 * Shows a dimmed pop-up menu of icon-and-text rows anchored to a view. The constructor builds
 * everything once: it inflates the layout, gives a RecyclerView an empty MenuAdapter and wraps the
 * content in an HPopWindow. Each showPopWindow call swaps in a new item list and shows the window.
 * Row clicks are forwarded to the listener from setMenuSelectListener, if one is set.
 */
package com.solvano.common.res.widget.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.solvano.common.res.R;
import com.solvano.common.res.widget.recycleview.CommonAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 可以自行定制item的菜单
 * 图片 + 文字的条目
 * 每个菜单图片可以缺省
 */

public class MenuPop {

    /**
     * Only read in the constructor, where the caller's argument still holds the context, so get()
     * cannot return null there.
     */
    private WeakReference<Context> mWeakReference;
    private HPopWindow mPopWindow;
    private View mContentView;
    private RecyclerView mRecyclerView;
    private MenuAdapter mMenuAdapter;
    private MenuSelectListener mListener;

    public interface MenuSelectListener {
        void menuSelect(int position, MenuBean menuBean);
    }

    public MenuPop(Context context) {
        mWeakReference = new WeakReference<>(context);
        initPopWindow(mWeakReference.get());
    }

    private void initPopWindow(Context context) {
        mContentView = LayoutInflater.from(context).inflate(R.layout.view_pop_menu, null);
        mRecyclerView = mContentView.findViewById(R.id.rv_pop_menu);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mMenuAdapter = new MenuAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mMenuAdapter);

        mMenuAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(CommonAdapter adapter, View view, int position) {
                if(mListener != null) {
                    // The position indexes the adapter's current data, which is the list last
                    // passed to showPopWindow.
                    MenuBean menuBean = mMenuAdapter.getData().get(position);
                    mListener.menuSelect(position, menuBean);
                }
            }
        });
        mPopWindow = new HPopWindow.PopupWindowBuilder(context)
                .setView(mContentView)
                .setBgDarkAlpha(0.5f)
                .create();
    }

    /**
     * 展示popWindow
     */
    public MenuPop showPopWindow(View anchorView, List<MenuBean> data) {
        // Both fields are assigned in the constructor; if either were null nothing would be shown,
        // yet this is still returned for chaining.
        if(mMenuAdapter != null && getPopWindow() != null) {
            mMenuAdapter.setNewData(data);
            measurePopView(anchorView);
        }
        return this;
    }

    /**
     * 按锚点View尺寸的一半偏移显示popView
     */
    private void measurePopView(View anchorView) {
        // Offsets are half the anchor's size: a 200x80 anchor gives x = 100 and y = 40, passed as
        // 100 right and 40 up.
        int y = anchorView.getHeight() / 2;
        int x = anchorView.getWidth()/ 2;

        getPopWindow().showAsDropDown(anchorView, x, -y);
    }

    /**
     * A null listener turns off forwarding, since the click handler checks for null first.
     */
    public void setMenuSelectListener(MenuSelectListener menuSelectListener) {
        this.mListener = menuSelectListener;
    }

    /**
     * 返回当前的popWindow
     */
    private HPopWindow getPopWindow() {
        return mPopWindow;
    }
}
