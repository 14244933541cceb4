/*
 * Fragment base that delays initData until its view exists and it is marked visible to the user,
 * which suits ViewPager pages. onCreateView returns a StateLayout around the subclass layout, and
 * the show* helpers switch it between loading, content, empty and error. onViewCreated and
 * setUserVisibleHint both call lazyLoad, and whichever call comes second triggers the single load.
 * Destroying the view resets the flags, so a recreated view loads again.
 */
package com.solvano.common.res.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvano.common.lib.permission.PermissionReq;
import com.solvano.common.res.event.Event;
import com.solvano.common.res.widget.layout.state.StateLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 懒加载 Fragment: 视图创建后 initView, 首次对用户可见时才 initData
 * 子类布局由状态布局包裹(加载中/内容/空数据/失败)
 */
public abstract class BaseLazyFragment extends Fragment {

    private StateLayout mStateLayout;
    /**
     * Set in onViewCreated and cleared in onDestroyView.
     */
    private boolean isViewCreated;
    /**
     * Makes initData run once per view lifecycle.
     */
    private boolean isDataLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = inflater.inflate(getLayoutId(), container, false);
        mStateLayout = StateLayout.wrap(content);
        initView(content);
        return mStateLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        // Example: a ViewPager page created off-screen has its view but a false hint, so nothing
        // loads. When the user swipes to it, setUserVisibleHint(true) passes all three checks and
        // the data loads. The hint defaults to true, so a fragment used outside a pager loads
        // directly in onViewCreated.
        if (isViewCreated && getUserVisibleHint() && !isDataLoaded) {
            isDataLoaded = true;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // 视图重建后重新加载数据
        isViewCreated = false;
        isDataLoaded = false;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusReceive(Event event) {
        onEventBus(event);
    }

    public void onEventBus(Event event) {
    }

    protected void showLoading() {
        mStateLayout.showLoading();
    }

    protected void showContent() {
        mStateLayout.showContent();
    }

    protected void showEmpty() {
        mStateLayout.showEmpty();
    }

    protected void showError() {
        mStateLayout.showError();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionReq.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
