/*
 * Read-only record that Gson fills from one JSON object by matching each @SerializedName key.
 * Nothing in the class changes a field after parsing, so every getter returns exactly what the
 * JSON held. RedPackRecords parses a list of these records from its "list" key.
 */
package com.tencent.tim.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson writes the private fields by reflection, so the Java field names can change freely, but
 * each key string must match the JSON exactly. A key missing from the JSON leaves its field null
 * for strings and 0 for numbers.
 */
public class RedPackData {

    @SerializedName(value = "createdate")
    private String mCreateDate;

    @SerializedName(value = "hongbaoid")
    private int mRedPackId;

    @SerializedName(value = "hongbaoname")
    private String mTitle;

    @SerializedName(value = "id")
    private int mId;

    @SerializedName(value = "jieshouid")
    private int mReceiveId;

    @SerializedName(value = "jieshudate")
    private String mReceiveDate;

    @SerializedName(value = "leixing")
    private int mType;

    @SerializedName(value = "lingqucode")
    private String mReceiverCode;

    @SerializedName(value = "lingquid")
    private int mReceiverId;

    @SerializedName(value = "lingqunicheng")
    private String mReceiverName;

    @SerializedName(value = "lingquphone")
    private String mReceiverPhone;

    @SerializedName(value = "lingqutouxiang")
    private String mReceiverAvatar;

    /**
     * mMoney and mTotalMoney are read from two different keys; getMoney returns the first and
     * getTotalMoney the second.
     */
    @SerializedName(value = "onemoney")
    private float mMoney;

    /**
     * Kept as the raw int from the JSON rather than a boolean, so callers decide which values
     * count as set.
     */
    @SerializedName(value = "shifouzuijia")
    private int mIsMost;

    @SerializedName(value = "shuliang")
    private int mTotalCount;

    /**
     * mType and mState are also raw ints, and this class defines no constants for their values.
     */
    @SerializedName(value = "state")
    private int mState;

    @SerializedName(value = "usercode")
    private String mUserCode;

    @SerializedName(value = "userid")
    private int mUserId;

    @SerializedName(value = "usernicheng")
    private String mUserName;

    @SerializedName(value = "userphone")
    private String mUserPhone;

    @SerializedName(value = "usertouxiang")
    private String mUserAvatar;

    @SerializedName(value = "zongmoney")
    private float mTotalMoney;

    @Override
    public String toString() {
        // Lists all 22 fields in declaration order for logging. The mId entry is labelled id,
        // while every other entry uses its field name.
        return "RedPackData{" +
                "mCreateDate='" + mCreateDate + '\'' +
                ", mRedPackId=" + mRedPackId +
                ", mTitle='" + mTitle + '\'' +
                ", id=" + mId +
                ", mReceiveId=" + mReceiveId +
                ", mReceiveDate='" + mReceiveDate + '\'' +
                ", mType=" + mType +
                ", mReceiverCode='" + mReceiverCode + '\'' +
                ", mReceiverId=" + mReceiverId +
                ", mReceiverName='" + mReceiverName + '\'' +
                ", mReceiverPhone='" + mReceiverPhone + '\'' +
                ", mReceiverAvatar='" + mReceiverAvatar + '\'' +
                ", mMoney=" + mMoney +
                ", mIsMost=" + mIsMost +
                ", mTotalCount=" + mTotalCount +
                ", mState=" + mState +
                ", mUserCode='" + mUserCode + '\'' +
                ", mUserId=" + mUserId +
                ", mUserName='" + mUserName + '\'' +
                ", mUserPhone='" + mUserPhone + '\'' +
                ", mUserAvatar='" + mUserAvatar + '\'' +
                ", mTotalMoney=" + mTotalMoney +
                '}';
    }

    public String getCreateDate() {
        return mCreateDate;
    }

    public int getRedPackId() {
        return mRedPackId;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getId() {
        return mId;
    }

    public int getReceiveId() {
        return mReceiveId;
    }

    public String getReceiveDate() {
        return mReceiveDate;
    }

    public int getType() {
        return mType;
    }

    public String getReceiverCode() {
        return mReceiverCode;
    }

    public int getReceiverId() {
        return mReceiverId;
    }

    public String getReceiverName() {
        return mReceiverName;
    }

    public String getReceiverPhone() {
        return mReceiverPhone;
    }

    public String getReceiverAvatar() {
        return mReceiverAvatar;
    }

    public float getMoney() {
        return mMoney;
    }

    /**
     * Despite the is-style name this returns int, so a JSON value of 2 comes back as 2, not as
     * true.
     */
    public int isMost() {
        return mIsMost;
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    public int getState() {
        return mState;
    }

    public String getUserCode() {
        return mUserCode;
    }

    public int getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getUserPhone() {
        return mUserPhone;
    }

    public String getUserAvatar() {
        return mUserAvatar;
    }

    public float getTotalMoney() {
        return mTotalMoney;
    }
}
