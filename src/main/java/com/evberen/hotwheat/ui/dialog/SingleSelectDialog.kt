/*
 * Bottom sheet with a cyclic WheelView over a caller-supplied list, preselected to selectValue,
 * with the theme's primary colour on the centre row. SimpleWheelAdapter feeds the list to the
 * wheel. The submit and cancel buttons each close the sheet and report through the optional
 * onCloseListener, whose second argument separates a confirmed pick (false) from a cancel (true).
 */
package com.evberen.hotwheat.ui.dialog

import android.graphics.Color
import android.view.View
import androidx.activity.ComponentActivity
import com.dalnoza.kommon.extensions.find
import com.dalnoza.kommon.tools.ThemeManager
import com.dalnoza.kommon.tools.resColor
import com.evberen.hotwheat.R
import com.evberen.hotwheat.ui.dialog.adapter.SimpleWheelAdapter
import com.tencent.tim.component.dialog.BottomSheetDialog
import com.tencent.tim.component.dialog.OnCloseListener
import com.tencent.ui.widgets.wheelview.WheelView
import com.tencent.ui.widgets.wheelview.data.IPickerViewData
import kotlin.math.min

class SingleSelectDialog<DATA : IPickerViewData>(
    activity: ComponentActivity,
    list: List<DATA>,
    selectValue: DATA?
) : BottomSheetDialog(activity, R.layout.dialog_single_select) {
    private val wheelView: WheelView = contentView.findViewById(R.id.dialog_select_wheel_view)
    private var onCloseListener: OnCloseListener<String>? = null

    fun setOnCloseListener(listener: OnCloseListener<String>?) {
        onCloseListener = listener
    }

    init {
        wheelView.adapter = SimpleWheelAdapter(list)
        // Caps the visible rows at seven: a 3-item list shows 3 rows and a 20-item list shows 7.
        wheelView.setItemsVisibleCount(min(7, list.size))
        wheelView.setDividerColor(Color.TRANSPARENT)
        wheelView.setTextColorOut(resColor(R.color.text_main6))
        wheelView.setTextColorCenter(ThemeManager.getPrimaryColor())
        wheelView.setCyclic(true)
        wheelView.setCurrentItemValue(selectValue)

        contentView.find<View>(R.id.dialog_select_submit).setOnClickListener {
            dismiss()
            // The value is read after dismiss() is called, from whichever row the wheel currently
            // holds, and is passed on as a String.
            val value = wheelView.getCurrentItemValue()
            onCloseListener?.onClose(value, false)
        }

        contentView.find<View>(R.id.dialog_select_cancel).setOnClickListener {
            cancel()
            onCloseListener?.onClose(null, true)
        }
    }

}
