/*
 * Result envelope sent back to the page. Unless the setters change them, resultCode stays "0" and
 * resultMessage stays "操作成功", while data stays null.
 */
package com.solvano.common.res.web.module;

/**
 * 返回给网页的结果, 默认为成功
 */
public class BridgeBaseBean<T> {

    private String resultCode = "0";
    private String resultMessage = "操作成功";
    private T data;

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setData(T data) {
        this.data = data;
    }
}
