/*
 * Singleton that builds Retrofit API services on a shared OkHttp configuration. The chained
 * setters only change the OkHttp and Retrofit builders, and nothing is built until bindApiService.
 * That method calls build to create a fresh OkHttpClient and Retrofit from the current settings,
 * then creates the requested service. Settings changed later reach only services bound afterwards.
 * setBaseUrl has to run before the first bindApiService because Retrofit refuses to build without
 * a base URL.
 */
package com.solvano.common.res.http;

import com.solvano.common.res.http.convert.CustomConvertFactory;
import com.solvano.common.res.http.utils.Utils;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 原生网络请求库工具类
 */
public class LinkHttp {
    /**
     * The connect timeout is 8 s, and read and write default to 240,000 ms, that is 4 minutes.
     * These values and those passed to the setters are all in milliseconds.
     */
    private static final long DEFAULT_TIMEOUT_CONNECT = 8000;
    private static final int DEFAULT_TIMEOUT_READ = 4 * 60 * 1000;
    private static final int DEFAULT_TIMEOUT_WRITE = 4 * 60 * 1000;

    private volatile static LinkHttp INSTANCE;

    private final OkHttpClient.Builder mHttpBuilder; // http请求体
    private final Retrofit.Builder mRetrofitBuilder; // 接口请求体

    private Retrofit mRetrofit; // Retrofit对象
    private String mBaseUrl; // 请求根地址

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly
     * constructed instance.
     */
    public static LinkHttp getInstance() {
        if (INSTANCE == null) {
            synchronized (LinkHttp.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LinkHttp();
                }
            }
        }
        return INSTANCE;
    }

    private LinkHttp() {
        // okhttp请求配置
        mHttpBuilder = new OkHttpClient.Builder();
        mHttpBuilder.connectTimeout(DEFAULT_TIMEOUT_CONNECT, TimeUnit.MILLISECONDS);
        mHttpBuilder.readTimeout(DEFAULT_TIMEOUT_READ, TimeUnit.MILLISECONDS);
        mHttpBuilder.writeTimeout(DEFAULT_TIMEOUT_WRITE, TimeUnit.MILLISECONDS);

        // retrofit配置
        mRetrofitBuilder = new Retrofit.Builder();
    }

    public LinkHttp setReadTimeOut(long readTimeOut) {
        mHttpBuilder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        return this;
    }

    public LinkHttp setWriteTimeOut(long writeTimeOut) {
        mHttpBuilder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        return this;
    }

    public LinkHttp setConnectTimeout(long connectTimeOut) {
        mHttpBuilder.connectTimeout(connectTimeOut, TimeUnit.MILLISECONDS);
        return this;
    }

    public LinkHttp addInterceptor(Interceptor interceptor) {
        mHttpBuilder.addInterceptor(Utils.checkNotNull(interceptor, "interceptor == null"));
        return this;
    }

    /**
     * 设置请求根地址
     */
    public LinkHttp setBaseUrl(String baseUrl) {
        mBaseUrl = Utils.checkNotNull(baseUrl, "baseUrl == null");
        mRetrofitBuilder.baseUrl(mBaseUrl);
        return this;
    }

    /**
     * 提供给外部的请求service
     */
    public <T> T bindApiService(Class<T> service) {
        build();
        return mRetrofit != null ? mRetrofit.create(service) : null;
    }

    /**
     * 构造请求配置
     */
    private LinkHttp build() {
        // Each call builds a new client, so interceptors and timeouts set since the last bind take
        // effect here. The RxJava2 call adapter lets service methods return RxJava 2 types.
        OkHttpClient okHttpClient = mHttpBuilder.build();

        mRetrofit = mRetrofitBuilder
                .client(okHttpClient)
                .addConverterFactory(CustomConvertFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        return this;
    }
}
