/*
 * Turns a Retrofit response body into the declared type T, but first checks it as a generic
 * ApiResult envelope. The body is read once into a string and parsed as ApiResult. A failed result
 * throws ServerException, after dealCommonError may send the user to login. A successful result is
 * turned back into bytes and read by the TypeAdapter given to the constructor.
 */
package com.solvano.common.res.http.convert;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.solvano.common.res.http.exception.ErrorCode;
import com.solvano.common.res.http.exception.ServerException;
import com.solvano.common.res.http.result.ApiResult;
import com.solvano.common.res.router.AppRouter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import retrofit2.Converter;

/**
 * 自定义Api结果异常处理器
 */
public class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        SystemClock.sleep(500);
        // string() consumes the body, so this text is reused below instead of reading the stream a
        // second time.
        String response = value.string();
        ApiResult apiResult = gson.fromJson(response, ApiResult.class);

        int code = apiResult.getErrorCode();
        String msg = apiResult.getMessage();
        String errorData = apiResult.getErrorData();
        if (!apiResult.isOk()) {
            // A non-empty errorData replaces message as the text carried by the thrown
            // ServerException.
            if (!TextUtils.isEmpty(errorData)) {
                msg = errorData;
            }
            dealCommonError(code);
            throw new ServerException(code, msg);
        }

        MediaType mediaType = value.contentType();
        // Takes the charset from the Content-Type header, falling back to UTF-8 when the header is
        // absent or names no charset.
        Charset charset = mediaType != null ? mediaType.charset(Util.UTF_8) : Util.UTF_8;
        ByteArrayInputStream bis = new ByteArrayInputStream(response.getBytes(charset));
        InputStreamReader reader = new InputStreamReader(bis, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            return adapter.read(jsonReader);
        } finally {
            value.close();
        }
    }
    /**
     * 处理通用错误
     *
     * @param errorCode 错误码
     */
    private void dealCommonError(int errorCode) {
        // Only the session, sign, timestamp and other-device codes (-10, -14, -16, -15) route to
        // login; every other code reaches the caller only through the thrown ServerException.
        switch (errorCode) {
            case ErrorCode.SERVER_SESSION_INVALID:
            case ErrorCode.SERVER_SIGN_INVALID:
            case ErrorCode.SERVER_TIMESTAMP_INVALID:
            case ErrorCode.SERVER_OTHER_DEVICE:
                // 通知登录页面重新登录
                AppRouter.getInstance().toLogin();
                break;
            default:
                break;
        }
    }
}
