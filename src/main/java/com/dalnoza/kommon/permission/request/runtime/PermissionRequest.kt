/*
 * Base for runtime permission requests, holding one listener and the shared ways to end a request.
 * Subclasses call callbackSucceed or callbackFailed, or showGotoSetting when some permissions
 * remain denied. Each outcome clears the listener, so later outcomes are ignored until onAction
 * sets another.
 */
package com.dalnoza.kommon.permission.request.runtime

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.dalnoza.kommon.R
import com.dalnoza.kommon.permission.AndPermission
import com.dalnoza.kommon.permission.PermissionGroup
import com.dalnoza.kommon.permission.PermissionListener
import com.dalnoza.kommon.permission.request.IRequest

abstract class PermissionRequest : IRequest<List<String>> {

    private var permissionListener: PermissionListener? = null

    override fun onAction(listener: PermissionListener?): PermissionRequest {
        permissionListener = listener
        return this
    }

    /**
     * 引导用户到应用设置页面
     */
    protected fun showGotoSetting(context: Context?, vararg permissions: String) {
        // Without a context no dialog can be built, so the request fails at once.
        if (context == null) {
            callbackFailed()
            return
        }
        // The dialog cannot be cancelled by back or an outside touch, so only its two buttons end
        // the request; the message lists the permission texts one per line.
        AlertDialog.Builder(context)
            .setCancelable(false)
            .setTitle(R.string.dialog_title_permission)
            .setMessage(
                context.getString(
                    R.string.message_permission_always_denied,
                    PermissionGroup.transformText(context, *permissions).joinToString("\n")
                )
            )
            .setNegativeButton(R.string.dialog_action_cancel) { _, _ -> callbackFailed() }
            .setPositiveButton(R.string.dialog_action_setting) { _, _ ->
                AndPermission.with(context).gotoSettings {
                    // After returning from settings, every listed permission must be granted for
                    // success; a single one still missing fails the whole request.
                    if (AndPermission.hasPermissions(context, *permissions)) {
                        callbackSucceed()
                    } else {
                        callbackFailed()
                    }
                }
            }
            .show()
    }

    /**
     * 回调申请成功
     */
    protected fun callbackSucceed() {
        permissionListener?.onGranted()
        permissionListener = null
    }

    /**
     * 回调申请失败
     */
    protected fun callbackFailed() {
        permissionListener?.onDenied()
        permissionListener = null
    }
}
