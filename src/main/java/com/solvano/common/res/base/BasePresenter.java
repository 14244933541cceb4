/*
 * Presenter contract: attachView binds a view of type V, and detachView releases it.
 */
package com.solvano.common.res.base;

public interface BasePresenter<V> {

    void attachView(V view);

    void detachView();
}
