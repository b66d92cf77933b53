package com.tencent.tim.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * 存储空间
 */
public class StorageHelper {

    /**
     * @return free bytes on the storage holding the app's files
     */
    public static long getAvailableSize() {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }
}
