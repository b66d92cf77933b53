/*
 * Summary object that Gson parses from one JSON object. Its top-level keys hold display fields,
 * amounts and counts, and its "list" key holds an array that Gson turns into RedPackData elements
 * through the List<RedPackData> generic type.
 */
package com.tencent.tim.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RedPackRecords {
    @SerializedName(value = "touxiang")
    private String mAvatar;
    @SerializedName(value = "nicheng")
    private String mNickname;
    @SerializedName(value = "lingqumoney")
    private float mMoney;
    @SerializedName(value = "hongbaoname")
    private String mTitle;
    @SerializedName(value = "money")
    private float mTotalMoney;
    @SerializedName(value = "zong")
    private int mNum;
    @SerializedName(value = "yilingqu")
    private int mReceivedNum;
    @SerializedName(value = "yilingmoney")
    private float mReceivedMoney;

    /**
     * If the JSON has no "list" key this stays null, so getList() can return null rather than an
     * empty list.
     */
    @SerializedName(value = "list")
    private List<RedPackData> mList;

    @Override
    public String toString() {
        return "RedPackRecords{" +
                "mAvatar='" + mAvatar + '\'' +
                ", mNickname='" + mNickname + '\'' +
                ", mMoney='" + mMoney + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mTotalMoney='" + mTotalMoney + '\'' +
                ", mNum=" + mNum +
                ", mReceivedNum=" + mReceivedNum +
                ", mList=" + mList +
                '}';
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getNickname() {
        return mNickname;
    }

    public float getMoney() {
        return mMoney;
    }

    public String getTitle() {
        return mTitle;
    }

    public float getTotalMoney() {
        return mTotalMoney;
    }

    public int getNum() {
        return mNum;
    }

    public int getReceivedNum() {
        return mReceivedNum;
    }

    public float getReceivedMoney() {
        return mReceivedMoney;
    }

    /**
     * Returns the field itself, so a caller that changes the list changes this object's list too.
     */
    public List<RedPackData> getList() {
        return mList;
    }
}
