/*
 * Base request callback: onStart and onCompleted frame a request, onNext delivers the parsed
 * result, and onFail delivers an ApiException.
 */
package com.solvano.common.res.http.callback;

import com.solvano.common.res.http.exception.ApiException;

/**
 * 网络请求默认callBack
 */
public abstract class CallBack<T> {

    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onFail(ApiException e);

    public abstract void onNext(T dto);
}
