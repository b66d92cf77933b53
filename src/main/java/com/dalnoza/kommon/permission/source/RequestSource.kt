/*
 * Holds the permission checks shared by every request source, while subclasses supply only the
 * context, the rationale query and the two activity launches. The target SDK version,
 * AppOpsManager and PackageManager used by the checks are each resolved lazily from context and
 * cached in a backing field. While the context is still null these stay unset, so later reads try
 * again. The overlay and install checks combine AppOps results with direct trials, and the list
 * helpers filter a vararg of permission names.
 */
package com.dalnoza.kommon.permission.source

import android.app.AppOpsManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.view.WindowManager
import androidx.core.content.PermissionChecker
import com.dalnoza.kommon.R

abstract class RequestSource {
    /**
     * 申请权限的来源页面的上下文
     * <p/>
     * 可能为 Activity 或者 Application
     */
    abstract val context: Context?

    /**
     * 是否需要显示权限补充申请说明
     * <P/>
     *
     * 当应用通过普通方式请求授权被拒绝后且用户并未勾选禁止提醒时，可以通过该方法检查是否可显示请求说明
     *
     * @param permission 拒绝的授权类型
     * @return true 时可向用户提示该权限的申请原因
     */
    abstract fun isShowRationalePermission(permission: String): Boolean

    /**
     * 启动指定的 Activity
     */
    abstract fun startActivity(intent: Intent)

    /**
     * 启动指定的 Activity
     */
    abstract fun startActivityForResult(intent: Intent, requestCode: Int)


    private var targetVersion = 0

    /**
     * 目标版本
     */
    private val targetSdkVersion: Int
        get() {
            // Any cached value below 14, including the initial 0, triggers a re-read, so a null
            // context keeps returning 0 and canRequestPackageInstalls then takes the AppOps
            // branch.
            if (targetVersion < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                targetVersion = context?.applicationInfo?.targetSdkVersion ?: 0
            }
            return targetVersion
        }

    private var opsManager: AppOpsManager? = null

    private val appOpsManager: AppOpsManager?
        get() {
            opsManager = opsManager
                    ?: (context?.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager)
            return opsManager
        }

    private var pkgManager: PackageManager? = null

    private val packageManager: PackageManager?
        get() {
            if (pkgManager == null && context != null) {
                pkgManager = context?.packageManager
            }
            return pkgManager
        }


    /**
     * 检查是否具备悬浮窗权限
     */
    fun canDrawOverlays(): Boolean {
        val pkg = context?.packageName ?: ""

        // 先检查 AppOps 授权状态
        val op = appOpsManager?.checkOpNoThrow(
                AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                Process.myUid(),
                pkg
        )
        // A missing AppOpsManager, which gives a null op, is treated the same as a mode other than
        // allowed.
        if (op == null || op != AppOpsManager.MODE_ALLOWED) {
            return false
        }

        // 再检查是否真的可显示悬浮窗
        return tryDisplayOverlay()
    }

    /**
     * 检查是否可以显示悬浮窗口
     */
    fun tryDisplayOverlay(): Boolean {
        val ctx = context
        if (ctx == null) return false

        val dialog = Dialog(ctx, R.style.KommonTheme_Transparent_Dialog)
        // API 25 and lower use TYPE_SYSTEM_OVERLAY; from API 26 on, TYPE_APPLICATION_OVERLAY is
        // used.
        val winType = when (Build.VERSION.SDK_INT) {
            in 0..25 -> WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY
            else -> WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        }
        dialog.window?.setType(winType)
        // Overlay access is judged by whether show() throws; the finally block dismisses the probe
        // dialog in either case, so it never stays on screen.
        return try {
            dialog.show()
            true
        } catch (ignore: Exception) {
            false
        } finally {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    /**
     * 检查是否允许安装应用程序
     */
    fun canRequestPackageInstalls(): Boolean {

        val pkg = context?.packageName ?: ""

        return when {
            targetSdkVersion < Build.VERSION_CODES.O -> {
                try {
                    val op = appOpsManager?.checkOpNoThrow(OPSTR_REQUEST_INSTALL_PACKAGES, Process.myUid(), pkg)
                    op != null && op == AppOpsManager.MODE_ALLOWED
                } catch (t: Exception) {
                    // When the AppOps check throws, the app is reported as allowed; the
                    // PackageManager branch below does the same.
                    true
                }
            }
            // 目标版本 8.0.0 及以上时通过包管理器判断
            else -> {
                val pm = packageManager ?: return false
                try {
                    pm.canRequestPackageInstalls()
                } catch (t: Exception) {
                    true
                }
            }
        }
    }

    /**
     * 获取未授予授权的权限列表
     */
    fun getUnGrantedPermissions(vararg permissions: String): Array<String> {
        // With no context nothing can be checked, so every requested permission is returned as
        // ungranted.
        val ctx = context ?: return arrayOf(*permissions)
        val permissionList = arrayListOf<String>()
        permissions.forEach {
            val result = PermissionChecker.checkSelfPermission(ctx, it)
            if (result == PermissionChecker.PERMISSION_GRANTED) return@forEach
            permissionList.add(it)
        }
        return permissionList.toTypedArray()
    }

    /**
     *  检查是否存在指定权限，已授予 AppOP 禁止访问状态
     */
    fun hasDeniedByAppOp(vararg permissions: String): Boolean {
        val ctx = context ?: return false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false

        permissions.forEach {
            // -2 is PermissionChecker.PERMISSION_DENIED_APP_OP; the first permission with that
            // result returns true, and an empty vararg returns false.
            if (-2 == PermissionChecker.checkSelfPermission(ctx, it)) {
                return true
            }
        }
        return false
    }

    /**
     * 获取需要添加说明的权限列表
     */
    fun getNeedRationalePermissions(vararg permissions: String): Array<String> {
        val res = arrayListOf<String>()
        // Each name is passed to the subclass rationale check, and the input order is kept.
        permissions.forEach {
            if (isShowRationalePermission(it)) {
                res.add(it)
            }
        }
        return res.toTypedArray()
    }

    companion object {
        /** 请求安装权限标识 */
        private const val OPSTR_REQUEST_INSTALL_PACKAGES = "android:request_install_packages"
    }
}
