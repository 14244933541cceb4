/*
 * Answers calls that page scripts make through the JS bridge. registerWebViewHandlers subscribes
 * to title changes and registers every name in mList, so each call arrives in OnHandler with its
 * name. User and app info are answered at once as Gson JSON in a BridgeBaseBean wrapper. Component
 * and event requests go to the attached view together with the callback. attachView must run
 * before any title or handler callback arrives, because mView is used directly; detachView clears
 * it.
 */
package com.solvano.common.res.web.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.solvano.common.res.utils.SPUtils;
import com.solvano.common.res.web.bridge.BridgeWebView;
import com.solvano.common.res.web.bridge.CallBackFunction;
import com.solvano.common.res.web.constract.WebViewContract;
import com.solvano.common.res.web.module.BridgeAppBean;
import com.solvano.common.res.web.module.BridgeBaseBean;
import com.solvano.common.res.web.module.BridgeStatusCode;
import com.solvano.common.res.web.module.BridgeUserBean;
import com.solvano.common.res.web.progress.HanderForJS;
import com.solvano.common.res.web.progress.ProgressWebView;

import java.util.ArrayList;
import java.util.List;

public class WebViewPresenter implements WebViewContract.Presenter, BridgeWebView.OnTitleChangeListener, HanderForJS {

    private Context mContext;
    private WebViewContract.View mView;
    /**
     * Handler names registered with the bridge; the switch in OnHandler decides what each one
     * does, and a name without a case is ignored.
     */
    private List<String> mList = new ArrayList<>();

    public WebViewPresenter(Context context) {
        mContext = context;
        mList.add(BridgeStatusCode.GET_USERINFO);
        mList.add(BridgeStatusCode.GET_APPINFO);
        mList.add(BridgeStatusCode.GOTO_NATIVE);
        mList.add(BridgeStatusCode.GOTO_WEBVIEW);
        mList.add(BridgeStatusCode.CLOSE_WEBVIEW);
        mList.add(BridgeStatusCode.OPEN_COMPONENT);
        mList.add(BridgeStatusCode.ONEVENT);
    }

    @Override
    public void attachView(@NonNull WebViewContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void registerWebViewHandlers(ProgressWebView mWebView) {
        mWebView.getWebView().setOnTitleChangeListener(this);
        mWebView.registerHandlers(mList, this);
    }

    @Override
    public void titleChange(String title) {
        mView.titleChangeResult(title);
    }

    @Override
    public void OnHandler(String name, String data, CallBackFunction mCallBackFunction) {
        switch (name) {
            case BridgeStatusCode.GET_USERINFO:
                // Info is returned only through a callback, so a call without one gets no answer.
                if (mCallBackFunction != null) {
                    mCallBackFunction.onCallBack(getUserInfo(mContext));
                }
                break;
            case BridgeStatusCode.GET_APPINFO:
                if (mCallBackFunction != null) {
                    mCallBackFunction.onCallBack(getAppInfo(mContext));
                }
                break;
            case BridgeStatusCode.OPEN_COMPONENT:
                // The view is expected to answer the page through the passed callback, so the
                // request is forwarded only when one exists.
                if (mCallBackFunction != null) {
                    mView.onComponents(data, mCallBackFunction);
                }
                break;
            case BridgeStatusCode.ONEVENT:
                // Events need data, but the callback may be null and is passed on as is.
                if (data != null) {
                    mView.onEvent(data, mCallBackFunction);
                }
                break;
        }
    }


    /**
     * Reads five strings stored under fixed SPUtils keys, stamps the current time in milliseconds,
     * wraps the bean as data and serializes the whole wrapper.
     */
    private String getUserInfo(Context context) {
        String userName = SPUtils.getInstance().getString("userName");
        String userId = SPUtils.getInstance().getString("userId");
        String imgUrl = SPUtils.getInstance().getString("userImg");
        String mMoblie = SPUtils.getInstance().getString("userMobile");
        String mToken = SPUtils.getInstance().getString("userToken"); //用户token
        BridgeUserBean mBridgeUserBean = new BridgeUserBean();
        mBridgeUserBean.setuId(userId);
        mBridgeUserBean.setuName(userName);
        mBridgeUserBean.setuImg(imgUrl);
        mBridgeUserBean.setuPhone(mMoblie);
        mBridgeUserBean.setuToken(mToken);
        mBridgeUserBean.setCurTime(System.currentTimeMillis());
        BridgeBaseBean<BridgeUserBean> base = new BridgeBaseBean<>();
        base.setData(mBridgeUserBean);
        return new Gson().toJson(base);
    }


    private String getAppInfo(Context context) {
        BridgeBaseBean<BridgeAppBean> bridgeBaseBean = new BridgeBaseBean<>();
        BridgeAppBean info = new BridgeAppBean();
        // Half the status bar height in pixels, using integer division: 48 px gives "24", and 49
        // px also gives "24".
        info.setStatusBar(getStatusBarHeight(context) / 2 + "");
        try {
            // Version code and name come from the app's own package info. If the lookup throws,
            // the result code becomes "-1" with a failure message, and the data still carries the
            // status bar value.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.setVersionCode(packageInfo.versionCode + "");
            info.setVersionName(packageInfo.versionName);
        } catch (Exception e) {
            e.printStackTrace();
            bridgeBaseBean.setResultCode("-1");
            bridgeBaseBean.setResultMessage("操作失败");
        }
        bridgeBaseBean.setData(info);
        return new Gson().toJson(bridgeBaseBean);
    }


    /**
     * Looks up the platform dimen resource by name. getIdentifier returns 0 when it is not found,
     * and in that case the height stays 0.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}
