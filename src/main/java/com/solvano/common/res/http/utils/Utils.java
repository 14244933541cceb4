package com.solvano.common.res.http.utils;

import com.solvano.common.res.http.callback.CallBack;
import com.solvano.common.res.http.subscriber.CallBackSubscriber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class Utils {

    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     *
     * @param reference an object reference
     * @param errorMessage the exception message to use if the check fails
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    /**
     * 建立异步订阅关系
     */
    public static <T> void execute(Observable<T> observable, CallBack<T> callBack) {
        // Built before subscribing, so dialog and weak callbacks are wired to the subscriber
        // before onStart fires.
        CallBackSubscriber<T> subscriber = new CallBackSubscriber<>(callBack);
        // Work and disposal run on the io scheduler, and every callback event is delivered on the
        // Android main thread.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
