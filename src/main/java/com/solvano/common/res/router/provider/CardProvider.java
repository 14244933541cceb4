/*
 * Card module contract: opens a user's card given a user ID.
 */
package com.solvano.common.res.router.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface CardProvider extends IProvider {

    void toUserCard(String userID);

}
