/*
 * Callback that holds its Context weakly and delivers a result only while that Context is still
 * reachable. onNext and onFail both pass through checkNotNull. When the Context is missing,
 * checkNotNull disposes any Disposable given through subscription and the result is dropped.
 */
package com.solvano.common.res.http.callback;

import android.content.Context;

import com.solvano.common.res.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * 不造成内存泄漏而设计的弱引用callBack
 */
public abstract class WeakCallBack<T> extends CallBack<T> {
    private WeakReference<Context> mWeakReference;
    private Disposable mDisposable;

    /**
     * A null context leaves mWeakReference null, so every result is dropped.
     */
    public WeakCallBack(Context context) {
        if (context != null) {
            mWeakReference = new WeakReference<>(context);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onFail(ApiException e) {
        if (checkNotNull()) {
            onError(e);
        }
    }

    @Override
    public void onNext(T dto) {
        if (checkNotNull()) {
            onSuccess(dto);
        }
    }

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T dto);

    /**
     * 订阅对象，用于在主动解除订阅
     */
    public void subscription(Disposable disposable) {
        this.mDisposable = disposable;
    }


    /**
     * 检查context是否已被回收，已回收则解除订阅
     */
    private boolean checkNotNull() {
        // A result arriving after the Context has been collected is discarded, and the
        // subscription is ended at that point.
        if (mWeakReference == null || mWeakReference.get() == null) {
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
            return false;
        }
        return true;
    }
}
