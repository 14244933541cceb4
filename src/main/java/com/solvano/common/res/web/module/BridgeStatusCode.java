package com.solvano.common.res.web.module;

public interface BridgeStatusCode {
    /**
     * JS操作
     * getUserInfo: 获取用户信息
     * getAppInfo: 获取APP信息
     * gotoNative: 跳转指定页面
     * gotoWebView: 跳转WebView
     * closeWebview: 关闭当前窗口
     * openComponents: 组件
     * share: 分享
     * photo: 照相
     * onEvent: 打点
     */
    String GET_USERINFO = "getUserInfo";
    String GET_APPINFO = "getAppInfo";
    String GOTO_NATIVE = "gotoNative";
    String GOTO_WEBVIEW = "gotoWebView";
    String CLOSE_WEBVIEW = "closeWebview";
    String COMP_SHARE = "share";
    String COMP_PHOTO = "photo";
    String OPEN_COMPONENT = "openComponents";
    String ONEVENT = "onEvent";
}
