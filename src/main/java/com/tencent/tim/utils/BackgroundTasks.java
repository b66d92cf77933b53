/*
 * Single shared instance that posts runnables to the app's main-thread executor, so UI work can be
 * started from any thread.
 */
package com.tencent.tim.utils;

import com.dalnoza.kommon.util.AppExecutors;

/**
 * 主线程任务: hands on to AppExecutors.mainThread
 */
public class BackgroundTasks {
    private static final BackgroundTasks sInstance = new BackgroundTasks();

    public static BackgroundTasks getInstance() {
        return sInstance;
    }

    public void runOnUiThread(Runnable runnable) {
        AppExecutors.mainThread.execute(runnable);
    }
}
