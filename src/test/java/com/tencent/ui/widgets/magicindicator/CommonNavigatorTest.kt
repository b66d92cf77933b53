/*
 * Builds a MagicIndicator over a three-page ViewPager in a Robolectric activity, with a
 * CommonNavigator of three scaling titles and a line indicator. It then checks the selection three
 * times: at rest on page 0, halfway through a scroll fed straight to the navigator, and after a
 * click on the last title turns the pager. Titles are checked by text colour and scaleX. The line
 * is read back by drawing the indicator into LineRecorder.
 */
package com.tencent.ui.widgets.magicindicator

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.CommonNavigator
import com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonNavigatorTest {

    /** the line the indicator last drew, and its colour */
    private class LineRecorder : Canvas() {
        var line = RectF()
        var color = 0
        override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) {
            // The rect is copied so later changes to the RectF passed in leave the record as it
            // was; each draw overwrites both fields, and only this draw call is recorded.
            line = RectF(rect)
            color = paint.color
        }
    }

    @Test
    fun titlesAndLineFollowThePagerAndAClickedTitleTurnsIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pager = ViewPager(activity).apply {
            adapter = object : PagerAdapter() {
                override fun getCount() = 3
                // instantiateItem returns the added View itself as the key, so identity is the
                // whole test; the count of 3 matches the navigator's.
                override fun isViewFromObject(view: View, obj: Any) = view === obj
                override fun instantiateItem(container: ViewGroup, position: Int) = View(activity).also { container.addView(it) }
                override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
            }
        }
        // Filled as the navigator asks for each title view; the checks read titles[i] as the tab
        // of index i.
        val titles = mutableListOf<ScaleTransitionPagerTitleView>()
        // Assigned only when the navigator asks for its indicator; reading it before that would
        // throw, so it is read only after the views are set up.
        lateinit var indicator: LinePagerIndicator
        val navigator = CommonNavigator(activity).apply {
            isAdjustMode = true
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount() = 3
                override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                    ScaleTransitionPagerTitleView(context).apply {
                        text = "tab $index"
                        minScale = 0.5f
                        normalColor = Color.GRAY
                        selectedColor = Color.BLACK
                        setOnClickListener { pager.setCurrentItem(index, false) }
                        titles.add(this)
                    }

                override fun getIndicator(context: Context): IPagerIndicator =
                    LinePagerIndicator(context).apply {
                        mode = LinePagerIndicator.MODE_EXACTLY
                        lineWidth = 20f
                        lineHeight = 4f
                        setColors(Color.RED, Color.BLUE)
                        indicator = this
                    }
            }
        }
        val magicIndicator = MagicIndicator(activity)
        magicIndicator.navigator = navigator
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            // 300 px wide and 40 px high. In adjust mode the three titles share the width as 100
            // px cells. So the first line spans x 40 to 60 around that cell's middle, 50, and the
            // 4 px line sits at y 36 to 40.
            addView(magicIndicator, LinearLayout.LayoutParams(300, 40))
            addView(pager, LinearLayout.LayoutParams(300, 300))
        })
        magicIndicator.attachToViewPager(pager)
        // Runs the main looper's pending tasks so layout and attachment finish before the first
        // check.
        shadowOf(Looper.getMainLooper()).idle()

        // three titles of 100 px: the 20 px line sits under the selected one, in its colour
        assertSelected(titles, 0)
        val canvas = LineRecorder()
        indicator.draw(canvas)
        assertEquals(RectF(40f, 36f, 60f, 40f), canvas.line)
        assertEquals(Color.RED, canvas.color)

        // half way to the next page both titles and the line are half way
        navigator.onPageScrolled(0, 0.5f, 150)
        // Halfway between full size 1 and minScale 0.5 is 0.75, for the leaving title and the
        // coming one alike.
        assertEquals(0.75f, titles[0].scaleX, 0.001f)
        assertEquals(0.75f, titles[1].scaleX, 0.001f)
        indicator.draw(canvas)
        // Halfway between the cell centres 50 and 150.
        assertEquals(100f, canvas.line.centerX(), 0.001f)

        // a click on the last title turns the pager, which moves the titles and the line; the
        // colours run round, so the third title takes the first colour again
        titles[2].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)
        assertSelected(titles, 2)
        indicator.draw(canvas)
        // 250 is the middle of the third cell, 200 to 300. With two colours, index 2 takes colour
        // 2 mod 2 = 0, which is RED.
        assertEquals(250f, canvas.line.centerX(), 0.001f)
        assertEquals(Color.RED, canvas.color)
    }

    private fun assertSelected(titles: List<ScaleTransitionPagerTitleView>, selected: Int) {
        titles.forEachIndexed { i, title ->
            assertEquals(if (i == selected) Color.BLACK else Color.GRAY, title.currentTextColor)
            // The selected title is black at full size, and every other title is grey at minScale
            // 0.5.
            assertEquals(if (i == selected) 1f else 0.5f, title.scaleX, 0.001f)
        }
    }
}
