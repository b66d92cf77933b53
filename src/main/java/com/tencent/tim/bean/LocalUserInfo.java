/*
 * Profile of the logged-in user, filled by Gson from JSON and carried between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor walk the same 22 values in the same
 * order, and that order is the parcel format. isFriend has no @SerializedName and is set locally
 * or from an "isFriend" key, while isVip and isGestureOpen turn the int flags into booleans.
 */
package com.tencent.tim.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用户信息 queryInfo
 * 登陆后 获取的用户信息
 */

public class LocalUserInfo implements Parcelable {

    /**
     * beizhu :
     * createdate : 2019-08-07 19:59:30
     * erweima : qrcode.example
     * gexingqianming : 特长生打算发生发生大沙发上沙发水水水水水水水水水水水水水水水水水水
     * id : 1
     * money : 0
     * nicheng : xxx
     * tengxuncode :
     * touxiang :
     * usercode : Tunnel00001
     * userphone : xxxxxxxxxxx
     */

    @SerializedName("beizhu")
    public String remark;
    @SerializedName("createdate")
    public String createDate;
    @SerializedName("erweima")
    public String qrCode;
    @SerializedName("gexingqianming")
    public String signature;
    /**
     * A String field, so a numeric "id" such as 1 is read by Gson as "1".
     */
    @SerializedName("id")
    public String id;
    /**
     * A double, so balances are binary floating point and not exact decimals.
     */
    @SerializedName("money")
    public double money;
    @SerializedName("nicheng")
    public String nickname;
    @SerializedName("tengxuncode")
    public String txCode;
    @SerializedName("touxiang")
    public String avatarUrl;
    @SerializedName("usercode")
    public String userCode;
    @SerializedName("userphone")
    public String userPhone;
    @SerializedName("sex")
    public int sex;
    @SerializedName("birthday")
    public String birthday;
    @SerializedName("city")
    public String city;
    @SerializedName("zhiye")
    public String job;
    /**
     * May be null when the key is absent; writeStringList and createStringArrayList carry null
     * across the parcel as null.
     */
    @SerializedName("labels")
    public List<String> labels;
    @SerializedName("huiyuandaoqi")
    public String vipExpired;
    @SerializedName("huiyuanstate")
    public int vipState; // 是否vip 0-否 1-是
    @SerializedName("shoushikaiqi")
    public int gestureOpen; // 是否开启手势 0-否 1-是
    @SerializedName("shoushistate")
    public int gestureState;
    @SerializedName("shoushipass")
    public String gesture;

    /**
     * Its initializer only runs when the no-argument constructor is used. The Parcel constructor
     * sets it from the stored byte instead.
     */
    public boolean isFriend = false;

    /**
     * Needed because the Parcel constructor removes the implicit default constructor, which Gson
     * and callers use to get an empty object.
     */
    public LocalUserInfo() {}

    /**
     * Only the exact value 1 counts. A missing key (0) or any other number means not VIP.
     */
    public boolean isVip() {
        return vipState == 1;
    }

    /**
     * Same rule: only 1 means on.
     */
    public boolean isGestureOpen() {
        return gestureOpen == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the format the Parcel constructor expects. A new field must be added at
     * the same position in both places, with the same type of write and read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.remark);
        dest.writeString(this.createDate);
        dest.writeString(this.qrCode);
        dest.writeString(this.signature);
        dest.writeString(this.id);
        dest.writeDouble(this.money);
        dest.writeString(this.nickname);
        dest.writeString(this.txCode);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.userCode);
        dest.writeString(this.userPhone);
        dest.writeInt(this.sex);
        dest.writeString(this.birthday);
        dest.writeString(this.city);
        dest.writeString(this.job);
        dest.writeStringList(this.labels);
        dest.writeString(this.vipExpired);
        dest.writeInt(this.vipState);
        dest.writeInt(this.gestureOpen);
        dest.writeInt(this.gestureState);
        dest.writeString(this.gesture);
        // A boolean has no direct Parcel write here, so it is stored as byte 1 or 0.
        dest.writeByte(this.isFriend ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel step by step. Reading one value with the wrong type or out of order
     * misreads everything after it.
     */
    protected LocalUserInfo(Parcel in) {
        this.remark = in.readString();
        this.createDate = in.readString();
        this.qrCode = in.readString();
        this.signature = in.readString();
        this.id = in.readString();
        this.money = in.readDouble();
        this.nickname = in.readString();
        this.txCode = in.readString();
        this.avatarUrl = in.readString();
        this.userCode = in.readString();
        this.userPhone = in.readString();
        this.sex = in.readInt();
        this.birthday = in.readString();
        this.city = in.readString();
        this.job = in.readString();
        this.labels = in.createStringArrayList();
        this.vipExpired = in.readString();
        this.vipState = in.readInt();
        this.gestureOpen = in.readInt();
        this.gestureState = in.readInt();
        this.gesture = in.readString();
        // Any non-zero byte is read as true.
        this.isFriend = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild objects. newArray returns an array of
     * the given size filled with nulls.
     */
    public static final Parcelable.Creator<LocalUserInfo> CREATOR = new Parcelable.Creator<LocalUserInfo>() {
        @Override
        public LocalUserInfo createFromParcel(Parcel source) {
            return new LocalUserInfo(source);
        }

        @Override
        public LocalUserInfo[] newArray(int size) {
            return new LocalUserInfo[size];
        }
    };

    /**
     * Prints every field except gesture.
     */
    @Override
    public String toString() {
        return "LocalUserInfo{" +
                "remark='" + remark + '\'' +
                ", createDate='" + createDate + '\'' +
                ", qrCode='" + qrCode + '\'' +
                ", signature='" + signature + '\'' +
                ", id='" + id + '\'' +
                ", money=" + money +
                ", nickname='" + nickname + '\'' +
                ", txCode='" + txCode + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", userCode='" + userCode + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", sex=" + sex +
                ", birthday='" + birthday + '\'' +
                ", city='" + city + '\'' +
                ", job='" + job + '\'' +
                ", labels=" + labels +
                ", vipExpired='" + vipExpired + '\'' +
                ", vipState=" + vipState +
                ", gestureOpen=" + gestureOpen +
                ", gestureState=" + gestureState +
                ", isFriend=" + isFriend +
                '}';
    }
}
