/*
 * Wraps the string map returned by an Alipay payment call in typed, read-only fields.
 */
package com.evberen.hotwheat.bean

/**
 * 支付宝支付结果
 */
data class AlipayResult(
    @JvmField val resultStatus: String = "",
    @JvmField val result: String? = null,
    @JvmField val memo: String? = null
) {
    companion object {
        @JvmStatic
        fun from(map: Map<String, String>): AlipayResult {
            // Missing keys leave result and memo null, while resultStatus falls back to an empty
            // string.
            return AlipayResult(
                resultStatus = map["resultStatus"] ?: "",
                result = map["result"],
                memo = map["memo"]
            )
        }
    }

}
