/*
 * Adapts a CallBack to BaseSubscriber's events. Start, next, error and completion each go to the
 * matching callback method (onStart, onNext, onFail, onCompleted), and a null callback makes every
 * event do nothing.
 */
package com.solvano.common.res.http.subscriber;

import com.solvano.common.res.http.callback.CallBack;
import com.solvano.common.res.http.callback.DialogCallBack;
import com.solvano.common.res.http.callback.WeakCallBack;
import com.solvano.common.res.http.exception.ApiException;

public class CallBackSubscriber<T> extends BaseSubscriber<T> {
    private CallBack<T> mCallBack;

    public CallBackSubscriber(CallBack<T> callBack) {
        this.mCallBack = callBack;
        // The two instanceof checks are independent, so a callback that is both a DialogCallBack
        // and a WeakCallBack is handed this subscriber twice through subscription().
        if (callBack instanceof DialogCallBack) {
            ((DialogCallBack) callBack).subscription(this);
        }
        if (callBack instanceof WeakCallBack) {
            ((WeakCallBack) callBack).subscription(this);
        }
    }

    @Override
    protected void onStart() {
        if (mCallBack != null) {
            mCallBack.onStart();
        }
    }

    @Override
    public void onComplete() {
        if (mCallBack != null) {
            mCallBack.onCompleted();
        }
    }

    @Override
    protected void onError(ApiException e) {
        if (mCallBack != null) {
            mCallBack.onFail(e);
        }
    }

    @Override
    public void onNext(T result) {
        if (mCallBack != null) {
            mCallBack.onNext(result);
        }
    }
}
