/*
 * Checks that SpaceFilter(6) strips spaces from whatever is typed or pasted into an EditText and
 * caps the text at six characters.
 */
package com.tencent.tim.component.widgets

import android.app.Application
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpaceFilterTest {

    @Test
    fun spacesAreDroppedAndTheTextStopsAtTheLimit() {
        val input = EditText(RuntimeEnvironment.getApplication())
        input.filters = arrayOf(SpaceFilter(6))

        input.setText("ab c")
        assertEquals("abc", input.text.toString())
        // a lone space is rejected, the rest of a paste is cut at six characters
        input.append(" ")
        assertEquals("abc", input.text.toString())
        // "d e fgh" loses its spaces and becomes "defgh"; with three characters already in, only
        // "def" fits.
        input.append("d e fgh")
        assertEquals("abcdef", input.text.toString())
        input.append("x")
        assertEquals("abcdef", input.text.toString())
    }
}
