/*
 * Callback that forwards onNext to onSuccess and onFail to onError, and ignores start and
 * completion. It adds onLoading, which reports progress as total and current counts.
 */
package com.solvano.common.res.http.callback;

import com.solvano.common.res.http.exception.ApiException;

/**
 * 带进度的callBack
 */
public abstract class ProgressCallBack<T> extends CallBack<T> {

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

    /**
     * 加载进度回调
     */
    public abstract void onLoading(long total, long current);
}
