/*
 * Lets a view draw under the system bars and offsets its content by the bar size. Plain views get
 * a one-shot insets listener that adds the top or bottom inset to their padding. RecyclerViews
 * instead gain or lose a SystemBarDecoration for each bar. Both paths record which bars are on in
 * the same two view tags.
 */
package com.dalnoza.system

import android.os.Build
import android.view.View
import android.view.WindowInsets
import androidx.recyclerview.widget.RecyclerView
import com.dalnoza.R
import com.dalnoza.kommon.extensions.getNavigationBarHeight
import com.dalnoza.kommon.extensions.getStatusBarHeight
import com.dalnoza.kommon.extensions.padBottom
import com.dalnoza.kommon.extensions.padTop

/**
 * 沉浸式状态栏，适用于 非RecyclerView 的View
 * 注意 RecyclerView Padding问题
 */
fun View.immerseStatus() {
    // The smart cast makes this call resolve to the RecyclerView overload, so lists get a
    // decoration instead of padding.
    if (this is RecyclerView) {
        immerseStatus(true)
        return
    }
    fitsSystemWindows = false
    setOnApplyWindowInsetsListener { _, insets ->
        val compatTag = getTag(R.id.compat_tag_immersive_status)
        // Once the tag is set, a later call installs a listener that returns here, so padding is
        // never added twice.
        if (compatTag == true) return@setOnApplyWindowInsetsListener insets

        // From API 30 the inset is read ignoring visibility, so a hidden status bar still counts;
        // older versions use the helper's bar height.
        val insetTop = when {
            Build.VERSION.SDK_INT >= 30 -> {
                insets.getInsetsIgnoringVisibility(WindowInsets.Type.statusBars()).top
            }
            else -> context.getStatusBarHeight()
        }
        // Adds to the existing padding, so 16 plus a 63 inset gives 79.
        padTop += insetTop
        setTag(R.id.compat_tag_immersive_status, true)
        // Runs once: later inset dispatches no longer touch the padding.
        setOnApplyWindowInsetsListener(null)
        // The insets are returned unconsumed, so children still receive them.
        insets
    }
}

/**
 * 沉浸式底部导航，适用于 非RecyclerView 的View
 */
fun View.immerseNavigation() {
    if (this is RecyclerView) {
        immerseNavigation(true)
        return
    }
    fitsSystemWindows = false
    setOnApplyWindowInsetsListener { _, insets ->
        val compatTag = getTag(R.id.compat_tag_immersive_navigation)
        if (compatTag == true) return@setOnApplyWindowInsetsListener insets

        val insetBottom = when {
            Build.VERSION.SDK_INT >= 30 -> {
                insets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars()).bottom
            }
            else -> context.getNavigationBarHeight()
        }
        padBottom += insetBottom
        setTag(R.id.compat_tag_immersive_navigation, true)
        setOnApplyWindowInsetsListener(null)
        insets
    }
}

/**
 * 沉浸式状体栏
 */
@JvmOverloads
fun RecyclerView.immerseStatus(flag: Boolean = true) {
    val tag = getTag(R.id.compat_tag_immersive_status)
    // With no tag yet, both true and false go ahead, and false only records false.
    if (tag == flag) return
    when (flag) {
        true -> {
            fitsSystemWindows = false
            addItemDecoration(SystemBarDecoration(SystemBar.STATUS_BAR))
            setTag(R.id.compat_tag_immersive_status, true)
        }
        else -> {
            if (itemDecorationCount != 0) {
                // Walks backwards because each removal shifts the later indices down.
                for (j in itemDecorationCount - 1 downTo 0) {
                    val itemDecoration = getItemDecorationAt(j)
                    if (itemDecoration is SystemBarDecoration) {
                        // This removes every SystemBarDecoration, including the other bar's.
                        removeItemDecoration(itemDecoration)
                    }
                }
            }
            // The navigation bar decoration is put back while navigation immersion is still on.
            if (getTag(R.id.compat_tag_immersive_navigation) == true) {
                addItemDecoration(SystemBarDecoration(SystemBar.NAVIGATION_BAR))
            }
            setTag(R.id.compat_tag_immersive_status, false)
        }
    }
}

/**
 * 沉浸式底部导航
 */
@JvmOverloads
fun RecyclerView.immerseNavigation(flag: Boolean = true) {
    val tag = getTag(R.id.compat_tag_immersive_navigation)
    if (tag == flag) return
    when (flag) {
        true -> {
            fitsSystemWindows = false
            addItemDecoration(SystemBarDecoration(SystemBar.NAVIGATION_BAR))
            setTag(R.id.compat_tag_immersive_navigation, true)
        }
        else -> {
            if (itemDecorationCount != 0) {
                // Same reverse walk as for the status bar.
                for (j in itemDecorationCount - 1 downTo 0) {
                    val itemDecoration = getItemDecorationAt(j)
                    if (itemDecoration is SystemBarDecoration) {
                        removeItemDecoration(itemDecoration)
                    }
                }
            }
            // The status bar decoration is put back while status immersion is still on.
            if (getTag(R.id.compat_tag_immersive_status) == true) {
                addItemDecoration(SystemBarDecoration(SystemBar.STATUS_BAR))
            }
            setTag(R.id.compat_tag_immersive_navigation, false)
        }
    }
}
