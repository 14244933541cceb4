/*
 * Keeps a process-wide list of live activities that BaseActivity adds in onCreate and removes in
 * onDestroy, so all of them except one can be finished in a single call.
 */
package com.solvano.common.lib.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的 Activity 栈
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<Activity> mActivities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public void finishAllActivity() {
        finishAllActivity(null);
    }

    /**
     * 关闭除 keep 以外的所有 Activity
     */
    public void finishAllActivity(Activity keep) {
        // Iterates over a copy because entries are removed from the list inside the loop. Passing
        // null keeps none of them.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity != keep) {
                activity.finish();
                mActivities.remove(activity);
            }
        }
    }
}
