/*
 * Holds one application record read from JSON through Gson's @SerializedName keys. Each of the
 * five user fields also accepts a second key through alternate, so replies that use either naming
 * parse into the same object. A caller marks a group record with setGroup(true), and that flag
 * decides whether toString prints the group fields. setState and setGroup are the only setters,
 * and both fields they change take part in equals and hashCode, so calling them changes how the
 * object compares and hashes.
 */
package com.tencent.tim.bean;

import com.dalnoza.kommon.extensions.collections.IDiffItem;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Serializable lets the record be handed around as a Serializable extra. IDiffItem needs it to
 * supply a string key through getPrimaryKey.
 */
public class ApplyData implements Serializable, IDiffItem {

    /**
     * id : 11
     * message : xxxxxx
     * shenqingdate: xxxxxx
     * state: 1
     * haoyouid: 1
     * haoyoucode: xxxxx
     * haoyounicheng: xxxxx
     * haoyouphone: xxxxxxxxxxx
     * haoyoutouxiang: xxx.jpg
     * quncode: 12a3s4xQ
     * quntxcode: 12a3s4TX
     * qunming: 同学聚餐
     * qunpic: xxx.jpg
     * qunid: 22
     */

    @SerializedName("id")
    private String mId;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("shenqingdate")
    private String mApplyDate;
    /**
     * A plain int, so a reply without a "state" key leaves it at 0.
     */
    @SerializedName("state")
    private int mState;

    /**
     * When reading, Gson accepts either "haoyouid" or "userid" and keeps whichever appears last.
     * When writing, it always uses "haoyouid". The four user fields below follow the same rule
     * with their own key pairs.
     */
    @SerializedName(value = "haoyouid", alternate = {"userid"})
    private String mUserId;
    @SerializedName(value = "haoyoucode", alternate = {"usercode"})
    private String mUserCode;
    @SerializedName(value = "haoyounicheng", alternate = {"nicheng"})
    private String mUserName;
    @SerializedName(value = "haoyouphone", alternate = {"userphone"})
    private String mUserPhone;
    @SerializedName(value = "haoyoutouxiang", alternate = {"userpic"})
    private String mUserAvatar;

    /**
     * Filled only from group keys; for a one-to-one application these usually stay null, but
     * nothing here checks that.
     */
    @SerializedName("quncode")
    private String mGroupCode;
    @SerializedName("qunid")
    private String mGroupId;
    @SerializedName("quntxcode")
    private String mGroupTxCode;
    @SerializedName("qunming")
    private String mGroupName;
    @SerializedName("qunpic")
    private String mGroupFace;

    private boolean isGroup;

    /**
     * A null id becomes "", so the key itself is never null. The catch is that every record
     * without an id then shares the key "".
     */
    @Override
    public String getPrimaryKey() {
        return mId == null ? "" : mId;
    }

    /**
     * With isGroup false only the id, message, date, state and user fields are printed.
     * mGroupTxCode is not printed in either case, even though equals compares it.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ApplyData{");
        sb.append("mId='").append(mId).append('\'');
        sb.append(", mMessage='").append(mMessage).append('\'');
        sb.append(", mApplyDate='").append(mApplyDate).append('\'');
        sb.append(", mState=").append(mState);
        sb.append(", mUserId='").append(mUserId).append('\'');
        sb.append(", mUserCode='").append(mUserCode).append('\'');
        sb.append(", mUserName='").append(mUserName).append('\'');
        sb.append(", mUserPhone='").append(mUserPhone).append('\'');
        sb.append(", mUserAvatar='").append(mUserAvatar).append('\'');
        if (isGroup) {
            sb.append(", mGroupCode='").append(mGroupCode).append('\'');
            sb.append(", mGroupId='").append(mGroupId).append('\'');
            sb.append(", mGroupName='").append(mGroupName).append('\'');
            sb.append(", mGroupFace='").append(mGroupFace).append('\'');
        }
        sb.append(", isGroup=").append(isGroup);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Compares every field, including mState and isGroup, with null-safe Objects.equals. Two
     * parsed copies of the same application therefore differ once one of them gets setState or
     * setGroup.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ApplyData)) return false;
        ApplyData applyData = (ApplyData) o;
        return mState == applyData.mState &&
                isGroup == applyData.isGroup &&
                Objects.equals(mId, applyData.mId) &&
                Objects.equals(mMessage, applyData.mMessage) &&
                Objects.equals(mApplyDate, applyData.mApplyDate) &&
                Objects.equals(mUserId, applyData.mUserId) &&
                Objects.equals(mUserCode, applyData.mUserCode) &&
                Objects.equals(mUserName, applyData.mUserName) &&
                Objects.equals(mUserPhone, applyData.mUserPhone) &&
                Objects.equals(mUserAvatar, applyData.mUserAvatar) &&
                Objects.equals(mGroupCode, applyData.mGroupCode) &&
                Objects.equals(mGroupId, applyData.mGroupId) &&
                Objects.equals(mGroupTxCode, applyData.mGroupTxCode) &&
                Objects.equals(mGroupName, applyData.mGroupName) &&
                Objects.equals(mGroupFace, applyData.mGroupFace);
    }

    /**
     * Hashes the same fields that equals compares, which keeps the two consistent. The cost is
     * that a record stored in a hash-based collection must not have setState or setGroup called
     * while it is there.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mId, mMessage, mApplyDate, mState, mUserId, mUserCode, mUserName,
                mUserPhone, mUserAvatar, mGroupCode, mGroupId, mGroupTxCode, mGroupName,
                mGroupFace, isGroup);
    }

    /**
     * The only way to change the state after parsing.
     */
    public void setState(int state) {
        mState = state;
    }

    public String getId() {
        return mId;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getApplyDate() {
        return mApplyDate;
    }

    public int getState() {
        return mState;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserCode() {
        return mUserCode;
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

    public String getGroupCode() {
        return mGroupCode;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public String getGroupTxCode() {
        return mGroupTxCode;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public String getGroupFace() {
        return mGroupFace;
    }

    /**
     * Must be called after parsing for group applications; otherwise isGroup() returns false and
     * toString hides the group fields.
     */
    public void setGroup(boolean group) {
        isGroup = group;
    }

    public boolean isGroup() {
        return isGroup;
    }

}
