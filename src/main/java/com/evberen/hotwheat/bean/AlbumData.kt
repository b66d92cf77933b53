/*
 * Holds one Gson-mapped group of photo strings with its date text, which serves as the diff key.
 */
package com.evberen.hotwheat.bean

import com.dalnoza.kommon.extensions.collections.IDiffItem
import com.google.gson.annotations.SerializedName

data class AlbumData(
    @SerializedName("list")
    var photoList: List<String>? = null,
    @SerializedName("nianyue")
    var date: String? = null,
    @SerializedName("next")
    var next: Int = 0
): IDiffItem{
    /**
     * A null date yields an empty key.
     */
    override fun getPrimaryKey(): String = date ?: ""
}
