/*
 * The two wheels are built once and handed to a two-page pager, whose adapter adds the province
 * wheel for page 0 and the city wheel for page 1. Picking a province rebuilds the city wheel's
 * adapter from that province's cityList, refreshes the tab titles and turns to page 1; picking a
 * city only refreshes the titles. Each refresh hands the same titles list to a new
 * LocationNavigatorAdapter. On submit, the chosen ProvinceData from the caller's list is changed
 * in place before it is passed to the listener.
 */
package com.evberen.hotwheat.ui.dialog

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dalnoza.kommon.tools.ThemeManager
import com.dalnoza.kommon.tools.resColor
import com.evberen.hotwheat.R
import com.evberen.hotwheat.ui.dialog.adapter.LocationNavigatorAdapter
import com.evberen.hotwheat.ui.dialog.adapter.SimpleWheelAdapter
import com.tencent.tim.bean.ProvinceData
import com.tencent.tim.component.dialog.BottomSheetDialog
import com.tencent.tim.component.dialog.OnCloseListener
import com.tencent.ui.widgets.magicindicator.MagicIndicator
import com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.CommonNavigator
import com.tencent.ui.widgets.wheelview.WheelView
import com.tencent.ui.widgets.wheelview.data.IPickerViewData

/**
 * Province and city picker: page 0 is the province wheel, page 1 the cities of the current
 * province; the two tabs show the current province and city. Submit hands back the chosen
 * ProvinceData with selectedIndex set to its city (-1 when it has none); cancel hands back null.
 */
class LocationSelectDialog(
    activity: ComponentActivity,
    private val provinces: List<ProvinceData>
) : BottomSheetDialog(activity, R.layout.dialog_location_select) {
    private val viewPager: ViewPager = contentView.findViewById(R.id.location_select_view_pager)
    private val navigator = CommonNavigator(activity)
    private val provinceWheel = WheelView(activity)
    private val cityWheel = WheelView(activity)
    /**
     * Two slots, province then city, rewritten by updateTitles.
     */
    private val titles = mutableListOf("", "")
    private var onCloseListener: OnCloseListener<ProvinceData>? = null

    init {
        for (wheel in arrayOf(provinceWheel, cityWheel)) {
            wheel.setDividerColor(Color.TRANSPARENT)
            wheel.setTextColorOut(resColor(R.color.text_main6))
            wheel.setTextColorCenter(ThemeManager.getPrimaryColor())
            wheel.setCyclic(false)
        }
        // A null province name shows as an empty row.
        provinceWheel.adapter = SimpleWheelAdapter(provinces.map { p -> IPickerViewData { p.province.orEmpty() } })
        // A province picked leads on to its cities.
        provinceWheel.setOnItemSelectedListener { index ->
            showCities(index)
            viewPager.currentItem = 1
        }
        cityWheel.setOnItemSelectedListener { updateTitles() }

        viewPager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = 2

            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val wheel = if (position == 0) provinceWheel else cityWheel
                container.addView(wheel)
                return wheel
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        navigator.isAdjustMode = true
        val indicator: MagicIndicator = contentView.findViewById(R.id.location_select_indicator)
        // Fills the city wheel for the first province before the indicator is attached, so the
        // tabs start with titles; this needs at least one province.
        showCities(0)
        indicator.navigator = navigator
        indicator.attachToViewPager(viewPager)

        contentView.findViewById<View>(R.id.location_select_submit).setOnClickListener {
            dismiss()
            // dismiss runs first, and the listener still gets the result after it.
            val province = provinces[provinceWheel.currentItem]
            // A province without cities gets -1; otherwise it gets the city wheel's position, for
            // example 2 for its third city. The caller's object is changed, so the same list read
            // later holds this index.
            province.selectedIndex = if (province.cityList.isEmpty()) -1 else cityWheel.currentItem
            onCloseListener?.onClose(province, false)
        }
        contentView.findViewById<View>(R.id.location_select_cancel).setOnClickListener {
            cancel()
            // Cancel passes null and true, where submit passes the province and false.
            onCloseListener?.onClose(null, true)
        }
    }

    fun setOnCloseListener(listener: OnCloseListener<ProvinceData>?) {
        onCloseListener = listener
    }

    private fun showCities(index: Int) {
        // Each city string becomes its own row.
        cityWheel.adapter = SimpleWheelAdapter(provinces[index].cityList.map { c -> IPickerViewData { c } })
        updateTitles()
    }

    private fun updateTitles() {
        titles[0] = provinces[provinceWheel.currentItem].province.orEmpty()
        // getCurrentItemValue may return null, and the tab then shows an empty title.
        titles[1] = cityWheel.getCurrentItemValue().orEmpty()
        // A new adapter rebuilds the tab titles.
        navigator.adapter = LocationNavigatorAdapter(titles, viewPager)
    }
}
