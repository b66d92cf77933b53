/*
 * Shows a caller-chosen layout as a dialog that fills the whole window, with a transparent
 * background and system bars, and draws behind those bars; subclasses reach the inflated layout
 * through view once onCreate has run.
 */
package com.dalnoza.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.WindowCompat
import com.dalnoza.R
import com.dalnoza.kommon.extensions.inflate

open class FullScreenDialog(protected val activity: Activity, @LayoutRes val layoutResID: Int) : AppCompatDialog(activity, R.style.KommonTheme_Transparent_Dialog) {

    /**
     * Set only in onCreate, so reading it before the dialog is created throws.
     */
    lateinit var view: View

    override fun onCreate(savedInstanceState: Bundle?) {

        // Title removal has to be requested before super.onCreate and setContentView install any
        // content.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        super.onCreate(savedInstanceState)

        view = activity.inflate(layoutResID)

        setContentView(view)

        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            WindowCompat.setDecorFitsSystemWindows(this, false)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
            setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
        }
    }

}
