/*
 * Holds the API base address and builds the parameters and clock correction used by requests.
 * getCommonParams gathers the platform, version code, stored user id, device id and a timestamp
 * from getTimestamp. That timestamp adds the server offset that cacheTokenAndTime stores in
 * SPUtils under "differTime" after a reply, alongside the decrypted token under "userToken".
 * Timestamps follow server time only once cacheTokenAndTime has stored a nonzero offset.
 */
package com.solvano.common.res.http;

import android.content.Context;
import android.text.TextUtils;

import com.solvano.common.lib.utils.AppUtils;
import com.solvano.common.res.http.result.ApiResult;
import com.solvano.common.res.utils.DeviceUtils;
import com.solvano.common.res.utils.EncryptUtils;
import com.solvano.common.res.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求配置类
 */
public class HttpConfig {

    public static final String BASE_URL = "https://api.legalapp.example/";

    private static final String PACKAGE_NAME = "org.example.legalapp.android";

    /**
     * 获取请求公共参数
     */
    public static Map<String, String> getCommonParams(Context context) {
        Map<String, String> params = new HashMap<>();
        String appVersion = "" + AppUtils.getAppVersionCode(); // 手机客户端的版本号
        String userId = SPUtils.getInstance().getString("userId"); // 当前用户的id
        String deviceId = DeviceUtils.getDeviceId(context);

        params.put("curPlatform", "android"); // 客户端平台
        params.put("curVersionCode", appVersion); // APP的版本号
        params.put("curUserId", userId); // 用户id
        params.put("deviceId", deviceId); // 手机的唯一标识
        params.put("timestamp", HttpConfig.getTimestamp()); // 当前毫秒数

        return params;
    }

    /**
     * 获取webapi时间,用于客户端和服务器端时间的同步
     */
    public static String getTimestamp() {
        // Example: a stored offset of "30000" turns a device time of 1000000 into "1030000". A
        // missing, zero or unparsable offset returns the plain device time.
        long curTime = System.currentTimeMillis();
        try {
            String differTimeStr = SPUtils.getInstance().getString("differTime", "");
            if (!TextUtils.isEmpty(differTimeStr)) {
                long differTime = Long.parseLong(differTimeStr);
                if (differTime != 0) {
                    curTime += differTime;
                    return curTime + "";
                }
            }
        } catch (Exception e) {
            curTime = System.currentTimeMillis();
            return curTime + "";
        }
        curTime = System.currentTimeMillis();
        return curTime + "";
    }

    /**
     * 缓存token、自动同步手机和服务器时间
     */
    public static void cacheTokenAndTime(ApiResult result) {
        String userToken = result.getToken();
        long curtime = result.getCurtime();

        if (!TextUtils.isEmpty(userToken)) {
            try {
                // The decryption key is the server time as text with three zeros appended, so a
                // curtime of 42 gives "42000". If decryption throws, the stack trace is printed
                // and the previously stored token stays.
                String dencryptUserToken = EncryptUtils.aesDecrypt(userToken, curtime + "000");
                SPUtils.getInstance().put("userToken", dencryptUserToken);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 服务器和手机的时间差
        long now = System.currentTimeMillis();
        // Positive when the server clock is ahead of the device; getTimestamp adds this value
        // back.
        long differTime = curtime - now;
        // Integer division truncates. A skew of 30,000 ms gives 30 and is stored. A skew of
        // -20,900 ms gives -20 and stores 0, so an earlier stored offset is no longer added.
        long differTimeSecond = differTime / 1000;
        if (differTimeSecond > 20 || differTimeSecond < -20) { // 时间差超过阈值，需要校正时间
            SPUtils.getInstance().put("differTime", differTime + "");
        } else {
            SPUtils.getInstance().put("differTime", "0");
        }
    }
}
