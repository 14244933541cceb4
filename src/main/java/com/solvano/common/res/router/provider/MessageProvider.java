/*
 * Message module contract: supplies its home Fragment and opens private or group conversations
 * from a Context, target ID and title.
 */
package com.solvano.common.res.router.provider;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 消息
 */
public interface MessageProvider extends IProvider {
    Fragment getMessageHome();

    void toConversationPrivate(Context context, String targetId, String title);

    void toConversationGroup(Context context, String targetId, String title);
}
