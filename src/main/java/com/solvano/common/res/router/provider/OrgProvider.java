/*
 * Contract through which the org module supplies its home Fragment.
 */
package com.solvano.common.res.router.provider;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface OrgProvider extends IProvider {

    Fragment getOrgHomeFragment();

}
