/*
 * Minimal callback: start and completion are ignored, onNext goes straight to onSuccess and onFail
 * to onError, with no dialog and no context check.
 */
package com.solvano.common.res.http.callback;

import com.solvano.common.res.http.exception.ApiException;

/**
 * 简易callBack
 */
public abstract class SimpleCallBack<T> extends CallBack<T> {

    @Override
    public void onFail(ApiException e) {
        onError(e);
    }

    @Override
    public void onNext(T dto) {
        onSuccess(dto);
    }

    @Override
    public void onStart() {}

    @Override
    public void onCompleted() {}

    public abstract void onSuccess(T dto);

    public abstract void onError(ApiException e);
}
