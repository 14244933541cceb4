package com.solvano.common.res.web.progress;

/***
 *
 *       注册一个handler，当调用OC方法时，返回结果
 *
 *
 */
public interface HanderForNative {
    /***
     *
     * @param name js可以调用多个OC,name对应的是不同的OC名称
     * @param data 消息内容
     */
    public void OnHandler(String name, String data);
}
