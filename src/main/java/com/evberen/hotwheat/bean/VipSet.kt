/*
 * Gson-mapped VIP plan with a month count plus current and original money, identified by its id.
 */
package com.evberen.hotwheat.bean

import com.dalnoza.kommon.extensions.collections.IDiffItem
import com.google.gson.annotations.SerializedName

class VipSet(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("money")
    var realMoney: Int = 0,
    @SerializedName("monthnum")
    var month: Int = 0,
    @SerializedName("oldmoney")
    var originalMoney: Int = 0
):IDiffItem{
    /**
     * The id as text is the diff key, so the default id 0 gives "0".
     */
    override fun getPrimaryKey(): String = id.toString()
}
