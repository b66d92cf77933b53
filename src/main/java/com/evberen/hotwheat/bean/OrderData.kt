/*
 * Carries Gson-mapped payment order parameters, either one Alipay parameter string or separate
 * signed fields, and derives the payment way from them.
 */
package com.evberen.hotwheat.bean

import com.google.gson.annotations.SerializedName

/**
 * 订单信息
 */
data class OrderData(
    @SerializedName("aliPayParam")
    @JvmField var aliPayParam: String? = null,

    @SerializedName("appid")
    @JvmField var appid: String? = null,

    @SerializedName("noncestr")
    @JvmField var noncestr: String? = null,

    @SerializedName("package")
    @JvmField var packageX: String? = null,

    @SerializedName("partnerid")
    @JvmField var partnerid: String? = null,

    @SerializedName("prepayid")
    @JvmField var prepayid: String? = null,

    @SerializedName("sign")
    @JvmField var sign: String? = null,

    @SerializedName("timestamp")
    @JvmField var timestamp: String? = null
) {
    /**
     * Zero means unset: the first read stores 1 when aliPayParam has text, else 2 (null or empty
     * gives 2), and keeps that value even if aliPayParam changes later.
     */
    var payWay = 0
        get() {
            if (field == 0) {
                field = if (aliPayParam.isNullOrEmpty()) 2 else 1
            }
            return field
        }
}
