/*
 * Finds the status bar and navigation bar heights and caches them in file-level fields. It tries
 * window insets on API 30 and later, then the platform dimen resource, then the Activity's visible
 * display frame. Zero means not yet known, so a lookup repeats on every call until some source
 * gives a nonzero value. The public setters write the cache directly. A separate check tells
 * whether the navigation bar is showing by comparing display sizes.
 */
package com.dalnoza.kommon.extensions

import android.app.Activity
import android.content.Context
import android.graphics.Insets
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.Display
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import com.dalnoza.kommon.util.KLog

/**
 * Cached status bar height in pixels; zero means not yet measured.
 */
private var sStatusBarHeight: Int = 0

/**
 * 获取状态栏高度，注意不要直接赋值，本方法并没有免疫处理
 */
var SStatusBarHeight: Int
    get() = sStatusBarHeight
    set(value) { sStatusBarHeight = value }

private var sNavigationBar: Int  = 0

/**
 * 获取底部导航栏高度，注意不要直接赋值，本方法并没有免疫处理
 */
var SNavigationBar: Int
    get() = sNavigationBar
    set(value) { sNavigationBar = value }

/**
 * 通过动态参数计算状态栏高度
 */
fun Context.getStatusBarHeight(): Int {
    // Only zero triggers a lookup, so any value set through SStatusBarHeight is returned
    // unchanged.
    if (sStatusBarHeight == 0) {
        //Android 11、API 30开始通过新api获取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Display cutouts are included, so a notch counts toward the top inset, and ignoring
            // visibility gives the height even while the bar is hidden.
            val insets = getInsets(this, WindowInsets.Type.statusBars() or WindowInsets.Type.displayCutout())
            sStatusBarHeight = insets.top
        }
        if (sStatusBarHeight <= 0) {
            //通过固定参数获取[status_bar_height]
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId != 0) {
                sStatusBarHeight = resources.getDimensionPixelSize(resourceId)
            }
            // The visible frame's top edge sits just below the status bar, so this fallback only
            // works in an Activity whose window has been laid out.
            if (sStatusBarHeight <= 0 && this is Activity) {
                //通过DecorView高度获取
                val rect = Rect()
                window.decorView.getWindowVisibleDisplayFrame(rect)
                if (rect.top > 0) {
                    sStatusBarHeight = rect.top
                }
            }
        }
        KLog.i("$sStatusBarHeight")
    }
    return sStatusBarHeight
}

private fun getInsets(context: Context, typeMask: Int): Insets {
    val wmm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // currentWindowMetrics exists only from API 30, so both callers reach this only behind the SDK
    // check.
    return wmm.currentWindowMetrics.windowInsets.getInsetsIgnoringVisibility(typeMask)
}

/**
 * 通过动态参数计算navi栏高度
 */
fun Context.getNavigationBarHeight(): Int {
    if (sNavigationBar == 0) {
        //Android 11、API 30开始通过新api获取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insets = getInsets(this, WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout())
            sNavigationBar = insets.bottom
        }
        if (sNavigationBar <= 0) {
            //通过固定参数获取[navigation_bar_height]
            val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (resourceId != 0) {
                sNavigationBar = resources.getDimensionPixelSize(resourceId)
            }
            if (sNavigationBar <= 0 && this is Activity) {
                //通过计算屏幕高度差计算
                val rect = Rect()
                window.decorView.getWindowVisibleDisplayFrame(rect)
                val screenHeight = screenHeight
                // Example: a screen height of 2340 with a frame bottom of 2214 gives 126 px. A
                // bottom of 0, or one equal to the screen height, leaves the cache at zero.
                if (rect.bottom > 0 && rect.bottom < screenHeight ) {
                    sNavigationBar = screenHeight - rect.bottom
                }
            }
        }
        KLog.i("$sNavigationBar")
    }
    return sNavigationBar
}

/**
 * 返回系统底部导航栏显示状态
 * false 未显示
 * true 已显示
 */
fun Activity.isNavigationBarShow(): Boolean {
    val b: Boolean
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        val display: Display = windowManager.defaultDisplay

        val size = Point()
        val realSize = Point()
        display.getSize(size)
        display.getRealSize(realSize)
        // The real size includes system decorations and the plain size does not, so any difference
        // in height is read as a visible navigation bar.
        b = realSize.y != size.y
    } else {
        val rect = Rect()
        val decorView: View = window.decorView
        decorView.getWindowVisibleDisplayFrame(rect)
        // Below API 17, a visible frame that ends above the decor view's bottom edge is read as a
        // shown bar.
        b = rect.bottom < decorView.height
    }
    return b
}
