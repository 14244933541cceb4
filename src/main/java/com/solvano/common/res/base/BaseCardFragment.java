/*
 * Base for full-screen DialogFragments. onCreate applies a non-floating style and, optionally,
 * EventBus registration. onCreateView builds a toolbar above the subclass layout, wraps that
 * layout in a StateLayout and passes it to initView. onViewCreated then hands the arguments to
 * initData.
 */
package com.solvano.common.res.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solvano.common.res.R;
import com.solvano.common.res.event.Event;
import com.solvano.common.res.widget.layout.state.StateLayout;
import com.solvano.common.res.widget.nav.ToolBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全屏卡片式 DialogFragment: 标题栏(左侧按钮关闭卡片)下方是由状态布局包裹的子类布局
 * initData 收到 getArguments()
 */
public abstract class BaseCardFragment extends DialogFragment {

    /**
     * Created anew in each onCreateView and null before the first call.
     */
    protected ToolBarView mToolBar;
    protected StateLayout mStateLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 非浮动主题, 窗口铺满屏幕
        setStyle(STYLE_NO_TITLE, R.style.AppTheme);
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mToolBar = new ToolBarView(inflater.getContext());
        // Inflated with no parent because ToolbarLayout adds it with its own layout params.
        View content = inflater.inflate(getLayoutId(), null);
        LinearLayout root = ToolbarLayout.create(mToolBar, content);
        mStateLayout = StateLayout.wrap(content);

        mToolBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss closes only this card and not the host activity.
                dismiss();
            }
        });
        initView(content);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(getArguments());
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    /**
     * Despite its parameter name, this receives getArguments(), which is null when no arguments
     * were set.
     */
    protected abstract void initData(Bundle savedInstanceState);

    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * 子类自行注册 EventBus 时也由此方法接收事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusReceive(Event event) {
        onEventBus(event);
    }

    public void onEventBus(Event event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy to match the registration in onCreate, so events still arrive
        // while the view is destroyed.
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }
}
