package com.solvano.common.res.web.progress;

import com.solvano.common.res.web.bridge.CallBackFunction;

/***
 *
 *       注册一个handler,JS调用OC
 *
 *
 */
public interface HanderForJS {
    /***
     *
     * @param name 注册的handler名称
     * @param data 消息内容,接收JS发来的参数
     * @param mCallBackFunction 回调，返回结果给JS
     */
    void OnHandler(String name, String data, CallBackFunction mCallBackFunction);
}
