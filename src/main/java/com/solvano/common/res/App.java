/*
 * Sets up the application in a fixed order. First the preference and app-info helpers receive the
 * context. Then the ARouter route groups are registered by hand, and ARouter.init runs. Last, the
 * LinkHttp client gets its base URL and two interceptors: one copies the common parameters into
 * request headers, and one signs requests.
 */
package com.solvano.common.res;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$card;
import com.alibaba.android.arouter.routes.ARouter$$Group$$course;
import com.alibaba.android.arouter.routes.ARouter$$Group$$login;
import com.alibaba.android.arouter.routes.ARouter$$Group$$tool;
import com.alibaba.android.arouter.routes.ARouter$$Group$$user;
import com.solvano.common.lib.utils.AppUtils;
import com.solvano.common.res.http.HttpConfig;
import com.solvano.common.res.http.LinkHttp;
import com.solvano.common.res.http.interceptor.SignInterceptor;
import com.solvano.common.res.utils.SPUtils;

import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 应用入口: 路由、网络请求和全局工具的初始化
 */
public class App extends Application {

    /**
     * 后台地址的设置(JVM 系统属性), 未设置时用 HttpConfig.BASE_URL
     */
    public static final String BASE_URL_KEY = "app.base.url";

    @Override
    public void onCreate() {
        super.onCreate();
        SPUtils.init(this);
        AppUtils.init(this);

        // ARouter debug mode is enabled only in debug builds.
        if (BuildConfig.DEBUG) {
            ARouter.openDebug();
        }
        // 路由表不从 dex 扫描, 直接登记各模块生成的分组; 先于 init, init 时要找到拦截器服务
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            LogisticsCenter.addRouteGroupDynamic("login", new ARouter$$Group$$login());
            LogisticsCenter.addRouteGroupDynamic("course", new ARouter$$Group$$course());
            LogisticsCenter.addRouteGroupDynamic("card", new ARouter$$Group$$card());
            LogisticsCenter.addRouteGroupDynamic("user", new ARouter$$Group$$user());
            LogisticsCenter.addRouteGroupDynamic("tool", new ARouter$$Group$$tool());
        } catch (Exception e) {
            // A group that fails to register stops startup instead of leaving its routes missing.
            throw new IllegalStateException(e);
        }
        ARouter.init(this);

        // Uses the app.base.url system property when it is set, and HttpConfig.BASE_URL otherwise.
        LinkHttp.getInstance()
                .setBaseUrl(System.getProperty(BASE_URL_KEY, HttpConfig.BASE_URL))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws java.io.IOException {
                        // 公共参数作为请求头
                        Request.Builder builder = chain.request().newBuilder();
                        // The common parameters are rebuilt from the application context for every
                        // request. header() replaces any header with the same name that is already
                        // set.
                        for (Map.Entry<String, String> entry : HttpConfig.getCommonParams(App.this).entrySet()) {
                            builder.header(entry.getKey(), entry.getValue());
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .addInterceptor(new SignInterceptor());
    }
}
