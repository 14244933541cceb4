/*
 * Shows the registration agreement page in a ProgressWebView inside a card fragment opened by
 * LoginRouter.toAgreement. initData attaches a WebViewPresenter, which registers its bridge
 * handlers on the web view. It then adjusts the page layout settings before loading the fixed
 * agreement URL.
 */
package com.solvano.module.login.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvano.common.res.base.BaseCardFragment;
import com.solvano.common.res.web.bridge.BridgeWebView;
import com.solvano.common.res.web.bridge.CallBackFunction;
import com.solvano.common.res.web.constract.WebViewContract;
import com.solvano.common.res.web.presenter.WebViewPresenter;
import com.solvano.common.res.web.progress.ProgressWebView;
import com.solvano.module.login.R;
import com.solvano.module.login.router.LoginPath;

@Route(path = LoginPath.AGREEMENT_FRAGMENT)
public class AgreementFragment extends BaseCardFragment implements WebViewContract.View {

    private ProgressWebView mProgressWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_agreement;
    }

    @Override
    protected void initView(View view) {
        mToolBar.setToolBarTitle("示例用户协议");
        mProgressWebView = view.findViewById(R.id.agree_web);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WebViewPresenter mWebViewPresenter = new WebViewPresenter(getActivity());
        mWebViewPresenter.attachView(this);
        mWebViewPresenter.registerWebViewHandlers(mProgressWebView);
        BridgeWebView webView = mProgressWebView.getWebView();

        WebSettings settings =  webView.getSettings();
        // Wide viewport plus overview mode fit a page wider than the screen to its width;
        // NARROW_COLUMNS reflows text columns to the screen.
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(true);
        mProgressWebView.loadUrl("https://api.example/view/agreement/register.html");
    }

    /**
     * The title stays the fixed one set in initView; the bridge title, component and event
     * callbacks are accepted and ignored.
     */
    @Override
    public void titleChangeResult(String title) {

    }

    @Override
    public void onComponents(String data, CallBackFunction function) {

    }

    @Override
    public void onEvent(String data, CallBackFunction function) {

    }


}
