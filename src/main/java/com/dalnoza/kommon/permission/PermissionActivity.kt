/*
 * A transparent launcher for four kinds of request: runtime permissions, the permission settings
 * page, unknown-source install permission and overlay permission. Callers use the static helpers,
 * which store a callback in a single shared slot and start this activity in a new task with an
 * operation code. doRequest reads that code and starts the matching system request.
 * onRequestPermissionsResult or onActivityResult then calls the stored callback and finishes.
 * finish and onDestroy clear the slot, so a callback fires at most once per launch.
 */
package com.dalnoza.kommon.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent

import androidx.fragment.app.FragmentActivity

import com.dalnoza.kommon.permission.request.RequestCallback
import com.dalnoza.kommon.permission.setting.OverlaySettingPage
import com.dalnoza.kommon.permission.setting.RuntimeSettingPage
import com.dalnoza.kommon.permission.source.ContextSource

/**
 * 动态权限请求Activity
 */
class PermissionActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        doRequest()
    }

    /**
     * 根据请求类型，进行权限申请
     * 权限，权限设置，安装APP，桌面悬浮窗
     */
    private fun doRequest() {
        // A missing operation reads as 0, which matches no case and reaches the AssertionError
        // below.
        val operation = intent.getIntExtra(KEY_INPUT_OPERATION, 0)
        when (operation) {
            VALUE_INPUT_PERMISSION -> {
                /**
                 * 权限申请
                 */
                if (requestCallback != null) {
                    val permissions = intent.getStringArrayExtra(KEY_INPUT_PERMISSIONS)
                    if (permissions == null) {
                        finish()
                        return
                    }
                    // The request code is the operation value. The result comes back in
                    // onRequestPermissionsResult, which ignores the code.
                    requestPermissions(permissions, VALUE_INPUT_PERMISSION)
                } else {
                    finish()
                }
            }
            VALUE_INPUT_PERMISSION_SETTING -> {
                /**
                 * 权限设置
                 */
                if (requestCallback != null) {
                    // The operation value is passed as the request code, and onActivityResult
                    // reports any return the same way.
                    RuntimeSettingPage(ContextSource(this)).start(VALUE_INPUT_PERMISSION_SETTING)
                } else {
                    finish()
                }
            }
            VALUE_INPUT_INSTALL -> {
                /**
                 * 安装APK
                 */
                if (requestCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    /**
                     * 8.0及以上需要请求权限
                     */
                    var intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                    // A "package:" Uri with this app's name opens the unknown-sources settings for
                    // this app rather than a list of apps.
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivityForResult(intent, VALUE_INPUT_INSTALL)
                } else {
                    finish()
                }
            }
            VALUE_INPUT_OVERLAY -> {
                /**
                 * 悬浮窗
                 */
                if (requestCallback != null) {
                    OverlaySettingPage(ContextSource(this)).start(VALUE_INPUT_OVERLAY)
                } else {
                    finish()
                }
            }
            else -> {
                throw AssertionError("Unknown operation $operation.")
            }
        }
    }

    /**
     * 权限请求的结果返回
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The callback takes no grant results, so the caller must query permission state again to
        // learn the outcome.
        if (requestCallback != null) {
            requestCallback!!.onResult()
        }
        finish()
    }

    /**
     * 结果返回
     * @param requestCode
     * @param resultCode
     * @param data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reached after any of the settings or install screens returns, whatever its result code.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCallback != null) {
            requestCallback!!.onResult()
        }
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed so the user cannot leave this screen before a result is delivered and
        // the callback runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 清理页面
     */
    override fun finish() {
        // Clearing the slot before finishing stops a late result from calling the callback again.
        // It also releases whatever the callback references.
        requestCallback = null
        super.finish()
    }

    override fun onDestroy() {
        // Repeated for destruction that does not pass through finish, such as the system
        // destroying the activity.
        requestCallback = null
        super.onDestroy()
    }

    companion object {

        private val KEY_INPUT_OPERATION = "KEY_INPUT_OPERATION"
        private val VALUE_INPUT_PERMISSION = 1
        private val VALUE_INPUT_PERMISSION_SETTING = 2
        private val VALUE_INPUT_INSTALL = 3
        private val VALUE_INPUT_OVERLAY = 4

        private val KEY_INPUT_PERMISSIONS = "KEY_INPUT_PERMISSIONS"

        /**
         * One slot for the whole process: starting a second request before the first finishes
         * replaces the first callback, which then never fires.
         */
        private var requestCallback: RequestCallback? = null

        /**
         * 请求权限
         */
        @JvmStatic
        fun requestPermissions(context: Context, permissions: Array<String>, callback: RequestCallback) {
            val intent = Intent(context, PermissionActivity::class.java)
            intent.putExtra(KEY_INPUT_OPERATION, VALUE_INPUT_PERMISSION)
            intent.putExtra(KEY_INPUT_PERMISSIONS, permissions)
            startActivity(context, intent, callback)
        }

        /**
         * 前往设置权限的界面
         */
        @JvmStatic
        fun permissionSetting(context: Context, callback: RequestCallback) {
            val intent = Intent(context, PermissionActivity::class.java)
            intent.putExtra(KEY_INPUT_OPERATION, VALUE_INPUT_PERMISSION_SETTING)
            startActivity(context, intent, callback)
        }

        /**
         * 安装包
         */
        @JvmStatic
        fun requestInstall(context: Context, callback: RequestCallback) {
            val intent = Intent(context, PermissionActivity::class.java)
            intent.putExtra(KEY_INPUT_OPERATION, VALUE_INPUT_INSTALL)
            startActivity(context, intent, callback)
        }

        /**
         * 软件悬浮窗处理
         */
        @JvmStatic
        fun requestOverlay(context: Context, callback: RequestCallback) {
            val intent = Intent(context, PermissionActivity::class.java)
            intent.putExtra(KEY_INPUT_OPERATION, VALUE_INPUT_OVERLAY)
            startActivity(context, intent, callback)
        }

        private fun startActivity(context: Context, intent: Intent, callback: RequestCallback) {
            // The callback is stored before launch so doRequest finds it when the activity starts.
            requestCallback = callback
            // NEW_TASK lets the activity start from a context that is not an Activity, such as the
            // application context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

}
