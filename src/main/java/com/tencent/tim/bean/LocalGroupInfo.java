/*
 * Filled by Gson from JSON and passed between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must write and read the nine fields in the same order and with the
 * same types, or every later field is misread. CREATOR is the entry point Android uses to rebuild
 * instances.
 */
package com.tencent.tim.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 用户登陆后同步的群聊信息类
 */
public class LocalGroupInfo implements Parcelable {

    /**
     * createdate : 2019-08-08 16:52:22
     * gonggao : 闲置5等级
     * id : 1
     * jinyan : 0
     * quncode : sh10001
     * qunerweima : /uploadFile/qun_image/app_15651249965321.png
     * qunming : 上海拥挤
     * qunpic : /uploadFile/qun_image/app_1565271443859.png
     * txquncode : @TGS#2H7HJ4IF3
     */

    @SerializedName("createdate")
    public String createdate;
    @SerializedName("gonggao")
    public String notice;
    @SerializedName("id")
    public String localId;
    /**
     * An int, so this is the one field written with writeInt in the parcel.
     */
    @SerializedName("jinyan")
    public int noTalking;
    @SerializedName("quncode")
    public String groupCode;
    @SerializedName("qunerweima")
    public String groupQRCode;
    @SerializedName("qunming")
    public String groupName;
    @SerializedName("qunpic")
    public String groupPic;
    @SerializedName("txquncode")
    public String txGroupCode;

    /**
     * Returns 0 because the object carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format. Adding a field means adding it at the same position in
     * the Parcel constructor, and noTalking must stay an int at the fourth slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createdate);
        dest.writeString(this.notice);
        dest.writeString(this.localId);
        dest.writeInt(this.noTalking);
        dest.writeString(this.groupCode);
        dest.writeString(this.groupQRCode);
        dest.writeString(this.groupName);
        dest.writeString(this.groupPic);
        dest.writeString(this.txGroupCode);
    }

    /**
     * Written out because declaring the Parcel constructor removes the implicit no-argument one,
     * which both `new LocalGroupInfo()` and Gson's normal construction need.
     */
    public LocalGroupInfo() {}

    /**
     * Reads back in exactly the write order. Any mismatch shifts every value after it.
     */
    protected LocalGroupInfo(Parcel in) {
        this.createdate = in.readString();
        this.notice = in.readString();
        this.localId = in.readString();
        this.noTalking = in.readInt();
        this.groupCode = in.readString();
        this.groupQRCode = in.readString();
        this.groupName = in.readString();
        this.groupPic = in.readString();
        this.txGroupCode = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild objects from a Parcel. newArray only
     * allocates an array of the requested size filled with nulls.
     */
    public static final Parcelable.Creator<LocalGroupInfo> CREATOR = new Parcelable.Creator<LocalGroupInfo>() {
        @Override
        public LocalGroupInfo createFromParcel(Parcel source) {
            return new LocalGroupInfo(source);
        }

        @Override
        public LocalGroupInfo[] newArray(int size) {
            return new LocalGroupInfo[size];
        }
    };
}
