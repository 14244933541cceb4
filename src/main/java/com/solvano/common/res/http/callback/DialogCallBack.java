/*
 * Request callback that shows a progress dialog while a request runs and lets the user cancel it.
 * onStart shows the dialog, and onNext and onFail dismiss it before forwarding to onSuccess or
 * onError. Cancelling the dialog disposes the Disposable handed in through subscription.
 */
package com.solvano.common.res.http.callback;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.solvano.common.res.http.exception.ApiException;
import com.solvano.common.res.widget.dialog.LProgressDialog;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * 具有等待窗的callBack
 */
public abstract class DialogCallBack<T> extends CallBack<T> implements DialogInterface.OnCancelListener {
    private Disposable mDisposable;
    private LProgressDialog mDialog;
    private WeakReference<Context> mWeakReference;
    private String mMsg;

    public DialogCallBack(Context context, String msg) {
        // mMsg is set before initDialog because initDialog reads it to replace the default loading
        // text.
        mMsg = msg;
        if (context != null)
            mWeakReference = new WeakReference(context);
        initDialog(true);
    }

    public DialogCallBack(Context context) {
        if (context != null)
            mWeakReference = new WeakReference(context);
        initDialog(true);
    }

    /**
     * hasDynamicDialog decides whether the dialog can be cancelled; with false, onCancel never
     * fires, so the request cannot be stopped from the dialog.
     */
    public DialogCallBack(Context context, boolean hasDynamicDialog) {
        if (context != null)
            mWeakReference = new WeakReference(context);
        initDialog(hasDynamicDialog);
    }

    private void initDialog(boolean hasDynamicDialog) {
        // Without a context there is no dialog to show.
        if (mWeakReference == null) {
            return;
        }
        mDialog = new LProgressDialog(mWeakReference.get());
        mDialog.setCancelable(hasDynamicDialog);
        mDialog.setOnCancelListener(this);
        mDialog.setMsg("努力加载中...");
        if (!TextUtils.isEmpty(mMsg)) {
            mDialog.setMsg(mMsg);
        }
    }

    private void showProgress() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void dismissProgress() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }

            // The dialog is dropped after its first dismissal, so a later onStart on the same
            // instance shows nothing.
            mDialog = null;
        }
    }

    @Override
    public void onStart() {
        showProgress();
    }

    @Override
    public void onCompleted() {
        dismissProgress();
    }

    @Override
    public void onFail(ApiException e) {
        dismissProgress();
        onError(e);
    }

    @Override
    public void onNext(T dto) {
        dismissProgress();
        onSuccess(dto);
    }

    /**
     * 取消加载框，并解除改变观察者
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Does nothing unless subscription was called first with the request's Disposable.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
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
}
