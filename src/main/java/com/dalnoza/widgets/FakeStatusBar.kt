/*
 * Empty spacer View measured at exactly the height getStatusBarHeight returns, with the parent's
 * width measure spec passed through unchanged.
 */
package com.dalnoza.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dalnoza.kommon.extensions.getStatusBarHeight

class FakeStatusBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = context.getStatusBarHeight()
        val heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
