/*
 * Gson-filled holder for a name and an account; missing JSON keys leave either null.
 */
package com.tencent.tim.bean

import com.google.gson.annotations.SerializedName

data class CustomerService(
    @SerializedName("kefunicheng")
    var name: String? = null,
    @SerializedName("kefutengxunzhanghao")
    var account: String? = null
)
