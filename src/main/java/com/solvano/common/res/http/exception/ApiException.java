/*
 * Carries an error code and a display message for a failed request, and handleException maps any
 * Throwable onto one. The message lives in its own field and is returned by the overridden
 * getMessage, so the Throwable detail message is never set. A ServerException keeps its server
 * code and text, and an HTTP failure keeps its status code. Other known exception types get a
 * fixed code from ErrorCode with a fixed Chinese message.
 */
package com.solvano.common.res.http.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializer;

import java.io.NotSerializableException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 网络请求失败 封装异常类
 */
public class ApiException extends Exception {
    private int code;
    private String message;

    public ApiException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Checks run in order and the first matching type wins; anything unmatched becomes
     * ERROR_UNKNOWN (1000). Example: a SocketTimeoutException reaches the timeout branch and
     * yields ERROR_UNKNOWN + 5, code 1005.
     */
    public static ApiException handleException(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The HTTP status, such as 404, becomes the code, while the message is the same
            // generic network text for every status.
            return new ApiException(httpException.code(), "网络异常");
        } else if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            return new ApiException(serverException.getCode(), serverException.getMessage());
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof JsonSerializer
                || e instanceof NotSerializableException
                || e instanceof ParseException) {
            return new ApiException(ErrorCode.ERROR_PARSE, "数据解析错误");
        } else if (e instanceof ClassCastException) {
            return new ApiException(ErrorCode.ERROR_CAST, "类型转换错误");
        } else if (e instanceof ConnectException) {
            return new ApiException(ErrorCode.ERROR_NETWORK, "连接失败");
        } else if (e instanceof SSLHandshakeException) {
            return new ApiException(ErrorCode.ERROR_SSL, "证书验证失败");
        } else if (e instanceof ConnectTimeoutException
                || e instanceof SocketTimeoutException) {
            return new ApiException(ErrorCode.ERROR_TIMEOUT, "连接超时");
        } else if (e instanceof UnknownHostException) {
            return new ApiException(ErrorCode.ERROR_HOST, "无法解析该域名");
        } else if (e instanceof NullPointerException) {
            return new ApiException(ErrorCode.ERROR_NULL, "数据为空");
        } else {
            return new ApiException(ErrorCode.ERROR_UNKNOWN, "未知错误");
        }

    }


    @Override
    public String getMessage() {
        return message;
    }
}
