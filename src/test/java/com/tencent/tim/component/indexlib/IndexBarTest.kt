package com.tencent.tim.component.indexlib

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import org.robolectric.RuntimeEnvironment
import com.tencent.tim.component.indexlib.IndexBar.bean.BaseIndexPinyinBean
import com.tencent.tim.component.indexlib.IndexBar.helper.IndexBarDataHelperImpl
import com.tencent.tim.component.indexlib.IndexBar.widget.IndexBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IndexBarTest {

    private class Contact(private val name: String) : BaseIndexPinyinBean<Contact>() {
        override fun getTarget() = name
        override fun toString() = name
    }

    /** remembers where the index bar scrolled the list */
    private class ScrollRecorder : LinearLayoutManager(RuntimeEnvironment.getApplication()) {
        var scrolledTo = -1
        override fun scrollToPositionWithOffset(position: Int, offset: Int) {
            scrolledTo = position
        }
    }

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun namesAreTaggedByTheirFirstPinyinLetterAndSortedUnderTheirTags() {
        val contacts = mutableListOf(
            Contact("张三"), Contact("alice"), Contact("所有人").setBaseIndexTag("↑"), Contact("Bob"),
            Contact("123"), Contact("李四"), Contact("安妮")
        )
        val indexBar = IndexBar(context)
        indexBar.setSourceDatas(contacts)

        // a fixed tag stays first; Han names sort by their reading among the Latin ones,
        // case aside; names that start with no letter go last under "#"
        assertEquals("[所有人, alice, 安妮, Bob, 李四, 张三, 123]", contacts.toString())
        assertEquals(listOf("↑", "A", "A", "B", "L", "Z", "#"), contacts.map { it.baseIndexTag })
        val realIndex = mutableListOf<String>()
        IndexBarDataHelperImpl().getSortedIndexDatas(contacts, realIndex)
        assertEquals(listOf("↑", "A", "B", "L", "Z", "#"), realIndex)

        // A-Z and # in 270 px: ten px a letter. Touching L shows it and scrolls to 李四;
        // touching C, which no name has, leaves the list where it is
        val hint = TextView(context).apply { visibility = View.GONE }
        val layoutManager = ScrollRecorder()
        indexBar.setPressedShowTextView(hint).setLayoutManager(layoutManager)
        indexBar.layout(0, 0, 20, 270)
        touch(indexBar, MotionEvent.ACTION_DOWN, 115f)
        assertEquals("L", hint.text.toString())
        assertEquals(View.VISIBLE, hint.visibility)
        assertEquals(4, layoutManager.scrolledTo)
        touch(indexBar, MotionEvent.ACTION_MOVE, 25f)
        assertEquals("C", hint.text.toString())
        assertEquals(4, layoutManager.scrolledTo)
        touch(indexBar, MotionEvent.ACTION_UP, 25f)
        assertEquals(View.GONE, hint.visibility)
    }

    private fun touch(view: View, action: Int, y: Float) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, 10f, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }
}
