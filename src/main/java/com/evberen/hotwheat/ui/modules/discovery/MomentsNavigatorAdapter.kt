/*
 * Supplies the Moments tab strip with its title views and its sliding underline. CommonNavigator
 * reads getCount, builds one title per index and asks for the indicator. Each title moves the
 * shared ViewPager to its own index, so titles must match the pager's pages one-to-one.
 */
package com.evberen.hotwheat.ui.modules.discovery

import android.content.Context
import android.util.TypedValue
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.viewpager.widget.ViewPager
import com.dalnoza.kommon.tools.ThemeManager
import com.dalnoza.kommon.tools.dimen
import com.dalnoza.kommon.tools.dpF
import com.dalnoza.kommon.tools.resColor
import com.evberen.hotwheat.R
import com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView

class MomentsNavigatorAdapter(
    private val titles: Array<String>,
    private val viewPager: ViewPager,
) : CommonNavigatorAdapter() {
    override fun getCount(): Int = titles.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = ScaleTransitionPagerTitleView(context).apply {
            text = titles[index]
            // A minScale of 1 keeps selected and unselected titles the same size, so only their
            // color changes.
            minScale = 1f
            // The unit is PX, so the number from dimen is used as a raw pixel size.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen(R.dimen.title_text_size).toFloat())
            normalColor = resColor(R.color.text_unselected)
            // The primary color is read once, when each title view is built.
            selectedColor = ThemeManager.getPrimaryColor()
            setOnClickListener {
                // Passing false jumps straight to the page without the swipe animation.
                viewPager.setCurrentItem(index, false)
            }
        }
        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            // MODE_EXACTLY draws the line at lineWidth, 24dp, whatever the width of the title.
            mode = LinePagerIndicator.MODE_EXACTLY
            lineHeight = dpF(2f)
            lineWidth = dpF(24f)
            // Half of the 2dp height gives a 1dp radius, which rounds both ends fully.
            roundRadius = lineHeight / 2
            // The two ends of the line follow different curves during a swipe, so the line
            // stretches and then shrinks as it travels.
            startInterpolator = AccelerateInterpolator()
            endInterpolator = DecelerateInterpolator(2f)
            setColors(ThemeManager.getPrimaryColor())
        }
    }
}
