/*
 * User module contract with a single getter for its home Fragment.
 */
package com.solvano.common.res.router.provider;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface UserProvider extends IProvider {
    Fragment getUserHome();
}
