/*
 * Extension functions that check and request permissions from a Context or a Fragment, all going
 * through AndPermission. checkPermissions answers at once when everything is already granted;
 * otherwise it hands off to requestPermissionsEx, which builds a request, attaches the listener
 * and starts it. The install and overlay helpers use the same builder chain, and installApk opens
 * the package installer for a file.
 */
package com.dalnoza.kommon.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Check and request permissions.
 */
fun Context.checkPermissions(listener: PermissionListener?, vararg permissions: String): Boolean {
    // Returns true only if every permission is already granted. Otherwise it starts a request and
    // returns false, and the outcome arrives later through the listener.
    if (AndPermission.hasPermissions(this, *permissions)) {
        return true
    }
    requestPermissionsEx(listener, *permissions)
    return false
}

fun Fragment.checkPermissions(
    listener: PermissionListener?,
    vararg permissions: String
): Boolean {
    if (AndPermission.hasPermissions(this, *permissions)) {
        return true
    }
    requestPermissionsEx(listener, *permissions)
    return false
}

/**
 * Request permissions.
 */
fun Context.requestPermissionsEx(listener: PermissionListener?, vararg permissions: String) {
    // A finishing Activity returns without requesting anything, so the listener is never called.
    if (this is Activity && this.isFinishing) {
        return
    }
    AndPermission.with(this).permission(*permissions).onAction(listener).start()
}

fun Fragment.requestPermissionsEx(listener: PermissionListener?, vararg permissions: String) {
    // A fragment that is not added returns without requesting anything, so the listener is never
    // called.
    if (!this.isAdded) {
        return
    }
    AndPermission.with(this).permission(*permissions).onAction(listener).start()
}

/**
 * Request permission for install package.
 */
fun Context.requestPermissionForInstallPackage(listener: PermissionListener) {
    AndPermission.with(this).install().onAction(listener).start()
}

/**
 * Request permission for alert window.
 */
fun Context.requestPermissionForAlertWindow(listener: PermissionListener) {
    AndPermission.with(this).overlay().onAction(listener).start()
}

/**
 * Install apk.
 */
@Suppress("DEPRECATION")
fun Context.installApk(file: File) {
    val fileUri = AndPermission.getFileUri(this, file)
    val intent: Intent
    // Below Android O, the system installer is launched directly with read access to the uri. From
    // O onward, the uri is passed to InstallActivity under extra_apk_uri.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        intent = Intent(Intent.ACTION_INSTALL_PACKAGE)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(fileUri, "application/vnd.android.package-archive")
    } else {
        intent = Intent(this, InstallActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The cast selects the Parcelable overload of putExtra.
        intent.putExtra("extra_apk_uri", fileUri as Parcelable)
    }
    startActivity(intent)
}
