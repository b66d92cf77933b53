/*
 * Adds fields parsed by Gson to the inherited user fields, and checks authState for the verified
 * state. AccountManager keeps the current instance.
 */
package com.tencent.tim.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo extends LocalUserInfo implements Serializable {
    @SerializedName(value = "dongtaibeijing")
    public String dynamicBgUrl;

    @SerializedName(value = "shoukuanma")
    public String receiptQRCode;

    /**
     * 0: 未认证；1: 已经认证
     */
    @SerializedName(value = "shimingstate")
    public int authState;

    @SerializedName(value = "xingming")
    public String realName;

    @SerializedName(value = "shenfenzhenghao")
    public String idNumber;

    @SerializedName(value = "xsphone")
    public String authPhone;

    /**
     * Prints this class's fields, then appends the superclass toString.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "dynamicBgUrl='" + dynamicBgUrl + '\'' +
                ", receiptQRCode='" + receiptQRCode + '\'' +
                ", authState=" + authState +
                ", realName='" + realName + '\'' +
                ", idNumber='" + idNumber + '\'' +
                ", authPhone='" + authPhone + '\'' +
                "} " + super.toString();
    }

    /**
     * Only the value 1 counts. 0, a missing key (which leaves 0) and any other number all return
     * false.
     */
    public boolean isAuthenticated() {
        return 1 == authState;
    }

}
