/*
 * Pairs an id, an amount and a name parsed by Gson with a local selection flag that is changed in
 * place.
 */
package com.evberen.hotwheat.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 描 述 ：充值请求参数
 */
@Keep
public class RechargeParam {
    @SerializedName("id")
    private int mId;
    @SerializedName("money")
    private double mMoney;
    @SerializedName("name")
    private String mName;
    private boolean isSelected;

    public int getId() {
        return mId;
    }

    public double getMoney() {
        return mMoney;
    }

    public String getName() {
        return mName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void reverse() {
        this.isSelected = !this.isSelected;
    }
}
