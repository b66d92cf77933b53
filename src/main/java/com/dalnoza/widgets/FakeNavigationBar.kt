/*
 * Empty View whose height is forced, through an EXACTLY measure spec, to the value of
 * getNavigationBarHeight, while its width follows the parent's spec unchanged.
 */
package com.dalnoza.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dalnoza.kommon.extensions.getNavigationBarHeight

class FakeNavigationBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = context.getNavigationBarHeight()
        val heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

}
