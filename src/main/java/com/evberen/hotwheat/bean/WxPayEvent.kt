/*
 * Reports a WeChat payment outcome; flags default to false and msg to empty.
 */
package com.evberen.hotwheat.bean

data class WxPayEvent(
    /**
     * 支付结果
     */
    @JvmField var success: Boolean = false,
    /**
     * 支付取消
     */
    @JvmField var cancel: Boolean = false,
    /**
     * 支付信息
     */
    @JvmField var msg: String = ""
)
