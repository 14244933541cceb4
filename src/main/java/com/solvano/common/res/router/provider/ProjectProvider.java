/*
 * Project module contract: opens details by project ID and returns a home Fragment for a type
 * string.
 */
package com.solvano.common.res.router.provider;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 项目
 */
public interface ProjectProvider extends IProvider {
    void toProjectDetail(String projectId);

    Fragment getProjectHome(String type);
}
