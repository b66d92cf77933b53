/*
 * Shows toasts from any thread by sending the display work to the main thread. At most one toast
 * is kept in sToast, and each new message cancels the previous one before showing its replacement.
 */
package com.dalnoza.kommon.tools

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import com.dalnoza.kommon.extensions.isMainThread
import com.dalnoza.kommon.util.AppExecutors
import java.util.Locale

/*
 * Toast Util
 */
private var sToast: Toast? = null

/**
 * Helper method to show Toast either in main thread or background thread.
 */
@JvmOverloads
fun Context.toast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    if (isMainThread()) {
        updateOrCreateToast(this, text, duration)
    } else {
        AppExecutors.mainThread.execute {
            updateOrCreateToast(this, text, duration)
        }
    }
}

/**
 * Helper method to show Toast either in main thread or background thread.
 */
@JvmOverloads
fun Context.toast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    // The text is resolved on the calling thread, before any hop to the main thread.
    val text = getText(resId)
    if (isMainThread()) {
        updateOrCreateToast(this, text, duration)
    } else {
        AppExecutors.mainThread.execute {
            updateOrCreateToast(this, text, duration)
        }
    }
}

fun Context.showToast(message: String, vararg args: Any) {
    // Formatting uses the English locale. With no args the message is shown as-is, so a lone
    // percent sign cannot cause a format error.
    val msg = if (args.isNotEmpty()) String.format(Locale.ENGLISH, message, *args) else message
    toast(msg, Toast.LENGTH_SHORT)
}

private fun updateOrCreateToast(context: Context, text: CharSequence, duration: Int) {
    sToast?.cancel()
    // The application context is preferred, so the toast does not keep a reference to an Activity.
    sToast = Toast.makeText(context.applicationContext ?: context, text, duration)
    sToast?.show()
}
