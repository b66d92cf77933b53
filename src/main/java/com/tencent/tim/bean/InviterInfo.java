/*
 * Read-only Gson model of an inviter, exposed through getters only. mRole is a String, so a
 * numeric "shenfen" such as 4 arrives as "4", while mUserId is an int that stays 0 if "userid" is
 * missing.
 */
package com.tencent.tim.bean;

import com.google.gson.annotations.SerializedName;

public class InviterInfo {

    /**
     * "shenfen",4
     * "tengxuncode",hd11j9NQ
     * "nicheng",xxx
     * "touxiang",head/app_1556698297293.jpg
     * "usercode",hd11j9
     */

    @SerializedName("shenfen")
    private String mRole;
    @SerializedName("tengxuncode")
    private String mTXCode;
    @SerializedName("nicheng")
    private String mNickname;
    @SerializedName("touxiang")
    private String mAvatar;
    @SerializedName("usercode")
    private String mUserCode;
    /**
     * Typed as int here, unlike the String user ids in LocalMemberInfo and QuitListData.
     */
    @SerializedName("userid")
    private int mUserId;
    @SerializedName("userphone")
    private String mUserPhone;

    public String getNickname() {
        return mNickname;
    }

    public String getRole() {
        return mRole;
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
