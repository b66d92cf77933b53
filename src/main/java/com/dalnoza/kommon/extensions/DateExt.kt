/*
 * Date and text conversions built on SimpleDateFormat, plus millisecond constants and day
 * arithmetic. Local helpers use the default locale and zone and share two lazily built formatters
 * for the short and long patterns, while the Remote helpers build a new English formatter per call
 * fixed to the GMT+8 zone.
 */
package com.dalnoza.kommon.extensions

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

const val TIMESTAMP_FORMAT = "yyyyMMddHHmmss"
const val SHORT_DATE_FORMAT = "yyyy-MM-dd"
const val LONG_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
const val LONG_DATE_FORMAT_WITH_T = "yyyy-MM-dd'T'HH:mm:ss.SSS"
const val FORMAT_YEAR_MONTH = "yyyy/MM"
const val FORMAT_MONTH_DAY = "MM/dd"
const val FORMAT_HOUR_MINUTE = "HH:mm"
const val DAY_IN_MILLIS = 86400000L
const val WEEK_IN_MILLIS = 604800000L
/**
 * Approximate lengths: a month here is 30 days, a year 365 days and a leap year 366 days.
 */
const val MONTH_IN_MILLIS = 2592000000L
const val YEAR_IN_MILLIS = 31536000000L
const val HOUR_IN_MILLIS = 3600000L
const val MINUTE_IN_MILLIS = 60000L
const val SECOND_IN_MILLIS = 1000L
const val LEAP_YEAR_IN_MILLIS = 31622400000L
val TIME_ZONE_REMOTE: TimeZone = TimeZone.getTimeZone("GMT+8")

/**
 * SimpleDateFormat holds mutable state, so every use of these shared instances is wrapped in
 * synchronized.
 */
val shortDateFormat: SimpleDateFormat by lazy { SimpleDateFormat(SHORT_DATE_FORMAT, Locale.getDefault()) }
val longDateFormat: SimpleDateFormat by lazy { SimpleDateFormat(LONG_DATE_FORMAT, Locale.getDefault()) }

val Date.dateString: String get() = this.format2String()

@JvmOverloads
fun Date.format2String(formatStr: String = SHORT_DATE_FORMAT): String {
    return when (formatStr) {
        SHORT_DATE_FORMAT -> synchronized(shortDateFormat) { shortDateFormat.format(this) }
        LONG_DATE_FORMAT -> synchronized(longDateFormat) { longDateFormat.format(this) }
        else -> SimpleDateFormat(formatStr, Locale.getDefault()).format(this)
    }
}

@JvmOverloads
fun String?.convert2Date(formatStr: String = SHORT_DATE_FORMAT): Date? {
    // Blank text or a ParseException gives null; the short and long patterns reuse the shared
    // formatters, and any other pattern gets a new one.
    if (this.isNullOrBlank()) return null
    val sdf = when (formatStr) {
        SHORT_DATE_FORMAT -> shortDateFormat
        LONG_DATE_FORMAT -> longDateFormat
        else -> SimpleDateFormat(formatStr, Locale.getDefault())
    }
    return try {
        synchronized(sdf) { sdf.parse(this) }
    } catch (pe: ParseException) {
        pe.printStackTrace()
        null
    }
}

/**
 * Renders the instant as wall-clock time in GMT+8 whatever the device zone is.
 */
@JvmOverloads
fun Date.format2Remote(formatStr: String = LONG_DATE_FORMAT_WITH_T): String =
    SimpleDateFormat(formatStr, Locale.ENGLISH).run {
        this.timeZone = TIME_ZONE_REMOTE
        this.format(this@format2Remote)
    }

/**
 * Formats the instant in GMT+8 and parses it back, dropping whatever the pattern does not hold;
 * with SHORT_DATE_FORMAT the result is midnight GMT+8 of that day.
 */
@JvmOverloads
fun convertLong2Date(timeInMillis: Long, formatStr: String = LONG_DATE_FORMAT_WITH_T): Date? =
    SimpleDateFormat(formatStr, Locale.ENGLISH).run {
        this.timeZone = TIME_ZONE_REMOTE
        val date = this.format(timeInMillis)
        try {
            this.parse(date)
        } catch (pe: ParseException) {
            pe.printStackTrace()
            null
        }
    }

/**
 * The text is read as GMT+8 wall-clock time.
 */
@JvmOverloads
fun String?.convert2Remote(formatStr: String = LONG_DATE_FORMAT_WITH_T): Date? {
    if (this.isNullOrBlank()) return null
    val sdf = SimpleDateFormat(formatStr, Locale.ENGLISH).apply {
        this.timeZone = TIME_ZONE_REMOTE
    }
    return try {
        sdf.parse(this)
    } catch (pe: ParseException) {
        pe.printStackTrace()
        null
    }
}

fun Date.getBeginTime(field: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.setToBegin(field)
    return calendar.time
}

fun Date.getEndTime(field: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.setToEnd(field)
    return calendar.time
}

/**
 * Calendar.add carries over month and year bounds, so 2024-01-31 plus 1 is 2024-02-01.
 */
fun Date.addDay(n: Int): Date {
    val cal = Calendar.getInstance()
    cal.time = this
    cal.add(Calendar.DATE, n)
    return cal.time
}

fun addDay(n: Int): Date {
    val cal = Calendar.getInstance()
    cal.add(Calendar.DATE, n)
    return cal.time
}

//n1 - n2:月份差
fun Date.getMonthsDiff(another: Date): Int {
    val c1 = Calendar.getInstance()
    val c2 = Calendar.getInstance()
    c1.time = this
    c2.time = another
    return c1.getMonthsDiff(c2)
}
