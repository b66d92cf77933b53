/*
 * Downloads an APK from a URL and hands the saved file to the installer once the download
 * completes. downloadApk first requires at least 100 MiB of free storage; otherwise it shows a
 * toast and stops. The file is saved under the download directory with the MD5 of the URL as its
 * name, so the same URL always maps to the same file name. installApk picks an install route based
 * on the Android version.
 */
package com.tencent.tim.component.media;

import android.content.Context;
import android.os.Build;

import com.dalnoza.kommon.permission.AndPermission;
import com.dalnoza.kommon.permission.PermissionUtilKt;
import com.dalnoza.kommon.util.KLog;
import com.dalnoza.rxhttp.EasyHttp;
import com.dalnoza.rxhttp.callback.DownloadProgressCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.utils.MD5Utils;
import com.tencent.tim.R;
import com.tencent.tim.utils.StorageHelper;
import com.tencent.tim.utils.TUIKitConstants;
import com.tencent.tim.utils.ToastUtil;

import java.io.File;
import java.util.Locale;

/**
 * 升级管理
 */
public class UpgradeManager {

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes, compared against StorageHelper.getAvailableSize.
     */
    private static final long MININUM_SPACE = 100 * 1024 * 1024;

    public static void downloadApk(final Context context, final String url) {
        if (!checkStorage()) {
            return;
        }

        EasyHttp.downLoad(url)
                .savePath(TUIKitConstants.FILE_DOWNLOAD_DIR)
                .saveName(MD5Utils.getMD5String(url))
                .execute(new DownloadProgressCallBack<String>() {
                    @Override
                    public void update(long downloadedBytes, long totalBytes, boolean done) {
                        // Formats the downloaded fraction with two decimals; for example, 512 of
                        // 1024 bytes gives 0.50.
                        String percent = String.format(Locale.ROOT, "%.2f", 1f * downloadedBytes / totalBytes);
                        KLog.d("Downloaded: {0}/{1}, {2}%", downloadedBytes, totalBytes, percent);
                    }

                    @Override
                    public void onComplete(String path) {
                        KLog.w(path);
                        // Installation starts only from this completion callback; errors are only
                        // logged, so the user gets no prompt when the download fails.
                        installApk(context, path);
                    }

                    @Override
                    public void onStart() {
                        KLog.i("url [" + url + "]");
                    }

                    @Override
                    public void onError(ApiException e) {
                        KLog.w(e);
                    }
                });
    }

    private static void installApk(Context context, String path) {
        File file = new File(path);
        // API 23 and above go through the AndPermission install request; older versions call
        // PermissionUtilKt.installApk directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AndPermission.with(context)
                    .install()
                    .file(file)
                    .start();
        } else {
            PermissionUtilKt.installApk(context, file);
        }
    }

    /**
     * 检查可用存储空间是否不少于100M
     *
     * @return
     */
    private static boolean checkStorage() {
        if (StorageHelper.getAvailableSize() < MININUM_SPACE) {
            ToastUtil.toastLongMessage(R.string.msg_insufficient_storage);
            return false;
        }
        return true;
    }
}
