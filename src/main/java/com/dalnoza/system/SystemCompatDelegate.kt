/*
 * Colors the status and navigation bars and switches their icons between light and dark, using a
 * strategy chosen by API level and vendor. inject() returns a new ISystemBar from a subclass chain
 * where each level overrides the older one. The KitKat level paints tagged placeholder views
 * inside the decor view, level 21 sets the window's bar colors, level 23 adds the insets
 * controller for light icons and clears the content foreground, and level 30 switches inset
 * fitting through window attributes. All state lives on the Window itself, so repeated calls reuse
 * views found by tag and add to existing flags.
 */
package com.dalnoza.system

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.core.view.WindowCompat
import com.dalnoza.kommon.util.DeviceUtil
import com.dalnoza.kommon.util.KLog

class SystemCompatDelegate private constructor() {
    companion object {
        /**
         * The tags let repeated KitKat-level calls find the placeholder views they already added
         * to the decor view and recolor them instead of adding more.
         */
        private const val STATUS_BAR_VIEW_TAG = "StatusBarView"
        private const val NAVIGATION_BAR_VIEW_TAG = "NavigationBarView"
        /**
         * Translucent black with alpha 0x33 (51 of 255); it becomes the bar color when a light bar
         * is requested on a level that has no light-icon call.
         */
        private val compatStatusColor = Color.parseColor("#33000000")

        val instance: SystemCompatDelegate
            get() = InstanceHolder.sInstance

        //Activity 主 RootView, android.R.id.content, WindowInsets消费开关
        private fun internalSetFitSystemWindows(window: Window, fitSystemWindows: Boolean) {
            val contentView = window.findViewById<ViewGroup?>(android.R.id.content) ?: return
            val childView = contentView.getChildAt(0) ?: return
            //Activity rootView
            childView.fitsSystemWindows = fitSystemWindows
        }
    }

    // Singleton pattern
    private object InstanceHolder {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first reads still create a
         * single instance.
         */
        val sInstance: SystemCompatDelegate by lazy { SystemCompatDelegate() }
    }

    interface ISystemBar {
        fun setStatusBarColor(window: Window, color: Int)
        fun setLightStatusBar(window: Window, isLight: Boolean)
        fun setNavigationBarColor(window: Window, color: Int)
        fun setLightNavigationBar(window: Window, isLight: Boolean)
    }

    /**
     * Every method is an empty no-op; subclasses override only what their API level supports, and
     * inject() uses this class as-is below KitKat.
     */
    abstract class BaseSystemBarImpl : ISystemBar {

        override fun setStatusBarColor(window: Window, color: Int) {
        }

        override fun setLightStatusBar(window: Window, isLight: Boolean) {
        }

        override fun setNavigationBarColor(window: Window, color: Int) {
        }

        override fun setLightNavigationBar(window: Window, isLight: Boolean) {
        }
    }

    private open class SystemBar19Impl:BaseSystemBarImpl(){

        /**
         * The translucent-status flag lets content draw under the bar; a plain View sized to the
         * status bar height at the top of the decor view then supplies the color.
         */
        override fun setStatusBarColor(window: Window, color: Int) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decorView = (window.decorView as ViewGroup)
            val view: View? = decorView.findViewWithTag<View>(STATUS_BAR_VIEW_TAG) ?: run {
                val context = decorView.context
                val constr = View::class.java.getConstructor(Context::class.java)
                View::class.java.cast(constr.newInstance(context)).apply {
                    tag = STATUS_BAR_VIEW_TAG
                    // The height is read only when the view is first created; later calls reuse
                    // the view and change only its background.
                    val statusBarHeight = SystemUICompat.statusHeight
                    layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, statusBarHeight).apply {
                        gravity = Gravity.TOP
                    }
                }.also {
                    decorView.addView(it)
                }
            }

            view?.apply {
                setBackgroundColor(color)
            }
        }

        /**
         * Branch order matters: MIUI and Meizu win even when isLight is false, and the final
         * branch acts only for light bars. Through virtual dispatch it reaches the subclass's
         * setStatusBarColor, so a 21-level object sets window.statusBarColor instead of a view.
         */
        override fun setLightStatusBar(window: Window, isLight: Boolean) {
            when {
                DeviceUtil.isMIUI() -> {
                    setMIUILightStatusBar(window, isLight)
                }
                DeviceUtil.isMeizu() -> {
                    setMeizuLightStatusBar(window, isLight)
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isLight -> {
                    setStatusBarColor(window, compatStatusColor)
                }
            }
        }

        /**
         * setExtraFlags(value, mask) changes only the bits in mask, so passing darkModeFlag sets
         * the flag and 0 clears it. Any reflection failure, such as a missing class on non-MIUI
         * builds, is logged and ignored.
         */
        private fun setMIUILightStatusBar(window: Window, lightStatusBar: Boolean) {
            val clazz: Class<*> = window.javaClass
            try {
                val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                // The field is static, so the object passed to getInt is ignored.
                val darkModeFlag = field.getInt(layoutParams)
                val extraFlagField = clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                extraFlagField.invoke(window, if (lightStatusBar) darkModeFlag else 0, darkModeFlag)
            } catch (e: Exception) {
                KLog.e(e)
            }
        }

        /**
         * Sets or clears one bit in the private meizuFlags field of the window's LayoutParams,
         * then reassigns attributes so the window picks up the change. For example, flags 4 with
         * bit 1 give 5 for a light bar and 4 for a dark one.
         */
        private fun setMeizuLightStatusBar(window: Window, lightStatusBar: Boolean) {
            val params = window.attributes
            try {
                val darkFlag = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                val meizuFlags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
                darkFlag.isAccessible = true
                meizuFlags.isAccessible = true
                val bit = darkFlag.getInt(null)
                var value = meizuFlags.getInt(params)
                value = if (lightStatusBar) {
                    value or bit
                } else {
                    value and bit.inv()
                }
                meizuFlags.setInt(params, value)
                window.attributes = params
                darkFlag.isAccessible = false
                meizuFlags.isAccessible = false
            } catch (e: Exception) {
                KLog.e(e)
            }
        }

        /**
         * Builds the same tagged placeholder at the bottom, then pushes the activity root up by
         * the bar height so content is not hidden behind the placeholder view.
         */
        override fun setNavigationBarColor(window: Window, color: Int) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            val navigationBarHeight = SystemUICompat.navigationHeight
            val decorView = (window.decorView as ViewGroup)
            val view: View? = decorView.findViewWithTag<View>(NAVIGATION_BAR_VIEW_TAG) ?: run {
                val context = decorView.context
                val constr = View::class.java.getConstructor(Context::class.java)
                View::class.java.cast(constr.newInstance(context)).apply {
                    tag = NAVIGATION_BAR_VIEW_TAG
                    layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, navigationBarHeight).apply {
                        gravity = Gravity.BOTTOM
                    }
                }.also {
                    decorView.addView(it)
                }
            }

            view?.apply {
                setBackgroundColor(color)
            }

            val contentView = window.findViewById<ViewGroup?>(android.R.id.content) ?: return
            val childView = contentView.getChildAt(0) ?: return
            // Roots without FrameLayout params are only recolored and get no margin.
            val lp = childView.layoutParams as? FrameLayout.LayoutParams ?: return
            // Keep the root view clear of the navigation bar view
            if (lp.bottomMargin < navigationBarHeight && lp.height != navigationBarHeight) {//排除exactly
                // Insets fitting is switched off so the padding from system windows does not add
                // to the new margin.
                internalSetFitSystemWindows(window, false)

                lp.bottomMargin += navigationBarHeight
                childView.layoutParams = lp
            }
        }

        /**
         * With isLight false nothing changes; on a 21-level object, dispatch sends the compat
         * color to window.navigationBarColor.
         */
        override fun setLightNavigationBar(window: Window, isLight: Boolean) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isLight) {
                setNavigationBarColor(window, compatStatusColor)
            }
        }
    }

    private open class SystemBar21Impl:SystemBar19Impl(){

        /**
         * First clears the translucent flag that the KitKat path or an earlier call may have set.
         * Any alpha other than 255 counts as translucent: 0x33000000 has alpha 51 and takes the
         * layout-fullscreen branch, while 0xFFFFFFFF only sets the color.
         */
        override fun setStatusBarColor(window: Window, color: Int) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val translucent = Color.alpha(color) != 0xff
            if (translucent) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            window.statusBarColor = color

            // From Q on, the system contrast scrim is turned off so the requested color is shown
            // unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                window.isStatusBarContrastEnforced = false
            }
        }

        /**
         * Mirrors setStatusBarColor, but for a non-opaque color it lets the layout extend under
         * the navigation bar.
         */
        override fun setNavigationBarColor(window: Window, color: Int) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            val translucent = Color.alpha(color) != 0xff
            if (translucent) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            }
            window.navigationBarColor = color

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                window.isNavigationBarContrastEnforced = false
            }
        }
    }

    private open class SystemBar23Impl:SystemBar21Impl(){

        override fun setStatusBarColor(window: Window, color: Int) {
            super.setStatusBarColor(window, color)
            //清除 安全区域样式
            clearForeground(window)
        }

        /**
         * View.foreground can be set on any View only from API 23, which is why this helper lives
         * at this level; it drops whatever drawable covers the content view.
         */
        protected fun clearForeground(window: Window) {
            val v = window.findViewById<View?>(android.R.id.content) ?: return
            v.foreground = null
        }

        /**
         * Light icons go through the insets controller; on MIUI the chain also reaches the
         * KitKat-level reflective MIUI flag, because the 21 level does not override this method.
         */
        override fun setLightStatusBar(window: Window, isLight: Boolean) {
            val decor = window.decorView
            WindowCompat.getInsetsController(window, decor)?.let {
                it.isAppearanceLightStatusBars = isLight
            }
            if (DeviceUtil.isMIUI()) {
                // Also apply the MIUI-specific dark icon flag
                super.setLightStatusBar(window, isLight)
            }
        }

        override fun setNavigationBarColor(window: Window, color: Int) {
            super.setNavigationBarColor(window, color)
            clearForeground(window)
        }

        /**
         * There is no vendor-specific path for the navigation bar; only the insets controller is
         * used.
         */
        override fun setLightNavigationBar(window: Window, isLight: Boolean) {
            val decor = window.decorView
            WindowCompat.getInsetsController(window, decor)?.let {
                it.isAppearanceLightNavigationBars = isLight
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    private class SystemBar30Impl:SystemBar23Impl(){
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun setStatusBarColor(window: Window, color: Int) {
            val translucent = Color.alpha(color) != 0xff
            if (translucent) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                if(window.isFloating) {
                    val lp = window.attributes
                    lp.fitInsetsTypes = lp.fitInsetsTypes and
                            WindowInsets.Type.statusBars().inv()
                    window.attributes = lp
                }else{
                    window.setDecorFitsSystemWindows(false)
                }
            }
            window.statusBarColor = color
            //禁用对比度
            window.isStatusBarContrastEnforced = false
            clearForeground(window)
        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun setNavigationBarColor(window: Window, color: Int) {
            val translucent = Color.alpha(color) != 0xff
            if (translucent) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                if (window.isFloating) {
                    val lp = window.attributes
                    lp.fitInsetsTypes = lp.fitInsetsTypes and
                            WindowInsets.Type.navigationBars().inv()
                    window.attributes = lp
                } else {
                    window.setDecorFitsSystemWindows(false)
                }
            }
            window.navigationBarColor = color
            window.isNavigationBarContrastEnforced = false
            clearForeground(window)
        }
    }

    /**
     * Creates a new object on each call, and the first matching branch wins. For example, SDK 28
     * on any vendor gives the 23 level, SDK 22 on Huawei falls through to the KitKat level, and
     * SDK 22 elsewhere gives the 21 level.
     */
    internal fun inject(): ISystemBar {
        // Pick the implementation for the running API level
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                SystemBar30Impl()
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                SystemBar23Impl()
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !DeviceUtil.isHuawei() -> {
                SystemBar21Impl()
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> {
                SystemBar19Impl()
            }
            else -> {
                // Below KitKat every call on the returned object does nothing.
                object : BaseSystemBarImpl(){

                }
            }
        }
    }
}
