/*
 * Adapts a plain Context into a RequestSource, branching every operation on whether the context is
 * an Activity: an Activity gets the direct platform calls, while any other context gets a
 * reflective rationale lookup on its PackageManager and launches in a new task.
 */
package com.dalnoza.kommon.permission.source

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build

internal class ContextSource(override val context: Context) : RequestSource() {

    @SuppressLint("PrivateApi")
    override fun isShowRationalePermission(permission: String): Boolean {
        var show = false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 版本号低于 6.0 ，那么不存在申请权限后的提示需求
            return false
        }
        when (context) {
            is Activity -> {
                // 如果传递的上下文就是 Activity 类型，那么可以直接准确调用
                return context.shouldShowRequestPermissionRationale(permission)
            }
            else -> {
                // 不是 Activity，那么尝试用反射运行
                val pkm = context.packageManager
                val pkmClass = pkm.javaClass
                try {
                    // The method is looked up by name on the runtime PackageManager class; a
                    // missing method, a failed invocation or a non-Boolean result all leave show
                    // at false.
                    val method =
                        pkmClass.getMethod(
                            "shouldShowRequestPermissionRationale",
                            String::class.java
                        )
                    if (!method.isAccessible) {
                        method.isAccessible = true
                    }

                    val result = method.invoke(pkm, permission)
                    show = result is Boolean && result
                } catch (ignore: Exception) {
                }

                return show
            }
        }
    }

    override fun startActivity(intent: Intent) {
        // Launching from outside an Activity needs FLAG_ACTIVITY_NEW_TASK, and the flag is added
        // to the caller's intent object itself.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        context.startActivity(intent)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        when (context) {
            is Activity -> context.startActivityForResult(intent, requestCode)
            else -> {
                // With no Activity there is no result callback, so the request code is dropped.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }
}
