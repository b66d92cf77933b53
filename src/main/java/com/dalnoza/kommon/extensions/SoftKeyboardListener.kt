/*
 * Measures the soft keyboard height once and stores it in skbHeight. The constructor attaches a
 * layout listener to the decor view only while skbHeight is not positive. The listener detaches
 * itself after the first large gap; otherwise onDestroy detaches it.
 */
package com.dalnoza.kommon.extensions

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver
import com.dalnoza.kommon.util.KLog

class SoftKeyboardListener(private val activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {
    private var isAdded = false

    init {
        if (skbHeight <= 0) {
            activity.decorView?.run {
                viewTreeObserver?.addOnGlobalLayoutListener(this@SoftKeyboardListener)
            }
            isAdded = true
        }
    }

    override fun onGlobalLayout() {
        val decor = activity.decorView ?: return
        val r = Rect()
        decor.getWindowVisibleDisplayFrame(r)
        val visibleHeight = r.height() + activity.getStatusBarHeight() + activity.getNavigationBarHeight()
        val heightDiff = activity.screenHeight - visibleHeight
        KLog.i("heightDiff: $heightDiff")
        // The bar heights are added back above, so only a gap larger than a quarter of the screen
        // counts as the keyboard: on a 2000 px screen, a gap above 500 px.
        if (heightDiff > activity.screenHeight / 4) {
            skbHeight = heightDiff
            decor.viewTreeObserver.removeOnGlobalLayoutListener(this)
            isAdded = false
        }
    }

    fun onDestroy() {
        val observer = activity.decorView?.viewTreeObserver ?: return
        if (isAdded && observer.isAlive) {
            observer.removeOnGlobalLayoutListener(this)
        }
    }
}
