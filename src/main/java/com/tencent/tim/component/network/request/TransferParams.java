/*
 * Transfer request body: friend id and amount come from the constructor, while payment type, pay
 * password and allopatryCode are assigned by the caller.
 */
package com.tencent.tim.component.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * 请求参数
 */

public class TransferParams {
    @SerializedName("haoyouid")
    public String userID;
    /**
     * Held as a float, unlike SendPackParams, which keeps its amount as a String.
     */
    @SerializedName("money")
    public float money;
    @SerializedName("paytype")
    public int payment;
    @SerializedName("zhifumima")
    public String paypass;

    public String allopatryCode;

    public TransferParams(String userID, float money) {
        this.userID = userID;
        this.money = money;
    }
}
