/*
 * Supplies a magic-indicator navigator with one tab per entry in titles, bound to a ViewPager.
 * Tapping a tab's title switches the pager to that tab's index, and the navigator draws one shared
 * line indicator under the selected tab. Selected titles and the indicator use ThemeManager's
 * primary colour, while unselected titles use text_main6.
 */
package com.evberen.hotwheat.ui.dialog.adapter

import android.content.Context
import android.util.TypedValue
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.viewpager.widget.ViewPager
import com.dalnoza.kommon.tools.ThemeManager
import com.dalnoza.kommon.tools.dpF
import com.dalnoza.kommon.tools.resColor
import com.evberen.hotwheat.R
import com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView

class LocationNavigatorAdapter(
    private val titles: List<String>,
    private val viewPager: ViewPager
) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return titles.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = ScaleTransitionPagerTitleView(context)
        titleView.text = titles[index]
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        titleView.minScale = 1F
        titleView.normalColor = resColor(R.color.text_main6)
        titleView.selectedColor = ThemeManager.getPrimaryColor()
        // Passing false jumps straight to the page without the ViewPager's smooth scroll.
        titleView.setOnClickListener { viewPager.setCurrentItem(index, false) }
        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.lineHeight = dpF(2f)
        indicator.lineWidth = dpF(24f)
        // Half the 2dp height gives a 1dp corner radius, which fully rounds both ends of the line.
        indicator.roundRadius = indicator.lineHeight / 2
        // fixed line width mode
        indicator.mode = 2
        // The start edge follows an accelerate curve and the end edge a decelerate curve with
        // factor 2, so the two edges move at different rates during a swipe.
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.endInterpolator = DecelerateInterpolator(2.0f)
        indicator.setColors(ThemeManager.getPrimaryColor())
        return indicator
    }
}
