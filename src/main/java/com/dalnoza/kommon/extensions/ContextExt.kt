/*
 * Context helpers for screen size, layout inflation, finding the hosting Activity or
 * ComponentActivity through wrapper layers, and reading the app label.
 */
package com.dalnoza.kommon.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity

/**
 * Uses screenSize when it reports a positive value, otherwise the display metrics of the
 * resources.
 */
val Context.screenWidth: Int get() = if (screenSize.x > 0) screenSize.x else resources.displayMetrics.widthPixels
val Context.screenHeight: Int get() = if (screenSize.y > 0) screenSize.y else resources.displayMetrics.heightPixels

@JvmOverloads
fun <V : View> Context.inflate(resource: Int, root: ViewGroup? = null, attachToRoot: Boolean = false): V {
    return LayoutInflater.from(this).inflate(resource, root, attachToRoot) as V
}

/**
 * Unwraps ContextWrapper base contexts at most four times; a context that is neither an Activity
 * nor a wrapper, or a deeper chain, gives null.
 */
fun Context.findActivity(): Activity? {
    var context: Context? = this
    for (i in 1..4) {
        if (context is Activity) break
        if (context is ContextWrapper) {
            context = context.baseContext
        }
    }
    if (context !is Activity) {
        return null
    }
    return context
}

fun Context.findLifecycleOwner(): ComponentActivity? {
    var context: Context? = this
    for (i in 1..4) {
        if (context is ComponentActivity) break
        if (context is ContextWrapper) {
            context = context.baseContext
        }
    }
    if (context !is ComponentActivity) {
        return null
    }
    return context
}

val Context.appName: String
    get() {
        return try {
            // Any failure, such as a missing label resource, is logged and the package name is
            // returned instead.
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            resources.getString(packageInfo.applicationInfo.labelRes)
        } catch (e: Exception) {
            e.printStackTrace()
            packageName
        }
    }
