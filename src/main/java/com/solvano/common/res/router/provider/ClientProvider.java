/*
 * Contract through which the client module supplies its home Fragment.
 */
package com.solvano.common.res.router.provider;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ClientProvider extends IProvider {

    Fragment getClientHome();
}
