/*
 * Provides top-level helpers that read resources, convert dp and sp values to pixels and describe
 * a time relative to now, all through the application context from Kommon.context().
 */
package com.dalnoza.kommon.tools

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.dalnoza.kommon.R
import com.dalnoza.kommon.app.Kommon
import com.dalnoza.kommon.extensions.formatDateString
import com.dalnoza.kommon.extensions.getDaysDiff
import com.dalnoza.kommon.extensions.getYearsDiff
import java.util.Calendar
import java.util.Date

/**
 * 根据资源id获取Drawable对象
 */
fun resDrawable(resId: Int): Drawable? = ContextCompat.getDrawable(Kommon.context(), resId)

/**
 * 获取指定的颜色值
 */
fun resColor(resId: Int): Int = ContextCompat.getColor(Kommon.context(), resId)

/**
 * 获取指定的字符串
 */
fun resString(resId: Int): String = Kommon.context().resources.getString(resId)

/**
 * 获取指定的字符串
 */
fun resString(resId: Int, vararg formatArgs: Any): String =
        Kommon.context().resources.getString(resId, *formatArgs)

/**
 * Dp 数值转换为 px
 */
fun dpF(dp: Float): Float = Kommon.context().resources.displayMetrics.density * dp

/**
 * Dp 数值转换为 px
 */
fun dpI(dp: Int): Int = (dpF(dp.toFloat()) + 0.5F).toInt()

/**
 * Sp 数值转换为 px
 */
fun spF(dp: Float): Float = Kommon.context().resources.displayMetrics.scaledDensity * dp

/**
 * Sp 数值转换为 px
 */
fun spI(dp: Int): Int = (spF(dp.toFloat()) + 0.5F).toInt()

/**
 * 获取指定的尺寸像素大小
 */
fun dimen(resId: Int): Int = Kommon.context().resources.getDimensionPixelSize(resId)

/**
 * 返回比较友好的时间说明
 * <p>/n
 * 比如刚刚，20:17，昨日等
 */
fun Calendar.getFriendlyTime(): String {
    val now = Calendar.getInstance()
    // Elapsed milliseconds since this calendar's time; a future time gives a negative value, which
    // falls into the just-now branch when the year and day differences are 0.
    val duration = System.currentTimeMillis() - timeInMillis
    val yearsDiff = now.getYearsDiff(this)
    val daysDiff = now.getDaysDiff(this)
    val context = Kommon.context()


    // Branches are checked in order, so calendar year and day differences take priority over
    // elapsed time. For example, with both differences at 0 and 90 minutes elapsed, 5,400,000 ms
    // is past the one-hour limit and gives 5,400,000 / 3,600,000 = 1 hour, because integer
    // division truncates.
    return when {
        yearsDiff != 0 -> formatDateString("yyyy/MM/dd")
        daysDiff > 1 -> formatDateString("MM/dd")
        daysDiff == 1 -> context.getString(R.string.duration_yesterday)
        duration <= 60_000 -> context.getString(R.string.duration_before_a_moment)
        duration <= 3600_000 -> context.getString(R.string.duration_before_minutes, duration / (60 * 1000))
        duration <= 43200_000 -> context.getString(R.string.duration_before_hours, duration / (60 * 60 * 1000))
        // Between 12 and 24 hours with a day difference of 0, the clock time is shown instead of
        // an hour count.
        duration <= 86400_000 -> formatDateString("HH:mm")
        else -> formatDateString("yyyy/MM/dd")
    }
}

/**
 * 返回比较友好的时间说明
 * <p>/n
 * 比如刚刚，20:17，昨日等
 */
fun Date.getFriendlyTime(): String {
    val calendar = Calendar.getInstance()
    calendar.time = this
    return calendar.getFriendlyTime()
}
