/*
 * Moves progress reports from the thread that writes or reads bytes to the main thread. Each
 * report is posted as its own message, so they arrive in order.
 */
package com.dalnoza.rxhttp.body;

import android.os.Handler;
import android.os.Looper;

/**
 * 进度回调切到主线程：onResponseProgress 在 IO 线程上报，onUIResponseProgress 在主线程收到。
 */
public abstract class UIProgressResponseCallBack implements ProgressResponseCallBack {
    /**
     * Bound to the main looper, so an instance can be constructed on any thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onResponseProgress(long bytesRead, long contentLength, boolean done) {
        mHandler.post(() -> onUIResponseProgress(bytesRead, contentLength, done));
    }

    public abstract void onUIResponseProgress(long bytesRead, long contentLength, boolean done);
}
