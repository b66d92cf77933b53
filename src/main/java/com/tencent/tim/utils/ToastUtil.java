/*
 * Shows long or short toasts from any thread while keeping at most one on screen. Each public
 * entry either runs directly on the main thread or posts through BackgroundTasks to the UI thread,
 * so sToast is only read and replaced there. Empty strings are ignored, but resource-id calls are
 * not checked.
 */
package com.tencent.tim.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.dalnoza.kommon.extensions.GlobalExtKt;
import com.tencent.tim.base.TXApplication;

public class ToastUtil {
    /**
     * The last toast shown; it is cancelled before a new one is made, so messages replace rather
     * than queue.
     */
    private static Toast sToast;

    public static void toastLongMessage(final String string) {
        if (TextUtils.isEmpty(string)) {
            return;
        }

        if (GlobalExtKt.isMainThread()) {
            updateOrCreateToast(string, Toast.LENGTH_LONG);
        } else {
            // The lambda captures the string, and the toast is created later on the UI thread.
            BackgroundTasks.getInstance().runOnUiThread(() -> updateOrCreateToast(string, Toast.LENGTH_LONG));
        }
    }

    private static void updateOrCreateToast(final String message, int length) {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }

        // Uses the application context so the toast does not hold an activity.
        sToast = Toast.makeText(TXApplication.getAppContext(), message, length);
        sToast.show();
    }

    private static void updateOrCreateToast(final int resId, int length) {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }

        sToast = Toast.makeText(TXApplication.getAppContext(), resId, length);
        sToast.show();
    }

    public static void toastLongMessage(final int messageResId) {
        if (GlobalExtKt.isMainThread()) {
            updateOrCreateToast(messageResId, Toast.LENGTH_LONG);
        } else {
            BackgroundTasks.getInstance().runOnUiThread(() -> updateOrCreateToast(messageResId, Toast.LENGTH_LONG));
        }
    }

    public static void toastShortMessage(final String string) {
        if (TextUtils.isEmpty(string)) {
            return;
        }

        if (GlobalExtKt.isMainThread()) {
            updateOrCreateToast(string, Toast.LENGTH_SHORT);
        } else {
            BackgroundTasks.getInstance().runOnUiThread(() -> updateOrCreateToast(string, Toast.LENGTH_SHORT));
        }
    }

    public static void toastShortMessage(final int messageResId) {
        if (GlobalExtKt.isMainThread()) {
            updateOrCreateToast(messageResId, Toast.LENGTH_SHORT);
        } else {
            BackgroundTasks.getInstance().runOnUiThread(() -> updateOrCreateToast(messageResId, Toast.LENGTH_SHORT));
        }
    }

}
