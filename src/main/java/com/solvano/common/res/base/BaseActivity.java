/*
 * Template for activities. onCreate registers the activity with ActivityManager, sets the subclass
 * layout, optionally subscribes to EventBus, and then calls initView and initData in that order.
 * onDestroy undoes the subscription and the registration.
 */
package com.solvano.common.res.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.solvano.common.lib.utils.ActivityManager;
import com.solvano.common.res.event.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        // Runs before initView so findViewById works there. BaseToolbarActivity overrides
        // setContentView to wrap the layout.
        setContentView(getLayoutId());
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        ActivityManager.getInstance().removeActivity(this);
    }
}
