/*
 * Adds a sign header to each outgoing request. intercept gathers the non-empty headers plus the
 * GET query or POST form fields, and sortForMap joins them in sorted key order with the stored
 * user token appended. The result is URL-decoded, stripped of whitespace and passed to
 * EncryptUtils.MD5. Parameters are read before the header is added, so sign is never part of its
 * own input.
 */
package com.solvano.common.res.http.interceptor;

import android.text.TextUtils;

import com.solvano.common.res.utils.EncryptUtils;
import com.solvano.common.res.utils.SPUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SignInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String sortMap = sortForMap(getQuestParams(request));
        // Example: query b=2 and a=1, no headers and token t give a=1&b=2&token=t, which is
        // decoded and has all whitespace removed before hashing.
        String sign = URLDecoder.decode(sortMap, "UTF-8").replaceAll("\\s*", "");
        Request.Builder builder = request.newBuilder();
        builder.addHeader("sign", EncryptUtils.MD5(sign));
        return chain.proceed(builder.build());
    }

    private Map<String, Object> getQuestParams(Request request) {
        HashMap<String, Object> params = new HashMap<>();
        Headers headers = request.headers();
        for (String str : headers.names()) {
            // Empty header values are skipped; a query or form field with the same name as a
            // header overwrites it, since the map keeps the last put.
            if (!TextUtils.isEmpty(headers.get(str))) {
                params.put(str, headers.get(str));
            }
        }
        final String requestMethod = request.method();
        //get请求
        if (requestMethod.equals("GET")) {
            HttpUrl httpUrl = request.url();
            Set<String> names = httpUrl.queryParameterNames();
            for (String name : names) {
                params.put(name, httpUrl.queryParameter(name));
            }
        } else if (requestMethod.equals("POST")) {
            RequestBody requestBody = request.body();
            //有添加字段
            if (requestBody instanceof FormBody) {
                FormBody formBody = (FormBody) requestBody;
                for (int i = 0; i < formBody.size(); i++) {
                    params.put(formBody.encodedName(i), formBody.encodedValue(i));
                }
            }
        }
        return params;
    }

    //拼接请求参数
    private String sortForMap(Map<String, Object> params) {

        String token = SPUtils.getInstance().getString("userToken", "");
        Set<String> keyset = params.keySet();
        ArrayList<String> keyList = new ArrayList<>(keyset);
        Collections.sort(keyList);

        StringBuffer content = new StringBuffer();
        for (int i = 0; i < keyList.size(); i++) {

            String key = keyList.get(i);
            Object value = params.get(key);
            // A query parameter given without a value yields null and is left out of the signed
            // string.
            if (TextUtils.isEmpty(key) || null == value) {
                continue;
            }
            content.append(key);
            content.append("=");
            content.append(value);
            content.append("&");
        }
        // The token is appended last even when empty, so it never sorts among the other keys.
        content.append("token").append("=").append(token);
        return content.toString();
    }
}
