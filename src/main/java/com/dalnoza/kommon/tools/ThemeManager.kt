/*
 * Caches the theme's primary, primary-dark and accent colors in a singleton and resolves plain
 * color resources. initialize reads the three cached colors from an Activity theme, and until it
 * runs all three stay 0.
 */
package com.dalnoza.kommon.tools

import android.app.Activity
import android.graphics.Color
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.dalnoza.kommon.R
import com.dalnoza.kommon.app.Kommon

@Suppress("PropertyName")
object ThemeManager {

    @ColorInt
    private var primaryColor: Int = 0

    @JvmStatic
    fun getPrimaryColor() = primaryColor

    @JvmStatic
    @ColorInt
    var primaryDarkColor: Int = 0

    @JvmStatic
    @ColorInt
    var accentColor: Int = 0

    @JvmStatic
    fun initialize(context: Activity) {
        primaryColor = context.getThemeColor(R.attr.colorPrimary)
        primaryDarkColor = context.getThemeColor(R.attr.colorPrimaryDark)
        accentColor = context.getThemeColor(R.attr.colorAccent)
    }

    @ColorInt
    @JvmStatic
    fun Activity.getThemeColor(@AttrRes resId: Int): Int {
        val typedArray = theme.obtainStyledAttributes(listOf(resId).toIntArray())
        try {
            // Only one attribute is requested, so it sits at index 0. If the theme does not define
            // it, white is returned, and the finally block recycles the array on both the return
            // and exception paths.
            return typedArray.getColor(0, Color.WHITE)
        } finally {
            typedArray.recycle()
        }
    }

    @ColorInt
    @JvmStatic
    fun getColor(@ColorRes resId: Int): Int {
        return ContextCompat.getColor(Kommon.context(), resId)
    }
}
