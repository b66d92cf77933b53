/*
 * Holds the full label list and the user's labels, both parsed by Gson. Each Label exposes its
 * integer flag as a selected Boolean and gives its id as its key.
 */
package com.tencent.tim.bean

import com.dalnoza.kommon.extensions.collections.IDiffItem
import com.google.gson.annotations.SerializedName

data class LabelsData(
    @SerializedName("allLabels")
    var allLabels: List<Label>? = null,
    @SerializedName("userLabels")
    var userLabels: List<Label>? = null
) {


    data class Label(
        @SerializedName("hasFlag")
        var hasFlag: Int = 0,
        @SerializedName("id")
        var id: Int = 0,
        @SerializedName("label")
        var label: String? = ""
    ) : IDiffItem {


        // hasFlag is 1 when the label is selected, 2 when it is not
        var selected: Boolean
            get() {
                // Any value other than 1, including the default 0, reads as not selected.
                return hasFlag == 1
            }
            set(value) {
                // Writing false stores 2, not 0, so a cleared label keeps a different flag from
                // one never set.
                hasFlag = if (value) 1 else 2
            }

        override fun getPrimaryKey(): String {
            return id.toString()
        }
    }
}
