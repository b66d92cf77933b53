package com.tencent.tim.utils;

import com.tencent.tim.base.TXApplication;

/**
 * 常量: the kit's folders, under the app's files folder (FileUtil.initPath creates them)
 */
public class TUIKitConstants {
    public static final String APP_DIR = TXApplication.getAppContext().getFilesDir().getAbsolutePath() + "/tuikit/";
    public static final String RECORD_DIR = APP_DIR + "record/";
    public static final String FILE_DOWNLOAD_DIR = APP_DIR + "file/download/";
}
