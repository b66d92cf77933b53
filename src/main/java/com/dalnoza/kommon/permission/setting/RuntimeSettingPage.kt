/*
 * Sends the user to this app's system details page, built from ACTION_APPLICATION_DETAILS_SETTINGS
 * and a "package:" URI of the app's own package name, and starts it through the source so the
 * result comes back under the given request code.
 */
package com.dalnoza.kommon.permission.setting

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.dalnoza.kommon.permission.source.RequestSource

/**
 * 应用详情设置页，用户在此手动开启已被永久拒绝的运行时权限
 */
internal class RuntimeSettingPage(private val source: RequestSource) {

    /**
     * The result comes back to the source's onActivityResult under requestCode.
     */
    fun start(requestCode: Int) {
        // A source with no context left makes start do nothing, so no page opens and no result
        // arrives.
        val context = source.context ?: return
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", context.packageName, null)
        source.startActivityForResult(intent, requestCode)
    }
}
