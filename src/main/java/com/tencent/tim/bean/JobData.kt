/*
 * Job entry parsed by Gson that can be shown as a row in a wheel picker through IPickerViewData.
 */
package com.tencent.tim.bean

import com.google.gson.annotations.SerializedName
import com.tencent.ui.widgets.wheelview.data.IPickerViewData

data class JobData(
    @SerializedName("flag")
    var flag: Int = 0,
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("zhiye")
    var name: String? = null
) : IPickerViewData {

    /**
     * Falls back to an empty string so the picker gets non-null text even when name is null.
     */
    override fun getPickerViewText() = name ?: ""
}
