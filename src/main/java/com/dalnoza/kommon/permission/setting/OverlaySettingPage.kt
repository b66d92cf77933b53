package com.dalnoza.kommon.permission.setting

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.dalnoza.kommon.permission.source.RequestSource

/**
 * 悬浮窗授权页
 */
internal class OverlaySettingPage(private val source: RequestSource) {

    /**
     * From 6.0 the system has a page for this app's overlay grant; before that only the app
     * details page can be offered.
     */
    fun start(requestCode: Int) {
        val context = source.context ?: return
        val action = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION
        } else {
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        }
        val intent = Intent(action, Uri.fromParts("package", context.packageName, null))
        source.startActivityForResult(intent, requestCode)
    }
}
