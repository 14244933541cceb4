/*
 * Tools module contract with one method returning its home Fragment, which AppRouter.getToolsHome
 * calls.
 */
package com.solvano.common.res.router.provider;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 工具
 */
public interface ToolsProvider extends IProvider {
    Fragment getToolHomeFragment();
}
