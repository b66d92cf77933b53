/*
 * Builds drawables in code: a filled shape with rounded corners, a stroked outline with rounded
 * corners, and a selector that shows one drawable while pressed and another otherwise. Each call
 * returns a new instance.
 */
package com.dalnoza.kommon.tools

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

object ResourceHelper {

    @JvmStatic
    @JvmOverloads
    fun generateShape(color: Int, radius: Float = 0f): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(color)
        gradientDrawable.cornerRadius = radius// 设置圆弧半径
        return gradientDrawable
    }

    @JvmStatic
    @JvmOverloads
    fun generateFrame(color: Int, radius: Float = 0f, strokeWidth: Int = dpI(1)): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setStroke(strokeWidth, color)//设置外框
        gradientDrawable.cornerRadius = radius// 设置圆弧半径
        return gradientDrawable
    }

    @JvmStatic
    fun generateSelector(normal: Drawable?, pressed: Drawable?): StateListDrawable {
        val drawable = StateListDrawable()
        val unableState = IntArray(0)//普通状态
        drawable.apply {
            // StateListDrawable uses the first state set that matches, and the empty set added
            // next matches every state, so the pressed entry must be added before it.
            addState(intArrayOf(android.R.attr.state_pressed), pressed)
            addState(unableState, normal)
            //设置状态切换淡入淡出时间
            setEnterFadeDuration(300)
            setExitFadeDuration(300)
        }
        return drawable
    }


}
