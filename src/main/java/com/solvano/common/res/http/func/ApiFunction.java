/*
 * Passes each ApiResult to HttpConfig.cacheTokenAndTime before returning its data, so later stream
 * steps see only the payload.
 */
package com.solvano.common.res.http.func;

import com.solvano.common.res.http.HttpConfig;
import com.solvano.common.res.http.result.ApiResult;

import io.reactivex.functions.Function;

/**
 * 预处理
 */
public class ApiFunction<T> implements Function<ApiResult<T>, T> {
    @Override
    public T apply(ApiResult<T> baseRes) throws Exception {
        HttpConfig.cacheTokenAndTime(baseRes);
        return baseRes.getData();
    }
}
