/*
 * Activity base that shows a ProgressWebView under a toolbar, sets up a WebViewPresenter to
 * register the bridge handlers, and then loads the URL the subclass provides. Page titles reach
 * the toolbar through titleChangeResult. The left toolbar button and the hardware back key both
 * step back through the web history first. The bridge callbacks onComponents and onEvent do
 * nothing here, so subclasses can override them.
 */
package com.solvano.common.res.base;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.solvano.common.res.R;
import com.solvano.common.res.web.bridge.BridgeWebView;
import com.solvano.common.res.web.bridge.CallBackFunction;
import com.solvano.common.res.web.constract.WebViewContract;
import com.solvano.common.res.web.presenter.WebViewPresenter;
import com.solvano.common.res.web.progress.ProgressWebView;
import com.solvano.common.res.widget.nav.ToolBarView;

/**
 * 网页 Activity: 标题栏下方的 ProgressWebView 加载 getLoadUrl(), 页面标题显示在标题栏
 * 标题栏左侧按钮先在网页内后退, 无可后退时关闭页面; 右侧按钮交给子类的 onClick
 */
public abstract class BaseWebViewActivity extends BaseActivity implements View.OnClickListener, WebViewContract.View {

    protected ToolBarView mToolBar;
    protected ProgressWebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_webview;
    }

    @Override
    protected void initView() {
        mToolBar = findViewById(R.id.tbv_web);
        mWebView = findViewById(R.id.wv_progress);
        mToolBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWebView();
            }
        });
        mToolBar.setRightOnClickListener(this);
    }

    @Override
    protected void initData() {
        WebViewPresenter presenter = new WebViewPresenter(this);
        presenter.attachView(this);
        // Handlers are registered before loadUrl so they already exist when the page starts
        // calling the bridge.
        presenter.registerWebViewHandlers(mWebView);

        String url = getLoadUrl();
        // A null or empty URL loads nothing, and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    protected abstract String getLoadUrl();

    private void closeWebView() {
        BridgeWebView webView = mWebView.getWebView();
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the web history first. Only when there is no history left does the
        // default handling finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.getWebView().canGoBack()) {
            mWebView.getWebView().goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void titleChangeResult(String title) {
        mToolBar.setToolBarTitle(title);
    }

    @Override
    public void onComponents(String data, CallBackFunction function) {
    }

    @Override
    public void onEvent(String data, CallBackFunction function) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.getWebView().destroy();
    }
}
