/*
 * Holds the read-only result of creating a group. Gson fills the private fields from the annotated
 * JSON keys. Callers read the values only through getters, because no setter or constructor
 * assigns them.
 */
package com.tencent.tim.component.network.result;

import com.google.gson.annotations.SerializedName;

public class CreateGroupResult {

    @SerializedName("createdate")
    private String mCreateDate;

    @SerializedName("gonggao")
    private String mNotice;

    @SerializedName("id")
    private String mId;

    /**
     * This is a JSON integer rather than a string, so an absent key leaves it at 0, just like an
     * explicit 0.
     */
    @SerializedName("jinyan")
    private int mMuteState;

    @SerializedName("quncode")
    private String mGroupCode;

    @SerializedName("qunerweima")
    private String mQRCode;

    @SerializedName("qunming")
    private String mGroupName;

    @SerializedName("qunpic")
    private String mGroupPic;

    /**
     * This code is kept apart from mGroupCode, and both are passed through as unparsed strings.
     */
    @SerializedName("txquncode")
    private String mTXGroupCode;

    public String getCreateDate() {
        return mCreateDate;
    }

    public String getNotice() {
        return mNotice;
    }

    public String getId() {
        return mId;
    }

    public int getMuteState() {
        return mMuteState;
    }

    public String getGroupCode() {
        return mGroupCode;
    }

    public String getQRCode() {
        return mQRCode;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public String getGroupPic() {
        return mGroupPic;
    }

    public String getTXGroupCode() {
        return mTXGroupCode;
    }

}
