/*
 * Robolectric tests for LoopBannerView's auto-play, its wrap from the last page back to the first,
 * its stop at the last page when looping is off, and its rebuild after being detached. setUp
 * builds the banner with three pictures and records each position the pager reports as selected.
 * tick advances the paused main-looper clock by one auto-play interval and draws frames so the
 * page turn finishes. The helpers then read the current page from the pager, from the selected
 * indicator dot, and from the image tag of the page that sits exactly under the pager's scroll.
 */
package com.dalnoza.view

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.dalnoza.R
import com.dalnoza.kommon.app.Kommon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoopBannerViewTest {

    private lateinit var activity: Activity
    private lateinit var banner: LoopBannerView
    /**
     * Holds positions in the order onPageSelected reports them; the first test compares the whole
     * list.
     */
    private val selected = mutableListOf<Int>()

    @Before
    fun setUp() {
        // The banner reads kommon's context, so this init has to come before the view is built.
        Kommon.init(RuntimeEnvironment.getApplication(), false)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        banner = LoopBannerView(activity)
        // The 480×240 size matches tick's canvas and gives the pager a width, so its pages can be
        // laid out side by side.
        activity.setContentView(FrameLayout(activity).apply { addView(banner, 480, 240) })
        banner.setupAdapter(listOf("a", "b", "c"), object : ImageBannerAdapter.ImageLoader {
            override fun loadImage(imageView: ImageView?, uri: String?) {
                // No image is decoded: the loader only stores the uri in the tag, which
                // shownPicture reads back to tell the pages apart.
                imageView?.tag = uri
            }
        })
        banner.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) { selected += position }
        })
        // 900 ms here plus the 2600 ms in tick makes 3500 ms, one full interval.
        idle(Duration.ofMillis(900))
    }

    /**
     * idleFor moves the paused looper's clock forward and runs every task that falls due within
     * that time.
     */
    private fun idle(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    /**
     * One auto-play interval (3.5 s): setUp leaves the clock 0.9 s into it, so the page turn fires
     * at the end of the wait, and the drawn frames of the next 0.9 s run its scroll to the end.
     */
    private fun tick() {
        idle(Duration.ofMillis(2600))
        val canvas = Canvas(Bitmap.createBitmap(480, 240, Bitmap.Config.ARGB_8888))
        // 3 × 300 ms = 900 ms; each draw lets the pager compute the next step of its smooth
        // scroll.
        repeat(3) {
            idle(Duration.ofMillis(300))
            banner.draw(canvas)
        }
    }

    private fun selectedDot(): Int {
        val dots = banner.findViewById<LinearLayout>(R.id.banner_indicators)
        // single fails unless exactly one dot is selected.
        return (0 until dots.childCount).single { dots.getChildAt(it).isSelected }
    }

    /** The picture of the page on screen. */
    private fun shownPicture(): Any? {
        val pager = banner.viewPager
        // A page is fully on screen only when its left edge equals the pager's scrollX; single
        // fails while a scroll is half done.
        return (0 until pager.childCount).map { pager.getChildAt(it) }
            .single { it.left == pager.scrollX }
            .findViewById<ImageView>(R.id.item_banner_pic).tag
    }

    @Test
    fun autoPlayRunsPastTheLastPageBackToTheFirst() {
        assertEquals(0, banner.viewPager.currentItem)
        assertEquals("a", shownPicture())
        tick()
        tick()
        assertEquals(2, banner.viewPager.currentItem)
        assertEquals("c", shownPicture())
        tick()
        assertEquals(0, banner.viewPager.currentItem)
        assertEquals("a", shownPicture())
        assertEquals(0, selectedDot())
        // each real page is reported once, the jump from the copy to the first page is not
        assertEquals(listOf(1, 2, 0), selected)

        // one step back from the first page is the last
        banner.viewPager.setCurrentItem(-1, false)
        idle(Duration.ofMillis(100))
        assertEquals(2, banner.viewPager.currentItem)
        assertEquals("c", shownPicture())
        assertEquals(2, selectedDot())
    }

    @Test
    fun withoutLoopingTheLastPageStays() {
        // Looping is turned off before the jump, so the next tick has no page past "c" to go to.
        banner.setLoop(false)
        banner.viewPager.setCurrentItem(2, false)
        tick()
        assertEquals(2, banner.viewPager.currentItem)
        assertEquals("c", shownPicture())
    }

    @Test
    fun aDetachedBannerDropsItsPagesAndRebuildsThemOnReturn() {
        // One tick moves the banner to page 1, so the rebuild must restore position 1 and not the
        // default 0.
        tick()
        val parent = banner.parent as ViewGroup
        parent.removeView(banner)
        assertEquals(0, banner.viewPager.childCount)
        parent.addView(banner, 480, 240)
        // The re-attached banner gets 100 ms of looper time to lay out its pages again before they
        // are checked.
        idle(Duration.ofMillis(100))
        assertTrue(banner.viewPager.childCount > 0)
        assertEquals(1, banner.viewPager.currentItem)
        assertEquals("b", shownPicture())
    }
}
