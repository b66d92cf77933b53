/*
 * Pairs the current device's login record with a list of other devices' records, both read by Gson
 * and null when absent.
 */
package com.tencent.tim.bean

import com.google.gson.annotations.SerializedName

class DevicesInfo(
    @SerializedName("loginDeviceInformationDto")
    var otherDevices: List<DeviceData>? = null,
    @SerializedName("dangqiandenglushebei")
    var currentDevice: DeviceData? = null
)
