/*
 * Exposes a fixed list to a WheelView by position; indexOf uses the list's equals-based lookup and
 * returns -1 for an absent item.
 */
package com.evberen.hotwheat.ui.dialog.adapter

import com.tencent.ui.widgets.wheelview.adapter.WheelAdapter
import com.tencent.ui.widgets.wheelview.data.IPickerViewData

class SimpleWheelAdapter<DATA : IPickerViewData>(
    private val list: List<DATA>
) : WheelAdapter<DATA> {

    override fun getItemsCount(): Int {
        return list.size
    }

    override fun getItem(index: Int): DATA {
        return list[index]
    }

    override fun indexOf(data: DATA): Int {
        return list.indexOf(data)
    }
}
