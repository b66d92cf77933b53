/*
 * Small file helpers: creating the kit's record and download folders, checking whether a path
 * exists, and decoding a bitmap.
 */
package com.tencent.tim.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * Creates the kit's folders.
     */
    public static void initPath() {
        for (String dir : new String[]{TUIKitConstants.RECORD_DIR, TUIKitConstants.FILE_DOWNLOAD_DIR}) {
            File file = new File(dir);
            // A folder that already exists is left alone; a failed mkdirs is only logged, and the
            // loop goes on to the next folder.
            if (!file.exists() && !file.mkdirs()) {
                TUIKitLog.w("FileUtil", "cannot create " + dir);
            }
        }
    }

    public static boolean fileIsExists(String path) {
        // A null path counts as absent rather than throwing.
        return path != null && new File(path).exists();
    }

    /**
     * @return the decoded picture, null when the file isn't one
     */
    public static Bitmap loadBitmapFromStorage(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}
