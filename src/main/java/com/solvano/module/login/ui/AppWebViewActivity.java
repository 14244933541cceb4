/*
 * Full-screen web page reached through LoginRouter.toH5. It loads the "url" extra and passes
 * bridge callbacks from WebViewPresenter back into the toolbar. Layout and view ids come from the
 * common resource module's R. Both the toolbar back button and the hardware back key walk back
 * through the page history and finish only when none is left.
 */
package com.solvano.module.login.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.jaeger.library.StatusBarUtil;
import com.solvano.common.res.R;
import com.solvano.common.res.base.BaseView;
import com.solvano.common.res.web.bridge.BridgeWebView;
import com.solvano.common.res.web.bridge.CallBackFunction;
import com.solvano.common.res.web.constract.WebViewContract;
import com.solvano.common.res.web.presenter.WebViewPresenter;
import com.solvano.common.res.web.progress.ProgressWebView;
import com.solvano.common.res.widget.nav.ToolBarView;
import com.solvano.module.login.router.LoginPath;

@Route(path = LoginPath.H5_ACTIVITY)
public class AppWebViewActivity extends AppCompatActivity  implements BaseView,View.OnClickListener, WebViewContract.View {

    protected ToolBarView mToolBar;
    protected ProgressWebView mWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_webview);
        initView();
        initData();
    }

    private void initView() {
        // White status bar in light mode, so the status icons are drawn dark and stay visible.
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        StatusBarUtil.setLightMode(this);
        mToolBar = findViewById(R.id.tbv_web);
        mWebView = findViewById(R.id.wv_progress);
        mToolBar.setLeftOnClickListener(this);
    }

    protected void initData() {
        WebViewPresenter mWebViewPresenter = new WebViewPresenter(this);
        mWebViewPresenter.attachView(this);
        mWebViewPresenter.registerWebViewHandlers(mWebView);

        //获取跳转的url
        String url = getIntent().getStringExtra("url");
        // Without a url no page loads, and the activity still opens with an empty web view.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_toolbar_left) {
            closeWebView();
        }
    }

    @Override
    public void titleChangeResult(String title) {
        // The title reported by the web page through the presenter replaces the toolbar title.
        mToolBar.setToolBarTitle(title);
    }

    public void closeWebView() {
        BridgeWebView webView = mWebView.getWebView();
        if (webView != null && webView.canGoBack()){
            webView.goBack();
        }else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        BridgeWebView webView = mWebView.getWebView();
        // When back is consumed by web history, returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // With no history left the activity finishes itself, and the event is still passed to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the underlying web view once the activity is being destroyed.
        BridgeWebView  webView = mWebView.getWebView();
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onComponents(String data, CallBackFunction function) {
        openComponents(data);
    }

    private void openComponents(String body) {
        JSONObject jsonObject = JSONObject.parseObject(body);
        String flag = jsonObject.getString("flag");
    }

    @Override
    public void onEvent(String data, CallBackFunction function) {

    }
}
