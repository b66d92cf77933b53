/*
 * Base observer for network calls. onNext and onComplete only write debug logs through HttpLog.
 * Any Throwable from the stream is converted by ApiException.handleException, gets its own message
 * as display message, and goes to the abstract onError(ApiException) that subclasses implement.
 */
package com.dalnoza.rxhttp.subscriber;

import android.content.Context;

import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.utils.HttpLog;

import io.reactivex.observers.DisposableObserver;

/**
 * 订阅者基类：任何异常先经 ApiException.handleException 归类，再交给 onError(ApiException)。
 */
public abstract class BaseSubscriber<T> extends DisposableObserver<T> {

    public BaseSubscriber(Context context) {
        // the context is kept by the subclasses that need it
    }

    @Override
    public void onNext(T t) {
        HttpLog.d("-->http is onNext");
    }

    @Override
    public void onError(Throwable e) {
        ApiException ex = ApiException.handleException(e);
        ex.setDisplayMessage(ex.getMessage());
        // ex is statically typed ApiException, so overload resolution picks the abstract variant
        // and this call does not recurse into onError(Throwable).
        onError(ex);
    }

    @Override
    public void onComplete() {
        HttpLog.d("-->http is onComplete");
    }

    public abstract void onError(ApiException e);
}
