/*
 * Checks that a WheelView holding five jobs through SimpleWheelAdapter turns by whole rows when
 * dragged. When cyclic, positions wrap modulo 5; when not, they stop at the first and last item. A
 * value the list lacks leaves the selection alone. Drags are synthetic touch gestures in multiples
 * of row.
 */
package com.tencent.ui.widgets.wheelview

import android.app.Application
import android.view.MotionEvent
import android.view.View
import com.evberen.hotwheat.ui.dialog.adapter.SimpleWheelAdapter
import com.tencent.tim.bean.JobData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WheelViewTest {

    /**
     * Ids run 0 to 4 in list order, so jobs[i] is the item at position i.
     */
    private val jobs = listOf("cook", "driver", "nurse", "pilot", "tailor").mapIndexed { i, name -> JobData(id = i, name = name) }

    @Test
    fun aCyclicWheelRunsOnFromItsLastItemAndAPlainOneStopsAtItsEnds() {
        val wheel = WheelView(RuntimeEnvironment.getApplication())
        assertNull(wheel.currentItemValue)
        wheel.adapter = SimpleWheelAdapter(jobs)
        // The height is left unspecified so the wheel measures its own, and row is then derived
        // from that height; the checks below treat each row of drag as one item.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        wheel.layout(0, 0, wheel.measuredWidth, wheel.measuredHeight)
        val row = wheel.measuredHeight / 7f

        wheel.setCyclic(true)
        wheel.setCurrentItemValue(jobs[3])
        assertEquals("pilot", wheel.currentItemValue)
        drag(wheel, 4 * row)
        assertEquals("nurse", wheel.currentItemValue) // (3 + 4) mod 5
        drag(wheel, -3 * row)
        assertEquals("tailor", wheel.currentItemValue) // (2 - 3) mod 5

        wheel.setCyclic(false)
        // Reset to pilot, index 3, so the plain half starts where the cyclic half did.
        wheel.setCurrentItemValue(jobs[3])
        // 3 + 4 = 7 runs past the last index, 4, and stops there.
        drag(wheel, 4 * row)
        assertEquals("tailor", wheel.currentItemValue)
        // 4 − 9 = −5 stops at index 0.
        drag(wheel, -9 * row)
        assertEquals("cook", wheel.currentItemValue)
        // a value the list doesn't have changes nothing
        wheel.setCurrentItemValue(JobData(id = 9, name = "judge"))
        assertEquals("cook", wheel.currentItemValue)
    }

    /** drags up by distance px (down when negative), then rests before lifting, so it doesn't fling */
    private fun drag(view: View, distance: Float) {
        val y = 500f
        send(view, 0, MotionEvent.ACTION_DOWN, y)
        send(view, 50, MotionEvent.ACTION_MOVE, y - distance / 2)
        send(view, 100, MotionEvent.ACTION_MOVE, y - distance)
        send(view, 1000, MotionEvent.ACTION_MOVE, y - distance)
        send(view, 1100, MotionEvent.ACTION_UP, y - distance)
    }

    private fun send(view: View, time: Long, action: Int, y: Float) {
        // Every event has down time 0 and x 10, so the five make one gesture along one vertical
        // line.
        val event = MotionEvent.obtain(0, time, action, 10f, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }
}
