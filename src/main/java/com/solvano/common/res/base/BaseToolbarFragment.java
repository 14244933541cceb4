/*
 * Fragment base that builds the same toolbar-over-content layout as the activity version.
 * onCreateView creates a ToolBarView, stacks it above the inflated subclass layout, wraps that
 * layout in a StateLayout and calls initView. onViewCreated then passes the arguments to initData
 * and optionally subscribes to EventBus, and onDestroyView unsubscribes. The toolbar's left button
 * gets no listener here.
 */
package com.solvano.common.res.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solvano.common.res.event.Event;
import com.solvano.common.res.widget.layout.state.StateLayout;
import com.solvano.common.res.widget.nav.ToolBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 带标题栏的 Fragment: 子类布局放在标题栏下方, 并由状态布局包裹(加载中/内容/空数据)
 * initData 收到 getArguments()
 */
public abstract class BaseToolbarFragment extends Fragment {

    protected ToolBarView mToolBar;
    private StateLayout mStateLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mToolBar = new ToolBarView(inflater.getContext());
        View content = inflater.inflate(getLayoutId(), null);
        LinearLayout root = ToolbarLayout.create(mToolBar, content);
        mStateLayout = StateLayout.wrap(content);
        initView(content);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs before registration, so an Event posted from within initData does not
        // reach this fragment.
        initData(getArguments());
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering along with the view stops a fragment on the back stack from receiving
        // events while it has no view. Each onViewCreated registers it again.
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    /**
     * Receives getArguments(), which is null when no arguments were set.
     */
    protected abstract void initData(Bundle savedInstanceState);

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusReceive(Event event) {
        onEventBus(event);
    }

    public void onEventBus(Event event) {
    }

    protected void showLoadingView() {
        mStateLayout.showLoading();
    }

    protected void showContentView() {
        mStateLayout.showContent();
    }

    protected void showEmptyView() {
        mStateLayout.showEmpty();
    }
}
