/*
 * Lets Java callers blend colours with a static call; for example, fraction 0.5 between 0xFF000000
 * and 0xFFFFFFFF gives 0xFF7F7F7F, because each channel's 127.5 is truncated.
 */
package com.dalnoza.kommon.util

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

object ColorUtil {

    /**
     * 两色之间按比例取色：fraction 0 为起始色，1 为结束色，ARGB 各通道线性插值
     */
    @JvmStatic
    @ColorInt
    fun getMiddleColor(@ColorInt startColor: Int, @ColorInt endColor: Int, fraction: Float): Int =
        ColorUtils.blendARGB(startColor, endColor, fraction)
}
