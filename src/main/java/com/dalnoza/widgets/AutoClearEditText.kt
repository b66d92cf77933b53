/*
 * Edit text that shows a clear icon at its end only while focused and non-empty, and empties the
 * text when a touch is released over that icon. updateClearIcon sets drawableEnd from focus and
 * text state. It runs at construction, after every text change and on each focus change.
 * onTouchEvent uses whether drawableEnd is set to decide if the icon can be hit.
 */
package com.dalnoza.widgets

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import com.dalnoza.kommon.extensions.drawableEnd

/**
 * 带清除按钮的输入框：获得焦点且有内容时在末端显示清除图标，点击图标清空内容
 */
class AutoClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * The end drawable given in the layout, else the platform's clear icon. Null while the super
     * constructor runs.
     */
    private val clearIcon: Drawable? = (compoundDrawablesRelative[2]
        ?: ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel))
        ?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }

    /**
     * Runs after clearIcon is assigned, because property initializers and init blocks execute in
     * declaration order. The first call removes the layout's end drawable until focus and text
     * allow it.
     */
    init {
        updateClearIcon()
        doAfterTextChanged { updateClearIcon() }
    }

    /**
     * Tied to drawableEnd, so any end drawable set from outside also counts as shown.
     */
    private val iconShown: Boolean get() = drawableEnd != null

    private fun updateClearIcon() {
        val icon = clearIcon ?: return
        drawableEnd = if (isFocused && !text.isNullOrEmpty()) icon else null
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateClearIcon()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = clearIcon
        // Only ACTION_UP is checked, so down and move events still reach the normal handler.
        if (icon != null && iconShown && event.action == MotionEvent.ACTION_UP) {
            // The icon sits at the end: the right side, or the left side in right-to-left layouts.
            val rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
            val onIcon = if (rtl) {
                // In right-to-left layouts the hit zone is measured from the left padding: with
                // paddingLeft 16 and a 48 px icon, any x up to 64 clears.
                event.x <= paddingLeft + icon.bounds.width()
            } else {
                // With width 600, paddingEnd 16 and a 48 px icon, any x from 536 counts as on the
                // icon.
                event.x >= width - paddingEnd - icon.bounds.width()
            }
            if (onIcon) {
                // Clearing fires doAfterTextChanged, which hides the icon. Returning true keeps
                // the base class from handling this release.
                text?.clear()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
