/*
 * Message record that Gson fills from JSON and that Android can also pass between components as a
 * Parcelable. It is written by writeToParcel and rebuilt through CREATOR and the protected Parcel
 * constructor.
 */
package com.tencent.tim.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SysMessageData implements Parcelable {
    @SerializedName(value = "id")
    private int mId;

    @SerializedName(value = "biaoti")
    private String mTitle;

    @SerializedName(value = "createdate")
    private String mCreateDate;

    @SerializedName(value = "jianjie")
    private String mIntro;

    @SerializedName(value = "message")
    private String mMessage;

    @Override
    public String toString() {
        return "SysMessageData{" +
                "mId=" + mId +
                ", mTitle='" + mTitle + '\'' +
                ", mCreateDate='" + mCreateDate + '\'' +
                ", mIntro='" + mIntro + '\'' +
                ", mMessage='" + mMessage + '\'' +
                '}';
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getCreateDate() {
        return mCreateDate;
    }

    public void setCreateDate(String createDate) {
        mCreateDate = createDate;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getIntro() {
        return mIntro;
    }

    public void setIntro(String intro) {
        mIntro = intro;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no field names, so these writes must be in the same order as the reads in the
        // Parcel constructor: the int first, then the four strings. A new field has to be added at
        // the same position in both places, or the fields are read back into the wrong slots.
        dest.writeInt(this.mId);
        dest.writeString(this.mTitle);
        dest.writeString(this.mCreateDate);
        dest.writeString(this.mIntro);
        dest.writeString(this.mMessage);
    }

    /**
     * Gson can use this no-argument constructor to create an instance before it sets the fields.
     */
    public SysMessageData() {
    }

    protected SysMessageData(Parcel in) {
        this.mId = in.readInt();
        this.mTitle = in.readString();
        this.mCreateDate = in.readString();
        this.mIntro = in.readString();
        this.mMessage = in.readString();
    }

    /**
     * Android finds this static CREATOR field by name when unparcelling. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array whose elements are
     * null.
     */
    public static final Parcelable.Creator<SysMessageData> CREATOR = new Parcelable.Creator<SysMessageData>() {
        @Override
        public SysMessageData createFromParcel(Parcel source) {
            return new SysMessageData(source);
        }

        @Override
        public SysMessageData[] newArray(int size) {
            return new SysMessageData[size];
        }
    };
}
