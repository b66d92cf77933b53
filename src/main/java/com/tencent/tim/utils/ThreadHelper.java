package com.tencent.tim.utils;

import com.dalnoza.kommon.util.AppExecutors;

/**
 * 后台任务: hands on to AppExecutors.diskIO
 */
public enum ThreadHelper {
    INST;

    public void execute(Runnable runnable) {
        AppExecutors.diskIO.execute(runnable);
    }
}
