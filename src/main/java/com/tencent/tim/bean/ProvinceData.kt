/*
 * Province with its cities and a selected index; -1 means no selection.
 */
package com.tencent.tim.bean

import com.google.gson.annotations.SerializedName

data class ProvinceData(
    @SerializedName("province")
    var province: String? = null,
    @SerializedName("city")
    var city: List<String>? = null
) {
    var selectedIndex = -1

    val cityList: List<String>
        get() = city ?: arrayListOf()

    /**
     * An index of -1 or past the end yields null instead of throwing.
     */
    val selectedCity: String?
        get() = cityList.getOrNull(selectedIndex)
}
