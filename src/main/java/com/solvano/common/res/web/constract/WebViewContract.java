/*
 * Pairs a view and a presenter for a bridged web page: the presenter registers JS handlers on a
 * ProgressWebView, and the view receives page titles plus component and event requests with their
 * callbacks.
 */
package com.solvano.common.res.web.constract;

import com.solvano.common.res.base.BasePresenter;
import com.solvano.common.res.base.BaseView;
import com.solvano.common.res.web.bridge.CallBackFunction;
import com.solvano.common.res.web.progress.ProgressWebView;

public interface WebViewContract {

    interface View extends BaseView {

        void titleChangeResult(String title);

        void onComponents(String data, CallBackFunction mCallBackFunction);

        void onEvent(String data, CallBackFunction mCallBackFunction);
    }

    interface Presenter extends BasePresenter<View> {

        void registerWebViewHandlers(ProgressWebView mWebView);
    }
}
