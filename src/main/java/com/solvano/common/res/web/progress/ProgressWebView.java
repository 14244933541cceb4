/*
 * FrameLayout that inflates a BridgeWebView with an HProgressBar above it, attaches
 * ProgressWebChromeClient to drive the bar, and configures WebSettings for the page. The
 * registerHandler methods wrap a HanderForJS in one BridgeHandler per name. Each wrapper passes
 * the name along, so a single handler can serve several script calls. The callHandler methods go
 * the other way: they call handlers registered in JS and report each reply with its name to a
 * HanderForNative.
 */
package com.solvano.common.res.web.progress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.solvano.common.res.R;
import com.solvano.common.res.web.bridge.BridgeHandler;
import com.solvano.common.res.web.bridge.BridgeWebView;
import com.solvano.common.res.web.bridge.CallBackFunction;
import com.solvano.common.res.widget.progressbar.HProgressBar;

import java.util.List;
import java.util.Map;

public class ProgressWebView extends FrameLayout {
    private BridgeWebView mWebView;
    private HProgressBar mProgressBar;

    public ProgressWebView(Context context) {
        super(context);
        init(context);
    }

    public ProgressWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init(Context context) {
        // Every constructor ends here. The layout must contain wv_base as a BridgeWebView and
        // pg_web as an HProgressBar.
        View mView = inflate(context, R.layout.view_layout_webview, this);
        mWebView = mView.findViewById(R.id.wv_base);
        mProgressBar = mView.findViewById(R.id.pg_web);
        ProgressWebChromeClient mProgressWebChromeClient = new ProgressWebChromeClient(context, mProgressBar);
        mWebView.setWebChromeClient(mProgressWebChromeClient);
        WebSettings ws = mWebView.getSettings();
        // Both calls below exist only from API 21, so older devices skip them.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // A secure page loads no resource over plain http, so no unencrypted script reaches the bridge.
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebView.requestFocusFromTouch();
        // The bridge relies on page script, so JavaScript must be on.
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setPluginState(WebSettings.PluginState.ON);
        ws.setUseWideViewPort(true);//关键点
        ws.setLoadWithOverviewMode(true);
        ws.setSupportZoom(false);//设置是否可以缩放
        ws.setDisplayZoomControls(false);//隐藏原生的缩放控件
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.supportMultipleWindows();  //多窗口
        ws.setSupportMultipleWindows(true);
        ws.setDomStorageEnabled(true);//开启DOM
        ws.setUseWideViewPort(true);//关键点
        ws.setAllowFileAccess(true); //设置可以访问文件
        // Overrides the false set above, so zooming ends enabled while the built-in zoom controls
        // stay hidden.
        ws.setSupportZoom(true); //支持缩放
        ws.setLoadWithOverviewMode(true);  //自适应屏幕
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);  //不使用缓存
        ws.setNeedInitialFocus(true); //当WebView调用requestFocus时为webview设置节点
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            ws.setLoadsImagesAutomatically(true);
        } else {
            ws.setLoadsImagesAutomatically(false);
        }
        ws.setBlockNetworkImage(false);
        ws.setNeedInitialFocus(true);
        ws.setDefaultTextEncodingName("UTF-8");
        ws.setGeolocationEnabled(true);
    }


    /****
     *      注册一个handler,js调用OC的接口
     *      当js需要调用OC时，调用js中的 WebViewJavascriptBridge.send(data);
     * @param name    handler名称
     * @param handler 消息处理回调对象
     */
    public void registerHandler(final String name, final HanderForJS handler) {
        // A null handler registers nothing for the name.
        if (handler != null) {
            mWebView.registerHandler(name, new BridgeHandler() {
                @Override
                public void handler(String data, CallBackFunction mCallBackFunction) {
                    // The captured name lets one handler tell apart the calls it serves.
                    handler.OnHandler(name, data, mCallBackFunction);
                }
            });
        }
    }


    /****
     *      注册handler,js调用OC的集合
     *      当js需要调用OC时，调用js中的 WebViewJavascriptBridge.send(data);
     * @param names   handler名称集合
     * @param handler 消息处理回调对象
     */
    public void registerHandlers(List<String> names, final HanderForJS handler) {
        // With a null handler nothing is registered; with a handler, a null names list throws
        // NullPointerException in the loop.
        if (handler != null) {
            for (final String name : names) {
                // Each name gets its own wrapper, which captures that name for dispatch.
                mWebView.registerHandler(name, new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction mCallBackFunction) {
                        handler.OnHandler(name, data, mCallBackFunction);
                    }
                });
            }
        }
    }


    /******
     *      注册java OC的handler,调用JS中的方法
     *      当调用JS时，js中对应注册的handler,WebViewJavascriptBridge.registerHandler("name",function);
     * @param name    handler名称
     * @param data    留给调用js使用的接口
     * @param handler 回调对象
     */
    public void callHandler(final String name, String data, final HanderForNative handler) {
        // The reply callback is created even when handler is null, and in that case the reply is
        // dropped.
        mWebView.callHandler(name, data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (handler != null) {
                    handler.OnHandler(name, data);
                }
            }
        });
    }


    public void callHandler(Map<String, String> map, final HanderForNative handler) {
        /*****
         *     这里handle对应的是js中注册的key
         */
        for (final Map.Entry<String, String> entry : map.entrySet()) {
            // One JS call per map entry, in the map's iteration order. Each reply is reported
            // under the key of its own entry.
            mWebView.callHandler(entry.getKey(), entry.getValue(), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    if (handler != null) {
                        handler.OnHandler(entry.getKey(), data);
                    }
                }
            });
        }
    }


    /****
     *
     * @return 返回webview
     */
    public BridgeWebView getWebView() {
        // Gives access to the inner view, for example for setting the title listener the presenter
        // uses.
        return mWebView;
    }


    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

}
