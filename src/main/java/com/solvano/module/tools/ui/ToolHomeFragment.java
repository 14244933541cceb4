/*
 * Shows the tools as a four-column grid and lets the user reorder them by long-press drag.
 * initData loads the list from ToolDataProvider, which prefers a saved order. It then attaches an
 * ItemTouchHelper with dragging disabled and may show the promotion dialog. The sort label toggles
 * isOpenDrag, and both entering edit mode and saving go through markItemDragState. That method
 * sets every item's drag flag, saves the whole list as JSON under the preference key tools, and
 * turns adapter dragging on or off. Tapping a tool opens its address in ToolWebActivity.
 */
package com.solvano.module.tools.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.Gson;
import com.solvano.common.res.base.BaseLazyFragment;
import com.solvano.common.res.utils.SPUtils;
import com.solvano.common.res.utils.ToastUtils;
import com.solvano.common.res.widget.recycleview.GridItemDecoration;
import com.solvano.module.tool.R;
import com.solvano.module.tools.adapter.ToolListAdapter;
import com.solvano.module.tools.model.ToolCacheBean;
import com.solvano.module.tools.model.ToolDataProvider;
import com.solvano.module.tools.model.ToolModuleBean;
import com.solvano.module.tools.router.ToolPath;
import com.solvano.module.tools.router.ToolRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * describe 工具模块首页Fragment
 */
@Route(path = ToolPath.TOOL_HOME)
public class ToolHomeFragment extends BaseLazyFragment implements BaseQuickAdapter.OnItemClickListener,
        OnItemDragListener, View.OnClickListener {

    private RecyclerView mRecyclerView;
    private ToolListAdapter mAdapter;
    private ItemTouchHelper mItemTouchHelper;
    private TextView mTvSort;
    private LinearLayout mLLAdTips;

    /**
     * True while edit mode is on, and it decides what the next tap on the sort label does. It
     * starts as false for each new fragment instance.
     */
    private boolean isOpenDrag;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_tools_home;
    }

    @Override
    protected void initView(View view) {
        mRecyclerView = view.findViewById(R.id.rv_tools);
        mTvSort = view.findViewById(R.id.tv_tool_sort);
        mLLAdTips = view.findViewById(R.id.ll_ad_tips);

        mLLAdTips.setOnClickListener(this);
        mTvSort.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Four cells per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerView.addItemDecoration(new GridItemDecoration(0, 0, 0));
        // The adapter starts with an empty list so it exists before the listener is set;
        // setNewData then supplies the real items.
        mAdapter = new ToolListAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);

        //开启点击事件
        mAdapter.setOnItemClickListener(this);

        List<ToolModuleBean> list = ToolDataProvider.getAppList();
        mAdapter.setNewData(list);

        // The helper is created once here and passed to enableDragItem each time edit mode starts.
        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(mAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);

        //默认关闭拖拽
        mAdapter.disableDragItem();

        // Runs last, after the grid is fully set up.
        openHSAppIntro();
    }

    /**
     * 未关闭过时展示和讼APP的介绍弹框
     */
    private void openHSAppIntro() {
        // Defaults to true, so the dialog keeps appearing until the user has dismissed it once.
        boolean adHSApp = SPUtils.getInstance().getBoolean("adHSApp", true);
        if(adHSApp){
            // The child fragment manager ties the dialog to this fragment.
            new ToolRouter().toAdDialog(getChildFragmentManager());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, so after a reorder it refers to the item
        // now in that cell.
        ToolModuleBean moduleBean = mAdapter.getData().get(position);
        // Items with an empty url do nothing when tapped.
        if (!TextUtils.isEmpty(moduleBean.getUrl())) {
            String url = moduleBean.getUrl();
            new ToolRouter().toToolWeb(url);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_tool_sort){
            // In edit mode a tap saves and leaves edit mode; otherwise a tap enters edit mode.
            if(isOpenDrag){
                saveDragSort();
            }else {
                openDragSort();
            }
        }else if(v.getId() == R.id.ll_ad_tips){
            // The advert tip opens the detail screen every time, whatever the value of adHSApp.
            new ToolRouter().toAdDetail();
        }
    }

    /**
     * The drag callbacks do nothing. The new order is read from the adapter only when
     * markItemDragState runs.
     */
    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    /**
     * 处理item的拖拽状态的
     * @param isCanDrag true 可以拖拽; false 不可拖拽
     */
    private void markItemDragState(boolean isCanDrag){
        // Uses the adapter's live list, so the saved order is whatever order dragging left behind.
        List<ToolModuleBean> list = mAdapter.getData();
        for(ToolModuleBean m : list){
            m.setDrag(isCanDrag);
        }
        //保存用户操作结果
        ToolCacheBean cache = new ToolCacheBean();
        // The list is saved on entering edit mode as well as on save, together with each item's
        // current drag flag.
        cache.setList(list);
        Gson gson = new Gson();
        String json = gson.toJson(cache);
        // getAppList reads this same key and resets the drag flags to false on load.
        SPUtils.getInstance().put("tools",json);
        // Redraws every cell so each one reflects its new drag flag.
        mAdapter.notifyDataSetChanged();

        //根据状态开启或关闭拖拽
        if(isCanDrag){
            // Dragging runs through the helper attached in initData.
            mAdapter.enableDragItem(mItemTouchHelper);
        }else {
            mAdapter.disableDragItem();
        }

        /*
         * 当前setToggleDragOnLongPress给true，表示item支持长按拖动
         */
        mAdapter.setToggleDragOnLongPress(isCanDrag);

    }

    /**
     * 开启拖拽排序
     */
    private void openDragSort(){

        // The flag is set before markItemDragState is called, so that call and the next tap's
        // branch agree.
        isOpenDrag =true;
        mTvSort.setText("保存");
        markItemDragState(isOpenDrag);

        ToastUtils.showMessage(getActivity(),"已开启长按拖拽");

    }

    /*
     *存储拖拽排序的数据，关闭拖拽
     */
    private void saveDragSort() {

        // Clearing the flag first means markItemDragState saves every item with drag set to false.
        isOpenDrag =false;
        mTvSort.setText("编辑");
        markItemDragState(isOpenDrag);
        ToastUtils.showMessage(getActivity(),"已保存排序");
    }
}
