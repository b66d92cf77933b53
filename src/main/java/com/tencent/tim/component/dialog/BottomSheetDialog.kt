/*
 * Shows a dialog built from a layout resource, full width and pinned to the bottom, that cancels
 * itself when the hosting activity stops. The layout is inflated during field initialisation. init
 * then registers the ON_STOP handler and calls create(), whose onCreate installs that view and
 * configures the window, so the dialog is already created when the constructor returns.
 */
package com.tencent.tim.component.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Lifecycle
import com.dalnoza.kommon.extensions.inflate
import com.dalnoza.kommon.extensions.onLifecycle
import com.dalnoza.system.SystemUICompat
import com.dalnoza.system.immerseNavigation
import com.tencent.tim.R

/**
 * lifecycle-aware底部弹框组件
 * 1.宽度铺满、贴底显示
 * 2.展开沉浸式导航栏（扩充tint）
 * 3.在activity的ON_STOP时关闭
 */
abstract class BottomSheetDialog(activity: ComponentActivity, layoutID: Int) :
    AppCompatDialog(activity, R.style.BottomDialog) {

    /**
     * Being a field initialiser, this runs before init, so the view already exists when create()
     * reaches onCreate and setContentView.
     */
    @JvmField
    protected val contentView: View = activity.inflate(
        layoutID, window?.decorView as ViewGroup?
    )

    init {
        // The handler cancels the dialog and returns true only for ON_STOP, and returns false for
        // every other event.
        activity.onLifecycle {
            when (it) {
                Lifecycle.Event.ON_STOP -> {
                    cancel()
                    true
                }
                else -> {
                    false
                }
            }
        }
        // create() runs inside the base constructor, so a subclass override of onCreate executes
        // before that subclass's own properties are initialised.
        this.create()
    }

    final override fun create() {
        super.create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(contentView)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window?.apply {
            // A ColorDrawable with no colour is fully transparent, so only contentView draws a
            // background.
            setBackgroundDrawable(ColorDrawable())
            val params = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
                windowAnimations = R.style.Animation_Design_BottomSheetDialog
                type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
            }
            attributes = params
            SystemUICompat.setNavigationBarColor(this, Color.TRANSPARENT)
            contentView.immerseNavigation()
        }
    }

}
