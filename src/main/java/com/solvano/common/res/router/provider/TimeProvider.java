/*
 * Time module contract: opens a task's details by ID and returns cloud or time home Fragments.
 */
package com.solvano.common.res.router.provider;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface TimeProvider extends IProvider {

    void toTaskDetail(String taskId);

    Fragment getCloudHome();

    Fragment getTimeHome();
}
