/*
 * Supplies CommonNavigator with the home tab strip's parts: one scaling title view per entry in
 * titles, and a single LinePagerIndicator. Each title jumps the shared ViewPager to its own index,
 * so titles must be in the same order as the pager's pages.
 */
package com.evberen.hotwheat.ui.modules.home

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

class HomeNavigatorAdapter(
    private val titles: Array<String>,
    private val viewPager: ViewPager,
) : CommonNavigatorAdapter() {
    override fun getCount(): Int = titles.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = ScaleTransitionPagerTitleView(context).apply {
            text = titles[index]
            // 20dp is the full size. With minScale 0.75, an unselected title is drawn at 75%,
            // about 15dp.
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
            minScale = 0.75f
            normalColor = resColor(R.color.text_unselected)
            // A selected title uses text_primary, while the underline uses the theme's primary
            // color.
            selectedColor = resColor(R.color.text_primary)
            setOnClickListener {
                // Switches page without animation. The indicator follows through its attachment to
                // the pager.
                viewPager.setCurrentItem(index, false)
            }
        }
        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            // The line is always 27dp wide, whatever the title's width. It is 6dp thick with a 3dp
            // corner radius, so its ends are semicircles.
            mode = LinePagerIndicator.MODE_EXACTLY
            lineHeight = dpF(6f)
            lineWidth = dpF(27f)
            roundRadius = lineHeight / 2
            // Separate curves for the leading and trailing ends make the line stretch and then
            // settle as it moves between tabs.
            startInterpolator = AccelerateInterpolator()
            endInterpolator = DecelerateInterpolator(2f)
            setColors(ThemeManager.getPrimaryColor())
        }
    }
}
