package com.dalnoza.widgets

import android.app.Application
import android.widget.RadioButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConstraintRadioGroupTest {

    @Test
    fun onlyOneButtonStaysCheckedAndTheGroupReportsIt() {
        val context = RuntimeEnvironment.getApplication()
        val group = ConstraintRadioGroup(context)
        val alipay = RadioButton(context).apply { id = 11; isChecked = true }
        val wechat = RadioButton(context).apply { id = 12 }
        group.addView(alipay)
        group.addView(wechat)
        // a button checked in the layout is the group's choice
        assertEquals(11, group.checkedRadioButtonId)

        wechat.performClick()
        assertEquals(12, group.checkedRadioButtonId)
        assertFalse(alipay.isChecked)
        // clicking the checked button keeps it checked
        wechat.performClick()
        assertTrue(wechat.isChecked)
        assertEquals(12, group.checkedRadioButtonId)

        // unchecking the chosen button leaves no choice (-1, which the payment dialog refuses)
        wechat.isChecked = false
        assertEquals(-1, group.checkedRadioButtonId)
    }
}
