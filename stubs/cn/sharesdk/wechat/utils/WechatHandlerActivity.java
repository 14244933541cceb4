/*
 * Stand-in for ShareSDK's WeChat tools (MobSDK's own repository, not reachable here): the activity
 * WeChat opens to hand the app its requests. No WeChat client talks to this stand-in, so there is
 * never a request to hand on, and the activity closes at once.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    /** A request from WeChat to open the app with this message. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** A request from WeChat to show this message. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
