package com.evberen.hotwheat.ui.modules.home

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evberen.hotwheat.bean.Goods
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopAdapterTest {

    /** The shop home's goods grid as ShopFragment builds it: two columns, the banner header added after the adapter. */
    @Test
    fun theHeaderTakesAWholeRowAndGoodsClicksCountWithoutIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val goods = arrayListOf(Goods(), Goods(), Goods())
        val recycler = RecyclerView(activity)
        val grid = GridLayoutManager(activity, 2)
        recycler.layoutManager = grid
        val adapter = ShopAdapter(goods)
        recycler.adapter = adapter
        activity.setContentView(recycler, ViewGroup.LayoutParams(480, 4000))
        adapter.addHeaderView(TextView(activity))
        var clicked = -1
        adapter.setOnItemClickListener { _, _, position -> clicked = position }
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 480, 4000)

        assertEquals(4, adapter.itemCount)
        assertEquals(2, grid.spanSizeLookup.getSpanSize(0))
        assertEquals(1, grid.spanSizeLookup.getSpanSize(1))
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(0, clicked)
        recycler.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals(2, clicked)
        // the header itself reports no goods
        clicked = -1
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(-1, clicked)

        adapter.setNewData(null)
        assertEquals(1, adapter.itemCount)
    }
}
