/*
 * Checks the Calendar helpers from kommon's extensions: comparing two calendars by a chosen field,
 * counting day and month differences, and finding the first and last millisecond of a span. Every
 * calendar is parsed from text, so each expected value can be worked out by hand from the strings.
 */
package com.dalnoza.kommon.extensions

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalendarExtTest {

    /**
     * The strings below are all year-month-day hour:minute:second, the shape LONG_DATE_FORMAT must
     * accept for these parses to succeed.
     */
    private fun at(text: String): Calendar = text.convert2Calendar(LONG_DATE_FORMAT)

    @Test
    fun comparingByDateLetsTheCoarsestDifferingFieldDecide() {
        val fifthOfMarch = at("2026-03-05 10:00:00")
        val twentiethOfFebruary = at("2026-02-20 10:00:00")
        assertTrue(fifthOfMarch.isAfter(twentiethOfFebruary, Calendar.DATE))
        assertTrue(twentiethOfFebruary.isBefore(fifthOfMarch, Calendar.DATE))
        // the hours differ, but comparing by DATE ignores the finer fields
        assertTrue(at("2026-03-05 23:00:00").isEqual(fifthOfMarch, Calendar.DATE))
    }

    @Test
    fun differencesCountWholeDaysAndCalendarMonths() {
        // 2026 is not a leap year, so the 20th of February to the 5th of March is 8 + 5 = 13
        // calendar days, even though the clock times run 8 hours the other way.
        assertEquals(13, at("2026-03-05 01:00:00").getDaysDiff(at("2026-02-20 09:00:00")))
        // one in the night after the other's afternoon: the next calendar day
        assertEquals(1, at("2026-03-05 01:00:00").getDaysDiff(at("2026-03-04 13:00:00")))
        // Sixty-one days apart, yet one month: (2026·12 + 0) − (2025·12 + 11) = 1, so only the
        // month fields are counted.
        assertEquals(1, at("2026-01-31 00:00:00").getMonthsDiff(at("2025-12-01 00:00:00")))
    }

    @Test
    fun aYearBeginsAndEndsAtItsFirstAndLastMillisecond() {
        val june = at("2026-06-15 10:20:30")
        // Passing MONTH resets that field and every finer one, which gives the bounds of the whole
        // year.
        assertEquals(at("2026-01-01 00:00:00").time, june.getBeginTime(Calendar.MONTH))
        assertEquals(at("2026-12-31 23:59:59").timeInMillis + 999, june.getEndTime(Calendar.MONTH).time)
    }
}
