/*
 * Shows the app-update prompt. showUpdateDialog decodes the URL-safe Base64 message and checks
 * storage permissions, then opens downDialog for state 1 (forced) or state 2 (optional); any other
 * state shows nothing. The forced dialog cannot be dismissed, and its button opens the download
 * URL in a web browser. The optional dialog downloads the APK in-app and can be postponed or
 * closed.
 */
package com.evberen.hotwheat.utils;

import android.Manifest;
import android.content.Context;
import android.util.Base64;
import android.view.KeyEvent;

import com.dalnoza.kommon.permission.PermissionListener;
import com.dalnoza.kommon.permission.PermissionUtilKt;
import com.evberen.hotwheat.ui.dialog.DownloadDialog;
import com.tencent.tim.component.media.UpgradeManager;
import com.tencent.tim.utils.SystemUtil;

/**
 * 公共对话框
 */

public final class DialogUtils {


    /**
     * Storage permissions are checked before showing a dialog that may download a file.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static void showUpdateDialog(Context context, int upgradeState, String verName, String msg, String downUrl) {
        // Bytes are turned into text with the platform default charset; malformed Base64 makes
        // Base64.decode throw IllegalArgumentException before any permission check.
        final String updateMsg = new String(Base64.decode(msg, Base64.URL_SAFE));
        //更新弹框
        boolean storageIsGranted = PermissionUtilKt.checkPermissions(context, new PermissionListener() {
            @Override
            public void onGranted() {
                // Permission-grant callback path: it uses the same state mapping as the switch
                // below, where state 1 means forced.
                if (upgradeState == 1 || upgradeState == 2) {
                    downDialog(context, verName, updateMsg, downUrl, upgradeState == 1);
                }
            }
        }, PERMISSIONS_STORAGE);

        // This switch shows the dialog only when checkPermissions returned true; otherwise only
        // the callback above can show it.
        switch (upgradeState) {
            case 1:
                if (storageIsGranted) {
                    downDialog(context, verName, updateMsg, downUrl, true);
                }
                break;
            case 2:
                if (storageIsGranted) {
                    downDialog(context, verName, updateMsg, downUrl, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提示更新
     */
    public static void downDialog(final Context context, String vername, String updateMsg, String url, boolean isForce) {

        DownloadDialog.Builder alert = new DownloadDialog.Builder(context);
        alert.setVersion(vername);
        alert.setMessage(updateMsg);
        if (isForce) {
            alert.setPositiveButton("", (dialog, which) ->
                    SystemUtil.jumpToWebBrowser(context, url));
            DownloadDialog dialog = alert.create();
            // Outside touches and cancel are both disabled, so the forced dialog can only be left
            // through its button.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                // Consumes the back key press, so the forced dialog stays on screen.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false; //默认返回 false
                }
            });
            dialog.show();
        } else {
            alert.setPositiveButton("", (dialog, which) -> {
                // The dialog is dismissed before UpgradeManager starts the download.
                dialog.dismiss();
                UpgradeManager.downloadApk(context, url);
            })
                    .setNegativeButton("以后再说", (dialog, which) -> dialog.cancel())
                    .setCloseButton((dialog, which) -> dialog.cancel());
            alert.create().show();
        }

    }


}
