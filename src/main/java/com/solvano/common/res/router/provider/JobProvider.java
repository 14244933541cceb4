/*
 * Job module contract: two navigation actions for applications and resumes, plus three methods
 * returning Fragments.
 */
package com.solvano.common.res.router.provider;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface JobProvider extends IProvider {

    void toUserApplyJob();

    void toUserAdminResume();

    Fragment getLawsHome();

    Fragment getLinkedHome();

    Fragment toLinkedSearch();
}
