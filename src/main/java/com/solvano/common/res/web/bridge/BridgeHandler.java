package com.solvano.common.res.web.bridge;

/**
 * 按名称注册的原生 handler, 处理网页发来的调用, 通过 function 应答
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
