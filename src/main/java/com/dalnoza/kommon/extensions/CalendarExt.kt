/*
 * Calendar helpers that format and parse, compare two calendars down to a chosen field, snap to
 * the start or end of a period, and count day, month and year gaps. Parsing and formatting go
 * through the Date helpers, and the begin and end helpers copy the receiver before changing it.
 */
package com.dalnoza.kommon.extensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

val Calendar.timestamp: String
    get() = SimpleDateFormat(TIMESTAMP_FORMAT, Locale.ENGLISH).format(this.time)

val timestamp: String
    get() = Calendar.getInstance().timestamp

/**
 * Null, empty or unparseable text yields the current time, since the Calendar is overwritten only
 * after a successful parse.
 */
@JvmOverloads
fun String?.convert2Calendar(formatStr: String = SHORT_DATE_FORMAT): Calendar {
    val c = Calendar.getInstance()
    if (!this.isNullOrEmpty()) {
        val date = this.convert2Date(formatStr)
        date?.let {
            c.time = it
        }
    }
    return c
}

@JvmOverloads
fun Calendar.formatDateString(formatStr: String = SHORT_DATE_FORMAT): String =
    this.time.format2String(formatStr)

fun Calendar.isBefore(another: Calendar, field: Int): Boolean =
    compare(another, field) < 0

fun Calendar.isEqual(another: Calendar, field: Int): Boolean =
    compare(another, field) == 0

fun Calendar.isAfter(another: Calendar, field: Int): Boolean =
    compare(another, field) > 0

// Walks from the given field towards coarser ones; the coarsest differing field decides the result.
private fun Calendar.compare(another: Calendar, field: Int): Int {
    var temp = field
    var result = 0
    // Fields outside YEAR..SECOND, such as MILLISECOND, fall back to comparing the exact instants.
    if (temp < Calendar.YEAR || temp > Calendar.SECOND) {
        return this.compareTo(another)
    }
    // For field DATE, 2024-03-10 against 2023-05-01 gives +1 at DATE, -1 at MONTH, then +1 at
    // YEAR, so the result is 1; stepping below YEAR ends the loop.
    while (temp in Calendar.YEAR..Calendar.SECOND) {
        if (this.get(temp) < another.get(temp))
            result = -1
        else if (this.get(temp) > another.get(temp))
            result = 1
        temp = when (temp) {
            Calendar.MONTH, Calendar.WEEK_OF_YEAR, Calendar.DAY_OF_YEAR -> Calendar.YEAR
            Calendar.WEEK_OF_MONTH, Calendar.DATE -> Calendar.MONTH
            Calendar.DAY_OF_WEEK, Calendar.DAY_OF_WEEK_IN_MONTH -> Calendar.WEEK_OF_YEAR
            in Calendar.AM_PM..Calendar.HOUR_OF_DAY -> Calendar.DAY_OF_YEAR
            else -> temp - 1
        }
    }
    return result
}

/**
 * For field MONTH, 2024-03-10 15:20 becomes 2024-01-01 00:00:00.000, while HOUR_OF_DAY gives the
 * start of that day.
 */
fun Calendar.getBeginTime(field: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this.time
    calendar.setToBegin(field)
    return calendar.time
}

// Sets the given field and the finer ones after it to their minimum values.
fun Calendar.setToBegin(field: Int) {
    var temp = field
    // The when skips fields that would conflict, e.g. DATE goes straight to HOUR_OF_DAY; YEAR and
    // ERA lie outside the range and change nothing.
    while (temp in Calendar.MONTH..Calendar.MILLISECOND) {
        this.set(temp, this.getActualMinimum(temp))
        temp = when (temp) {
            Calendar.MONTH -> Calendar.DATE
            Calendar.WEEK_OF_YEAR, Calendar.WEEK_OF_MONTH -> Calendar.DAY_OF_WEEK
            in Calendar.DATE..Calendar.DAY_OF_WEEK_IN_MONTH -> Calendar.HOUR_OF_DAY
            in Calendar.AM_PM..Calendar.HOUR_OF_DAY -> Calendar.MINUTE
            else -> temp + 1
        }
    }
}

fun Calendar.getEndTime(field: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this.time
    calendar.setToEnd(field)
    return calendar.time
}

// Sets the given field and the finer ones after it to their maximum values.
fun Calendar.setToEnd(field: Int) {
    var temp = field
    while (temp in Calendar.MONTH..Calendar.MILLISECOND) {
        this.set(temp, this.getActualMaximum(temp))
        temp = when (temp) {
            Calendar.MONTH -> Calendar.DATE
            Calendar.WEEK_OF_YEAR, Calendar.WEEK_OF_MONTH -> Calendar.DAY_OF_WEEK
            in Calendar.DATE..Calendar.DAY_OF_WEEK_IN_MONTH -> Calendar.HOUR_OF_DAY
            in Calendar.AM_PM..Calendar.HOUR_OF_DAY -> Calendar.MINUTE
            else -> temp + 1
        }
    }
}

/**
 * Both sides are cut to midnight first, so 23:00 on the 10th against 01:00 on the 9th gives 1.
 */
fun Calendar.getDaysDiff(another: Calendar): Int {
    val beginTime = this.getBeginTime(Calendar.HOUR_OF_DAY).time
    val endTime = another.getBeginTime(Calendar.HOUR_OF_DAY).time
    return ((beginTime - endTime) / DAY_IN_MILLIS).toInt()
}

/**
 * Days are ignored: 2024-01-31 against 2023-11-01 gives 1 * 12 + (0 - 10) = 2.
 */
fun Calendar.getMonthsDiff(another: Calendar): Int {
    return this.getYearsDiff(another) * 12 + (this.get(Calendar.MONTH) - another.get(Calendar.MONTH))
}

fun Calendar.getYearsDiff(another: Calendar): Int {
    return this.get(Calendar.YEAR) - another.get(Calendar.YEAR)
}
