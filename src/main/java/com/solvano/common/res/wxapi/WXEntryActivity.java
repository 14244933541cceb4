/*
 * Receives WeChat requests through ShareSDK's WechatHandlerActivity: a non-null message from
 * WeChat brings up this app's own launch activity, and closing plays a slide animation.
 */
package com.solvano.common.res.wxapi;

import android.content.Intent;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.solvano.common.res.R;

/**
 * 用于对接微信官方平台。
 */
public class WXEntryActivity extends WechatHandlerActivity {

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null) {
            Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(iLaunchMyself);
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so the given animations replace the default close
        // transition.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

}
