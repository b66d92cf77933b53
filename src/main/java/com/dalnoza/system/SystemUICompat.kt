/*
 * Routes status and navigation bar styling from an activity or a window to one lazily injected
 * ISystemBar implementation, and reads the current light-appearance flags back through
 * WindowCompat. Activity overloads first resolve the window and return silently when it is null,
 * while window overloads forward directly. changeSystemUI combines a color step chosen by mode
 * with a light-appearance step, both for the single bar named in the config. Bar heights are read
 * once from the Kommon context and then cached.
 */
package com.dalnoza.system

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.Window
import androidx.annotation.ColorInt
import androidx.core.view.WindowCompat
import com.dalnoza.kommon.app.Kommon
import com.dalnoza.kommon.extensions.getNavigationBarHeight
import com.dalnoza.kommon.extensions.getStatusBarHeight
import com.dalnoza.kommon.util.KLog

object SystemUICompat {

    /**
     * Resolved on first use, so SystemCompatDelegate.instance must be ready before the first
     * setter call; every setter in this object goes through this one shared instance.
     */
    private val IMPL: SystemCompatDelegate.ISystemBar by lazy { SystemCompatDelegate.instance.inject() }

    /**
     * Computed on the first read and never recomputed afterwards; navigationHeight below behaves
     * the same way.
     */
    val statusHeight: Int by lazy { Kommon.context().getStatusBarHeight() }

    val navigationHeight: Int by lazy { Kommon.context().getNavigationBarHeight() }

    @JvmStatic
    fun setStatusBarColor(activity: Activity, @ColorInt color: Int) {
        // If the activity has no window yet, the call does nothing and reports no error.
        val window = activity.window ?: return
        IMPL.setStatusBarColor(window, color)
    }

    @JvmStatic
    fun setStatusBarColor(window: Window, @ColorInt color: Int) {
        IMPL.setStatusBarColor(window, color)
    }

    @JvmStatic
    fun setLightStatusBar(activity: Activity, isLight: Boolean) {
        val window = activity.window ?: return
        IMPL.setLightStatusBar(window, isLight)
    }

    @JvmStatic
    fun setLightStatusBar(window: Window, isLight: Boolean) {
        IMPL.setLightStatusBar(window, isLight)
    }

    @JvmStatic
    fun setNavigationBarColor(activity: Activity, @ColorInt color: Int) {
        val window = activity.window ?: return
        IMPL.setNavigationBarColor(window, color)
    }

    @JvmStatic
    fun setNavigationBarColor(window: Window, @ColorInt color: Int) {
        IMPL.setNavigationBarColor(window, color)
    }

    @JvmStatic
    fun setLightNavigationBar(activity: Activity, isLight: Boolean) {
        val window = activity.window ?: return
        IMPL.setLightNavigationBar(window, isLight)
    }

    @JvmStatic
    fun setLightNavigationBar(window: Window, isLight: Boolean) {
        IMPL.setLightNavigationBar(window, isLight)
    }

    @JvmStatic
    fun changeSystemUI(activity: Activity, config: SystemBarConfig) {
        val window = activity.window ?: return
        // Immersive mode makes the chosen bar transparent and color mode applies config.color,
        // while MODE_CUSTOM matches no branch, so no color is set for it.
        when (config.mode) {
            SystemUIMode.MODE_IMMERSIVE ->
                when {
                    config.which == SystemBar.STATUS_BAR ->
                        setStatusBarColor(window, Color.TRANSPARENT)
                    config.which == SystemBar.NAVIGATION_BAR ->
                        setNavigationBarColor(window, Color.TRANSPARENT)
                }
            SystemUIMode.MODE_COLOR ->
                when {
                    config.which == SystemBar.STATUS_BAR ->
                        setStatusBarColor(window, config.color)
                    config.which == SystemBar.NAVIGATION_BAR ->
                        setNavigationBarColor(window, config.color)
                }
        }

        when {
            // The light flag is applied in every mode, so a config with MODE_CUSTOM and STATUS_BAR
            // only calls setLightStatusBar, and a which that matches neither bar changes nothing
            // at all.
            config.which == SystemBar.STATUS_BAR ->
                setLightStatusBar(window, config.isLight)
            config.which == SystemBar.NAVIGATION_BAR ->
                setLightNavigationBar(window, config.isLight)
        }
    }

    @JvmStatic
    fun isLightStatusBar(activity: Activity): Boolean {
        val appearance = activity.window?.decorView?.let {
            WindowCompat.getInsetsController(activity.window, it)
        }
        // Returns true when the window or its decor view is null, so callers cannot tell a missing
        // window apart from a light bar.
        return appearance?.isAppearanceLightStatusBars ?: true
    }

    @JvmStatic
    fun isLightNavigationBar(activity: Activity): Boolean {
        val appearance = activity.window?.decorView?.let {
            WindowCompat.getInsetsController(activity.window, it)
        }
        return appearance?.isAppearanceLightNavigationBars ?: true
    }

    @JvmStatic
    fun removeSemiTransparentColor(window: Window) {
        // On API 29 and later, turning contrast enforcement off stops the system from drawing its
        // own scrim behind transparent bars; below API 24 neither branch matches and the method
        // does nothing.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                window.isStatusBarContrastEnforced = false
                window.isNavigationBarContrastEnforced = false
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                // No public API here, so clear the DecorView's scrim color via reflection
                try {
                    @SuppressLint("PrivateApi")
                    val decorViewClazz = Class.forName("com.android.internal.policy.DecorView")
                    val field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor")
                    field.isAccessible = true
                    field.setInt(window.decorView, Color.TRANSPARENT)
                } catch (ex: Exception) {
                    // Any reflection failure, such as the class or field being absent on this
                    // device, is logged as a warning, and the window keeps its scrim.
                    KLog.w(ex)
                }
            }
        }
    }

}
