/*
 * Holds three integer values that Gson fills from the JSON keys named in the SerializedName
 * annotations, and lets Android pass the object between components as a Parcelable. Only getters
 * are exposed, so after parsing or unparceling the values do not change.
 */
package com.tencent.tim.modules.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ApplyMessage implements Parcelable {

    @SerializedName("geren")
    private int mFriendNum;
    @SerializedName("qunnum")
    private int mGroupNum;
    @SerializedName("xiaoxileixing")
    private int mMsgType;

    public ApplyMessage() {
    }

    @Override
    public String toString() {
        return "ApplyMessage{" +
                "mFriendNum=" + mFriendNum +
                ", mGroupNum=" + mGroupNum +
                ", mMsgType=" + mMsgType +
                '}';
    }

    public int getGroupNum() {
        return mGroupNum;
    }

    public int getFriendNum() {
        return mFriendNum;
    }

    public int getMsgType() {
        return mMsgType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor. A Parcel
        // stores ints by position, not by name, so swapping two writes would silently swap the
        // values on the receiving side.
        dest.writeInt(this.mFriendNum);
        dest.writeInt(this.mGroupNum);
        dest.writeInt(this.mMsgType);
    }

    protected ApplyMessage(Parcel in) {
        this.mFriendNum = in.readInt();
        this.mGroupNum = in.readInt();
        this.mMsgType = in.readInt();
    }

    public static final Creator<ApplyMessage> CREATOR = new Creator<ApplyMessage>() {
        @Override
        public ApplyMessage createFromParcel(Parcel source) {
            return new ApplyMessage(source);
        }

        @Override
        public ApplyMessage[] newArray(int size) {
            return new ApplyMessage[size];
        }
    };
}
