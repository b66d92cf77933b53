/*
 * CallBack with empty start and completion hooks that logs errors as warnings and successful
 * results as debug entries, unless mSkipLog is set.
 */
package com.dalnoza.rxhttp.callback;

import com.dalnoza.kommon.util.KLog;
import com.dalnoza.rxhttp.exception.ApiException;

import java.lang.reflect.Type;

public abstract class SimpleCallBack<T> extends CallBack<T> {

    public SimpleCallBack() {
        super();
    }

    public SimpleCallBack(Type type) {
        super(type);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(ApiException e) {
        // Errors are logged as warnings even when mSkipLog is set; only onSuccess checks that
        // flag.
        KLog.w(KLog.getCallerStackLogTag(4), "", e);
    }

    @Override
    public void onSuccess(T t) {
        if (this.mSkipLog) {
            return;
        }

        final String tag = KLog.getCallerStackLogTag(4);
        KLog.d(tag, "RESULT entity : " + t);
    }
}
