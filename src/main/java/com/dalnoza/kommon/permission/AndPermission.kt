/*
 * Gives one entry point for permission-related requests, made from a Context or a Fragment wrapped
 * as a RequestSource. Each builder method picks a request class by the running SDK level and hands
 * it the source. Runtime permission requests are first checked against the permissions declared in
 * the app manifest. That list is read once and cached in the companion, where every instance
 * shares it. Static helpers answer whether permissions are already granted and build a file Uri
 * suitable for sharing.
 */
package com.dalnoza.kommon.permission

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.dalnoza.kommon.permission.request.RequestCallback
import com.dalnoza.kommon.permission.request.install.InstallRequest
import com.dalnoza.kommon.permission.request.install.NRequest
import com.dalnoza.kommon.permission.request.install.ORequest
import com.dalnoza.kommon.permission.request.overlay.OverlayRequest
import com.dalnoza.kommon.permission.request.runtime.LRequest
import com.dalnoza.kommon.permission.request.runtime.MRequest
import com.dalnoza.kommon.permission.request.runtime.PermissionRequest
import com.dalnoza.kommon.permission.source.ContextSource
import com.dalnoza.kommon.permission.source.FragmentSource
import com.dalnoza.kommon.permission.source.RequestSource
import com.dalnoza.kommon.util.AppExecutors

import java.io.File
import java.util.Collections

/**
 * The constructor is private. Instances come only from the `with` factories, which fix the source
 * for every later request.
 */
class AndPermission private constructor(private val source: RequestSource) {

    /**
     * 请求权限
     */
    fun permission(vararg permissions: String): PermissionRequest {
        // Throws before any request is built if the list is empty or names a permission absent
        // from the manifest.
        checkPermissions(*permissions)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MRequest(source).permission(*permissions)
        } else {
            // Below API 23 runtime permissions are granted at install time, so the returned
            // request is given neither the source nor the permissions.
            LRequest()
        }
    }

    /**
     * 请求系统桌面悬浮窗
     */
    fun overlay(): OverlayRequest {
        return OverlayRequest(source)
    }

    /**
     * 安装APK
     */
    fun install(): InstallRequest {
        // From API 26 installing APKs needs a per-app "unknown sources" permission, which ORequest
        // handles; older versions use NRequest.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            /**
             * 请求版本在8.0及以上
             */
            ORequest(source)
        } else {
            /**
             * 请求版本在8.0以下
             */
            NRequest(source)
        }
    }

    /**
     * 前往设置界面，设置权限
     * @param onComeback 回调
     */
    fun gotoSettings(onComeback: () -> Unit) {
        // With no context available this returns without opening settings, and onComeback is never
        // called.
        val context = source.context ?: return
        PermissionActivity.permissionSetting(context, object : RequestCallback{
            override fun onResult() {
                // The caller is resumed on the main thread 100 ms after the settings screen
                // returns, not immediately.
                AppExecutors.mainThread.executeDelayed({ onComeback() }, 100)
            }
        })
    }

    fun canDrawOverlays(): Boolean{
        // Below API 23 there is no system query for overlay permission, so the source tries to
        // show an overlay instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) source.canDrawOverlays() else source.tryDisplayOverlay()
    }

    /**
     * 检查权限是否已在清单文件中申明
     * @param permissions 权限参数
     */
    private fun checkPermissions(vararg permissions: String) {
        // The manifest list is loaded only once per process. A null context leaves the cache null,
        // and checking is then skipped.
        if (sManifestPermissions == null && source.context != null) {
            sManifestPermissions = getManifestPermissions()
        }
        // This check runs after the manifest load, so an empty argument list can still trigger
        // that load first.
        if (permissions.isEmpty()) {
            throw IllegalArgumentException("Please enter at least one permission.")
        }
        for (p in permissions) {
            // No cached manifest list means no check is possible, so every permission is accepted.
            if (sManifestPermissions == null) {
                return
            }
            // For example, requesting CAMERA when the manifest declares only INTERNET throws here
            // and names CAMERA in the message.
            if (!sManifestPermissions!!.contains(p)) {
                throw IllegalStateException(String.format("This permission [%1\$s] is not registered in MANIFEST.", p))
            }
        }
    }

    /**
     * 获取清单文件中申明的的权限
     */
    private fun getManifestPermissions(): List<String> {
        // Reached only when checkPermissions has seen a non-null context.
        val context = source.context ?: return emptyList()

        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            val permissions = packageInfo.requestedPermissions
            // An app declaring no permissions at all makes any call to permission() throw here
            // instead of returning a request.
            if (permissions == null || permissions.isEmpty()) {
                throw IllegalStateException("You did not register any permissions in MANIFEST.")
            }
            // The list is read-only, so code sharing the cached value cannot change it.
            return Collections.unmodifiableList(listOf(*permissions))

        } catch (e: PackageManager.NameNotFoundException) {

            // The app's own package must exist, so a lookup failure is treated as impossible.
            throw AssertionError("Package name cannot be found.")
        }

    }

    companion object {
        private fun create(source: RequestSource): AndPermission {
            return AndPermission(source)
        }

        @JvmStatic
        fun with(context: Context): AndPermission {
            return create(ContextSource(context))
        }

        @JvmStatic
        fun with(fragment: Fragment): AndPermission {
            return create(FragmentSource(fragment))
        }

        /**
         * 是否已具备运行时权限，判断是否需要显式申请
         * @param permissions 权限参数
         */
        @JvmStatic
        fun hasPermissions(context: Context, vararg permissions: String): Boolean {
            // The request is already satisfied when nothing remains ungranted. An empty vararg
            // therefore returns true.
            val deniedPermissions = ContextSource(context).getUnGrantedPermissions(*permissions)
            return deniedPermissions.isEmpty()
        }

        /**
         * 是否已具备运行时权限，判断是否需要显式申请
         * @param permissions 权限参数
         */
        @JvmStatic
        fun hasPermissions(fragment: Fragment, vararg permissions: String): Boolean {
            val deniedPermissions = FragmentSource(fragment).getUnGrantedPermissions(*permissions)
            return deniedPermissions.isEmpty()
        }

        /*
         * 7.0 及以上通过 FileProvider 获取文件 Uri
         */
        @JvmStatic
        fun getFileUri(fragment: Fragment, file: File): Uri? {
            return getFileUri(fragment.context, file)
        }

        @JvmStatic
        fun getFileUri(context: Context?, file: File): Uri? {
            val uri: Uri?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (context == null) {
                    return null
                }
                // This authority must match a FileProvider declared in the manifest; otherwise
                // getUriForFile throws IllegalArgumentException.
                val authority = context.packageName + ".file.path.share"
                uri = FileProvider.getUriForFile(context, authority, file)
            } else {
                uri = Uri.fromFile(file)
            }
            return uri
        }

        /**
         * 清单文件中申明的的权限集合
         */
        private var sManifestPermissions: List<String>? = null
    }
}
