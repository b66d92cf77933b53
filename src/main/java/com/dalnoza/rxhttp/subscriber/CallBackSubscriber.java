/*
 * A subscriber that forwards each event to a CallBack: onStart, onSuccess per item, onCompleted
 * and onError. When the callback is null, start, next and complete fall back to BaseSubscriber,
 * and errors go nowhere.
 */
package com.dalnoza.rxhttp.subscriber;

import android.content.Context;

import com.dalnoza.rxhttp.callback.CallBack;
import com.dalnoza.rxhttp.callback.ProgressDialogCallBack;
import com.dalnoza.rxhttp.exception.ApiException;

/**
 * 对 Callback 接口回调的观察者订阅者封装类
 */
public class CallBackSubscriber<T> extends BaseSubscriber<T> {
    public CallBack<T> mCallBack;

    public CallBackSubscriber(Context context, CallBack<T> callBack) {
        super(context);
        mCallBack = callBack;
        // A ProgressDialogCallBack is handed this subscriber at construction.
        if (callBack instanceof ProgressDialogCallBack) {
            ((ProgressDialogCallBack) callBack).subscription(this);
        }
    }

    @Override
    protected void onStart() {
        // 有回调时交由 Callback.onStart 处理，不调用 super.onStart()
        if (mCallBack != null) {
            mCallBack.onStart();
        } else {
            super.onStart();
        }
    }

    @Override
    public void onError(final ApiException e) {
        if (mCallBack != null) {
            mCallBack.onError(e);
        }
    }

    @Override
    public void onNext(T t) {
        if (mCallBack != null) {
            mCallBack.onSuccess(t);
        } else {
            super.onNext(t);
        }
    }

    @Override
    public void onComplete() {
        if (mCallBack != null) {
            mCallBack.onCompleted();
        } else {
            super.onComplete();
        }
    }
}
