/*
 * Observer base that sends every stream error through ApiException.handleException. Subclasses
 * then handle only the typed ApiException overload.
 */
package com.solvano.common.res.http.subscriber;

import com.solvano.common.res.http.exception.ApiException;

import io.reactivex.observers.DisposableObserver;

/**
 * 把错误统一转换为 ApiException
 */
public abstract class BaseSubscriber<T> extends DisposableObserver<T> {

    @Override
    public void onError(Throwable e) {
        // The argument's static type is ApiException, so this calls the abstract overload rather
        // than recursing into itself.
        onError(ApiException.handleException(e));
    }

    protected abstract void onError(ApiException e);
}
