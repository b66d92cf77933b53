package com.dalnoza.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import com.dalnoza.R

/**
 * @class ObservableScrollView.
 * @description NestedScrollView whose height can be capped by the max_height attribute.
 */
class ObservableScrollView @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0)
    : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * A value of 0 or less means no cap, and the parent's height spec is used unchanged.
     */
    private var maxHeight = 0

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ObservableScrollView)
        maxHeight = ta.getDimensionPixelSize(R.styleable.ObservableScrollView_max_height, maxHeight)
        ta.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var onMeasureSpec = heightMeasureSpec

        if (maxHeight > 0) {
            // The view can be shorter than maxHeight, and the parent's own limit still applies.
            val cap = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) maxHeight
                      else minOf(maxHeight, MeasureSpec.getSize(heightMeasureSpec))
            onMeasureSpec = MeasureSpec.makeMeasureSpec(cap, MeasureSpec.AT_MOST)
        }

        super.onMeasure(widthMeasureSpec, onMeasureSpec)
    }

}
