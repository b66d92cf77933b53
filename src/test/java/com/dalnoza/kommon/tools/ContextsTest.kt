package com.dalnoza.kommon.tools

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.dalnoza.kommon.app.Kommon
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContextsTest {

    private val savedZone = TimeZone.getDefault()

    @Before
    fun setUp() {
        Kommon.init(RuntimeEnvironment.getApplication(), false)
    }

    @After
    fun tearDown() {
        TimeZone.setDefault(savedZone)
    }

    /** Picks a zone in which the real clock now reads about `hour`:00, so day limits are known. */
    private fun nowReads(hour: Int) {
        val utcMinutes = (System.currentTimeMillis() / 60_000 % (24 * 60)).toInt()
        var offset = hour * 60 - utcMinutes
        if (offset > 12 * 60) offset -= 24 * 60
        if (offset < -12 * 60) offset += 24 * 60
        val sign = if (offset < 0) "-" else "+"
        val abs = Math.abs(offset)
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", sign, abs / 60, abs % 60)))
    }

    private fun ago(millis: Long): Calendar =
        Calendar.getInstance().apply { timeInMillis = System.currentTimeMillis() - millis }

    @Test
    fun friendlyTimeWordsTheSameDayByElapsedTime() {
        nowReads(12)
        assertEquals("Just now", ago(30_000).getFriendlyTime())
        // a time ahead of now counts as just now
        assertEquals("Just now", ago(-60 * 60_000).getFriendlyTime())
        // minutes and hours are truncated
        assertEquals("2 minutes ago", ago(150_000).getFriendlyTime())
        assertEquals("3 hours ago", ago(3 * 3600_000L + 59 * 60_000).getFriendlyTime())

        // past 12 hours the same day shows the clock time
        nowReads(23)
        val thirteenHoursAgo = ago(13 * 3600_000L)
        assertEquals(String.format("%02d:%02d", thirteenHoursAgo.get(Calendar.HOUR_OF_DAY),
            thirteenHoursAgo.get(Calendar.MINUTE)), thirteenHoursAgo.getFriendlyTime())
    }

    @Test
    fun friendlyTimeWordsEarlierDaysByCalendarDay() {
        nowReads(12)
        // thirteen hours ago is already yesterday's evening
        assertEquals("Yesterday", ago(13 * 3600_000L).getFriendlyTime())
        // at one in the night, yesterday's one in the afternoon is yesterday too
        nowReads(1)
        assertEquals("Yesterday", ago(12 * 3600_000L).getFriendlyTime())
        nowReads(12)
        val threeDaysAgo = ago(3 * 86400_000L)
        // early in January three days ago is last year, which shows the year too
        val sameYear = threeDaysAgo.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)
        assertEquals(SimpleDateFormat(if (sameYear) "MM/dd" else "yyyy/MM/dd").format(threeDaysAgo.time),
            threeDaysAgo.getFriendlyTime())
        val lastYear = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }
        assertEquals(String.format("%04d/%02d/%02d", lastYear.get(Calendar.YEAR), lastYear.get(Calendar.MONTH) + 1,
            lastYear.get(Calendar.DAY_OF_MONTH)), lastYear.getFriendlyTime())
    }
}
