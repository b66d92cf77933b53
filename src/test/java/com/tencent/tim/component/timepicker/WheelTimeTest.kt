/*
 * Checks that the date wheels keep the picked date inside a set range and offer only the days that
 * are valid for the chosen year and month. WheelTime is built over the inflated picker layout with
 * only the first three wheels switched on, and its time reads back as a date alone. turnOneRow
 * drags the year wheel by one row with real touch events, so the test also covers how a change of
 * year clamps the month and day again.
 */
package com.tencent.tim.component.timepicker

import android.app.Application
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.tencent.tim.databinding.LayoutPickerviewTimeBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WheelTimeTest {

    /**
     * Takes a one-based month and subtracts one for Calendar; clear() drops the current time so
     * only the date is set.
     */
    private fun date(year: Int, month: Int, day: Int): Calendar =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day) }

    @Test
    fun thePickedDateIsClampedIntoTheRangeAndTheWheelsOfferOnlyItsDays() {
        val binding = LayoutPickerviewTimeBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))
        val wheelTime = WheelTime(binding.timepicker, booleanArrayOf(true, true, true, false, false, false))
        wheelTime.setRangDate(date(2020, 1, 15), date(2021, 2, 10))

        // setPicker's month is zero-based: 11 is December, so 2019-12-31 falls before the range
        // and clamps to its first day, and the 1 below is February.
        wheelTime.setPicker(2019, 11, 31, 8, 30, 0)
        assertEquals("2020-01-15", wheelTime.time)
        wheelTime.setPicker(2022, 5, 1, 8, 30, 0)
        assertEquals("2021-02-10", wheelTime.time)
        // February of a leap year has 29 days
        wheelTime.setPicker(2020, 1, 31, 8, 30, 0)
        assertEquals("2020-02-29", wheelTime.time)

        wheelTime.setPicker(2020, 6, 31, 8, 30, 0)
        wheelTime.setDefaultOptions()
        assertEquals("2020-07-31", wheelTime.time)
        // turning the year on to 2021 leaves only January and February 1-10 to pick
        turnOneRow(binding.wvYear)
        assertEquals("2021-02-10", wheelTime.time)
        // and the year stops there: the range ends in 2021
        turnOneRow(binding.wvYear)
        assertEquals("2021-02-10", wheelTime.time)
    }

    private fun turnOneRow(wheel: View) {
        wheel.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        wheel.layout(0, 0, wheel.measuredWidth, wheel.measuredHeight)
        // The drag length is a seventh of the measured height, and the test shows that this turns
        // the wheel on by one value.
        val row = wheel.measuredHeight / 7f
        // The finger rests 900 ms at its end point before lifting, so the release carries no speed
        // and the wheel settles one row on instead of flinging.
        for ((time, action, y) in listOf(
            Triple(0L, MotionEvent.ACTION_DOWN, 300f),
            Triple(100L, MotionEvent.ACTION_MOVE, 300f - row),
            Triple(1000L, MotionEvent.ACTION_MOVE, 300f - row),
            Triple(1100L, MotionEvent.ACTION_UP, 300f - row),
        )) {
            val event = MotionEvent.obtain(0, time, action, 10f, y, 0)
            wheel.dispatchTouchEvent(event)
            event.recycle()
        }
    }
}
