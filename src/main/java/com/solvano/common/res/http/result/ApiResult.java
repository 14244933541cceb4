/*
 * Common response envelope filled by Gson. It has no setters, so every field comes from the
 * response JSON.
 */
package com.solvano.common.res.http.result;

import com.solvano.common.res.http.exception.ErrorCode;

/**
 * 接口返回的统一结构
 */
public class ApiResult<T> {

    private int errorCode;
    private String message;
    private String errorData;
    private String token;
    private long curtime;
    private T data;

    public boolean isOk() {
        // Success depends only on errorCode equal to ErrorCode.SERVER_OK. If the field is missing
        // from the JSON, errorCode stays 0.
        return errorCode == ErrorCode.SERVER_OK;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorData() {
        return errorData;
    }

    public String getToken() {
        return token;
    }

    public long getCurtime() {
        return curtime;
    }

    public T getData() {
        return data;
    }
}
