/*
 * WebView with a two-way JS bridge. init registers JsReceiver and a WebViewClient that injects
 * BRIDGE_SCRIPT after every page load. Messages from the page arrive on a background thread, are
 * posted to the main thread and are routed by handleMessageFromJs. Replies to native calls are
 * matched through mCallBacks, and calls from the page go to mHandlers. Native-to-page traffic
 * always goes through dispatchToJs. Both maps are used without locking, so registerHandler and
 * callHandler must also be called on the main thread.
 */
package com.solvano.common.res.web.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 支持 JS 与原生互相调用的 WebView
 * <p>
 * 页面加载完成后注入脚本, 网页端接口为:
 * WebViewJavascriptBridge.callHandler(name, data, callback) 调用原生 handler,
 * WebViewJavascriptBridge.registerHandler(name, function(data, callback)) 供原生 callHandler 调用。
 * 消息为 JSON: 调用 {handlerName, data, callbackId}, 应答 {responseId, responseData}。
 * 网页经 JS 接口 {@link #JS_INTERFACE}.postMessage(json) 发给原生, 原生经 evaluateJavascript 发给网页。
 */
public class BridgeWebView extends WebView {

    /**
     * Name of the JS object the page uses to reach native code. The script embeds it, so the two
     * must stay the same.
     */
    public static final String JS_INTERFACE = "AndroidBridge";

    /**
     * The window.WebViewJavascriptBridge guard makes repeated injection harmless. Page-side
     * callback ids are prefixed "js_", so they cannot clash with native "native_" ids. Registering
     * the same name twice in JS keeps the last function.
     */
    private static final String BRIDGE_SCRIPT = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=0;"
            + "function send(m){" + JS_INTERFACE + ".postMessage(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "callHandler:function(name,data,cb){var m={handlerName:name,data:data};"
            + "if(cb){m.callbackId='js_'+(++uid);callbacks[m.callbackId]=cb;}send(m);},"
            + "_handleMessageFromNative:function(m){"
            + "if(m.responseId){var cb=callbacks[m.responseId];delete callbacks[m.responseId];if(cb){cb(m.responseData);}return;}"
            + "var h=handlers[m.handlerName];if(!h){return;}"
            + "h(m.data,function(d){if(m.callbackId){send({responseId:m.callbackId,responseData:d});}});}"
            + "};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));"
            + "})();";

    /**
     * 页面标题变化的监听, 由 ProgressWebChromeClient 回调
     */
    public OnTitleChangeListener mTitleChangeListener;

    /**
     * Native handlers keyed by name. Registering a name again replaces the earlier handler.
     */
    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    /**
     * Native callbacks waiting for a page reply, keyed by callbackId. Each entry is removed when
     * its reply arrives. If the page never replies, the entry stays.
     */
    private final Map<String, CallBackFunction> mCallBacks = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Counter for native callback ids. It is never reset, so ids are unique for the life of this
     * view.
     */
    private long mUniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The interface is added before any page loads, so the injected script can reach
        // AndroidBridge.
        addJavascriptInterface(new JsReceiver(), JS_INTERFACE);
        // Calling setWebViewClient again later replaces this client and stops the script from
        // being injected.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The script is injected after every finished load, so each newly loaded page gets
                // its own bridge.
                evaluateJavascript(BRIDGE_SCRIPT, null);
            }
        });
    }

    public void setOnTitleChangeListener(OnTitleChangeListener listener) {
        mTitleChangeListener = listener;
    }

    /**
     * 注册原生 handler, 供网页 callHandler(name, ...) 调用
     */
    public void registerHandler(String name, BridgeHandler handler) {
        mHandlers.put(name, handler);
    }

    /**
     * 调用网页注册的 handler, 网页的应答交给 callBack
     */
    public void callHandler(String name, String data, CallBackFunction callBack) {
        // When callBack is null, no callbackId is sent, and the page handler's reply is dropped in
        // JS.
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", name);
            message.put("data", data);
            if (callBack != null) {
                // Ids run "native_1", "native_2", and so on.
                String callbackId = "native_" + (++mUniqueId);
                mCallBacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            return;
        }
        dispatchToJs(message);
    }

    private void dispatchToJs(JSONObject message) {
        // JSONObject.toString yields a JSON literal, which is also a valid JS object expression,
        // so it is passed straight in as the argument.
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + message + ");", null);
    }

    /**
     * 处理网页发来的消息(主线程)
     */
    private void handleMessageFromJs(String json) {
        JSONObject message;
        try {
            // Text that is not valid JSON is ignored without any reply.
            message = new JSONObject(json);
        } catch (JSONException e) {
            return;
        }
        // 原生 callHandler 的应答
        if (message.has("responseId")) {
            // remove makes each reply fire its callback at most once. A duplicate or unknown
            // responseId is ignored.
            CallBackFunction callBack = mCallBacks.remove(message.optString("responseId"));
            if (callBack != null) {
                callBack.onCallBack(optData(message, "responseData"));
            }
            return;
        }
        // A call to an unregistered name is dropped, and the page's callback never fires.
        BridgeHandler handler = mHandlers.get(message.optString("handlerName"));
        if (handler == null) {
            return;
        }
        // isNull is true both for a missing key and for JSON null. In either case callbackId stays
        // null, and any reply the handler sends is discarded.
        final String callbackId = message.isNull("callbackId") ? null : message.optString("callbackId");
        handler.handler(optData(message, "data"), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (callbackId == null) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", data);
                } catch (JSONException e) {
                    return;
                }
                dispatchToJs(response);
            }
        });
    }

    /**
     * 字符串原样返回, 对象或数组返回其 JSON 文本, 缺省为 null
     */
    private static String optData(JSONObject message, String key) {
        // For example, {"data":"a"} gives "a", and {"data":{"k":1}} gives "{\"k\":1}".
        return message.isNull(key) ? null : message.optString(key);
    }

    /**
     * 网页调用的 JS 接口; JS 接口方法在后台线程执行, 消息转到主线程处理
     */
    private class JsReceiver {
        @JavascriptInterface
        public void postMessage(final String json) {
            // Posting to the main looper keeps both maps and evaluateJavascript on the main
            // thread.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromJs(json);
                }
            });
        }
    }

    public interface OnTitleChangeListener {
        void titleChange(String title);
    }
}
