/*
 * Opens a tool's page in ToolWebActivity through ToolRouter and talks to it through the JavaScript
 * bridge as the page would. It posts a getUserInfo call and parses the JavaScript the app
 * evaluates in reply. It checks that the reply carries the callback id and the stored user's id,
 * name, mobile and token, and then that a page title appears in the toolbar.
 */
package com.solvano.common.res.web;

import android.content.Intent;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.solvano.AppTestCase;
import com.solvano.common.res.R;
import com.solvano.common.res.utils.SPUtils;
import com.solvano.common.res.web.bridge.BridgeWebView;
import com.solvano.common.res.web.progress.ProgressWebView;
import com.solvano.module.tools.router.ToolRouter;
import com.solvano.module.tools.ui.ToolWebActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;

import backend.Data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A tool's web page (ToolWebActivity, over the bridge) talking to the app. */
public class WebBridgeTest extends AppTestCase {

    @Test
    public void thePagesGetUserInfoIsAnsweredWithTheStoredUserAndItsTitleShows() throws Exception {
        Data.User user = signIn(DEMO_USER);
        new ToolRouter().toToolWeb(backend.getBaseUrl() + "share/app.html");
        Intent opened = nextStartedActivity();
        ToolWebActivity screen = Robolectric.buildActivity(ToolWebActivity.class, opened).setup().get();
        BridgeWebView web = ((ProgressWebView) screen.findViewById(R.id.wv_progress)).getWebView();
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());

        // what the page's WebViewJavascriptBridge.callHandler('getUserInfo', null, cb) posts
        Object bridge = shadowOf(web).getJavascriptInterface(BridgeWebView.JS_INTERFACE);
        // getMethod finds only public methods, and the bridge object's class need not be public,
        // so setAccessible lets invoke reach the method.
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        post.invoke(bridge, "{\"handlerName\":\"getUserInfo\",\"data\":null,\"callbackId\":\"js_1\"}");
        // Lets anything the handler posted to the main looper run before the reply is read.
        idle(0);

        String js = shadowOf(web).getLastEvaluatedJavascript();
        // The reply is the argument of a JavaScript call, taken from between the first '(' and the
        // last ')'; its responseData is itself a JSON string.
        JSONObject reply = new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
        assertEquals("js_1", reply.getString("responseId"));
        JSONObject data = new JSONObject(reply.getString("responseData")).getJSONObject("data");
        assertEquals(String.valueOf(DEMO_USER), data.getString("uId"));
        assertEquals(user.name, data.getString("uName"));
        assertEquals(user.mobile, data.getString("uPhone"));
        assertEquals(SPUtils.getInstance().getString("userToken"), data.getString("uToken"));

        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "法律学堂");
        assertEquals("法律学堂", ((TextView) screen.findViewById(R.id.tv_toolbar_center)).getText().toString());
    }
}
