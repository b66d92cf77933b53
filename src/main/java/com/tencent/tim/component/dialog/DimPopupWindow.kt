/*
 * Shows a popup while dimming the whole activity window to 60% opacity, and undims it on
 * dismissal, including the automatic dismissal when the activity stops. The light status-bar and
 * navigation-bar flags are read once at construction and written back on every dismiss, so any
 * change made to them while the popup exists is overwritten.
 */
package com.tencent.tim.component.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import com.dalnoza.kommon.extensions.onLifecycle
import com.dalnoza.system.SystemUICompat

/**
 *
 *  弹出时调暗背景的弹出窗口，在activity的ON_STOP时关闭
 *
 */
class DimPopupWindow @JvmOverloads constructor(
    contentView: View,
    activity: ComponentActivity,
    width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    focusable: Boolean = false,
) : PopupWindow(contentView, width, height, focusable) {
    private val window = activity.window
    private val lightStatus = SystemUICompat.isLightStatusBar(activity)
    private val lightNavi = SystemUICompat.isLightNavigationBar(activity)

    init {
        activity.onLifecycle {
            if (it == Lifecycle.Event.ON_STOP) {
                dismiss();true
            } else false
        }
    }


    /**
     * Sets the activity window's alpha to 0.6 when dimmed and 1.0 otherwise, and restores the bar
     * flags only when undimming. Returns early if the activity has no window.
     */
    private fun onWindowDimmed(dimmed: Boolean) {
        window ?: return
        val params = window.attributes
        params.alpha =
            if (dimmed) 0.6f
            else 1.0f
        window.attributes = params
        if (!dimmed) {
            SystemUICompat.setLightStatusBar(window, lightStatus)
            SystemUICompat.setLightNavigationBar(window, lightNavi)
        }
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        onWindowDimmed(true)
        super.showAsDropDown(anchor, xoff, yoff, gravity)
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        onWindowDimmed(true)
        super.showAtLocation(parent, gravity, x, y)
    }

    /**
     * Undims before the base dismiss, even when the popup was never shown, for example on an
     * ON_STOP with nothing open.
     */
    override fun dismiss() {
        onWindowDimmed(false)
        super.dismiss()
    }
}
