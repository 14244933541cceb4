package com.solvano.common.res.web.bridge;

/**
 * 桥接调用的回调, data 为返回给对方的内容
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
