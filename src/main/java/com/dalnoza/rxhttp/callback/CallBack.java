package com.dalnoza.rxhttp.callback;

import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.utils.Utils;

import java.lang.reflect.Type;

/**
 * Call back interface.
 */
public abstract class CallBack<T> implements IType<T> {

    private final Type mType;          // Type of the result model T.
    protected boolean mSkipLog;

    public CallBack() {
        // Derives the result type from the runtime subclass; use the Type constructor when the
        // subclass cannot carry it.
        mType = Utils.findNeedClass(getClass());
    }

    public CallBack(Type type) {
        mType = type;
    }

    public void setSkipLog(boolean skipLog) {
        mSkipLog = skipLog;
    }

    @Override
    public Type getType() {
        return mType;
    }

    /**
     * Recomputed from the class on every call; CallBackProxy uses it to tell List, Map and
     * CacheResult results apart.
     */
    public Type getRawType() {
        return Utils.findRawType(getClass());
    }

    /**
     * On request started.
     */
    public abstract void onStart();

    /**
     * On request completed.
     */
    public abstract void onCompleted();

    /**
     * On request error.
     */
    public abstract void onError(ApiException e);

    /**
     * On request success, if the result builder convert ok.
     * @param t 请求结果
     */
    public abstract void onSuccess(T t);
}
