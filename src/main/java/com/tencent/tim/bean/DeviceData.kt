/*
 * One login record parsed by Gson; each of its four fields is a nullable string that stays null
 * when its key is missing.
 */
package com.tencent.tim.bean

import com.google.gson.annotations.SerializedName

data class DeviceData(
    @SerializedName("logintime")
    var time: String? = null,
    @SerializedName("logintype")
    var phoneModel: String? = null,
    @SerializedName("theloginsite")
    var location: String? = null,
    @SerializedName("loginversion")
    var version: String? = null
)
