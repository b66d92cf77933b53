package com.dalnoza.view.loopviewpager

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

/**
 * 替换 ViewPager 内部的 Scroller，使翻页动画使用指定的插值器
 */
class GenericScroller(context: Context, interpolator: Interpolator) : Scroller(context, interpolator) {

    /**
     * ViewPager keeps its Scroller in the private field mScroller, so it is swapped by
     * reflection. On failure the pager keeps its own scroller.
     */
    fun attachToViewPager(viewPager: ViewPager) {
        try {
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            field.set(viewPager, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
