package com.tencent.tim.utils;

import android.content.Context;

/**
 * 常量: the kit's folders, under the app's files folder (TXApplication sets them as it starts; FileUtil.initPath
 * creates them)
 */
public class TUIKitConstants {
    public static String APP_DIR;
    public static String RECORD_DIR;
    public static String FILE_DOWNLOAD_DIR;

    public static void init(Context context) {
        APP_DIR = context.getFilesDir().getAbsolutePath() + "/tuikit/";
        RECORD_DIR = APP_DIR + "record/";
        FILE_DOWNLOAD_DIR = APP_DIR + "file/download/";
    }
}
