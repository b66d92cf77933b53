/*
 * Holds a Gson-filled payload of a type, four user fields and two qun fields, and passes between
 * components as a Parcelable. The Parcel constructor reads the seven values in the same order that
 * writeToParcel writes them.
 */
package com.evberen.hotwheat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class QRCodeContent implements Parcelable {
    /**
     * These are the two values defined for type. Nothing here checks that a parsed type is 1 or 2,
     * so any other value passes through unchanged.
     */
    public static final int TYPE_FRIEND = 1;
    public static final int TYPE_GROUP = 2;

    @SerializedName("leixing")
    public int type;

    @SerializedName("userphone")
    public String userPhone;
    @SerializedName("usercode")
    public String userCode;
    @SerializedName("userid")
    public String userId;
    @SerializedName("tengxuncode")
    public String txCode;

    @SerializedName("qunid")
    public int qunId;
    @SerializedName("quncode")
    public String qunCode;

    public QRCodeContent() {
    }

    /**
     * Reads the values in the exact order writeToParcel writes them: one int, four strings, one
     * int, one string. Any change to one side must be mirrored on the other.
     */
    protected QRCodeContent(Parcel in) {
        this.type = in.readInt();
        this.userPhone = in.readString();
        this.userCode = in.readString();
        this.userId = in.readString();
        this.txCode = in.readString();
        this.qunId = in.readInt();
        this.qunCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.userPhone);
        dest.writeString(this.userCode);
        dest.writeString(this.userId);
        dest.writeString(this.txCode);
        dest.writeInt(this.qunId);
        dest.writeString(this.qunCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QRCodeContent> CREATOR = new Creator<QRCodeContent>() {
        @Override
        public QRCodeContent createFromParcel(Parcel in) {
            return new QRCodeContent(in);
        }

        @Override
        public QRCodeContent[] newArray(int size) {
            return new QRCodeContent[size];
        }
    };
}
