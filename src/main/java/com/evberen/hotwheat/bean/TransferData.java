/*
 * Holds one money transfer record that Gson builds from JSON: each @SerializedName key maps a
 * server field onto an m-prefixed field, and the class has only getters, so its values come from
 * deserialization alone. The record describes two parties, a receiver (the mReceiver* fields) and
 * a user (the mUser* fields), along with the amount and the sender's nickname and avatar.
 */
package com.evberen.hotwheat.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class TransferData {
    /**
     * A key missing from the JSON leaves its field at the Java default: 0 for the int and float
     * fields, and null for the String and Date fields.
     */
    @SerializedName("id")
    private int mId;

    /**
     * The receiver's numeric id, separate from mUserId; the two ids identify the two parties of
     * the transfer.
     */
    @SerializedName("jieshouid")
    private int mReceiverId;

    @SerializedName("jieshounicheng")
    private String mReceiverName;

    @SerializedName("jieshouphone")
    private String mReceiverPhone;

    @SerializedName("jieshoucode")
    private String mReceiverCode;

    // 接收对象头像
    @SerializedName("jieshoutouxiang")
    private String mReceiverAvatar;

    @SerializedName("jieshoutxcode")
    private String mReceiverTXCode;

    @SerializedName("userid")
    private int mUserId;

    @SerializedName("userphone")
    private String mUserPhone;

    @SerializedName("usercode")
    private String mUserCode;

    /**
     * Gson reads the JSON number into a float, so the amount is held in binary floating point
     * rather than as an exact decimal.
     */
    @SerializedName("money")
    private float mMoney;

    // 赠送人
    @SerializedName("nicheng")
    private String mNickname;

    // 腾讯云会话标识码
    @SerializedName("tengxuncode")
    private String mTXCode;

    @SerializedName("touxiang")
    private String mAvatar;

    /**
     * Gson fills this Date from the JSON value using the date format of whichever Gson instance
     * parses the record.
     */
    @SerializedName("createdate")
    private Date mCreateDate;

    public Date getCreateDate() {
        return mCreateDate;
    }

    public int getId() {
        return mId;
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

    public String getReceiverTXCode() {
        return mReceiverTXCode;
    }

    public float getMoney() {
        return mMoney;
    }

    public String getNickname() {
        return mNickname;
    }

    public String getTXCode() {
        return mTXCode;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getUserCode() {
        return mUserCode;
    }

    public int getUserId() {
        return mUserId;
    }

    public String getUserPhone() {
        return mUserPhone;
    }
}
