/*
 * Extends LocalUserInfo with six Gson-filled fields, serves as an IDiffItem keyed by userCode, and
 * travels as a Parcelable. Its parcel layout is the parent's values followed by these six fields.
 */
package com.evberen.hotwheat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.dalnoza.kommon.extensions.collections.IDiffItem;
import com.google.gson.annotations.SerializedName;
import com.tencent.tim.bean.LocalUserInfo;

@Keep
public class RecommendUser extends LocalUserInfo implements IDiffItem, Parcelable {

    @SerializedName("age")
    public int age;
    @SerializedName("dongtaibeijing")
    public String dynamicBgUrl;
    @SerializedName("province")
    public String province;
    @SerializedName("pushstate")
    public int pushState;
    @SerializedName("shimingstate")
    public int authState;
    @SerializedName("yaoqingurl")
    public String inviteUrl;

    public RecommendUser() {
    }

    @Override
    public String getPrimaryKey() {
        // userCode comes from LocalUserInfo. A null code maps to the empty string, so every user
        // without a code shares the key "".
        return null !=  this.userCode? this.userCode : "";
    }

    protected RecommendUser(Parcel in) {
        // super(in) must run first so the parent consumes its own values before age is read,
        // mirroring writeToParcel, which writes the parent first. Six values follow in this order:
        // an int, two strings, two ints and a string.
        super(in);
        this.age = in.readInt();
        this.dynamicBgUrl = in.readString();
        this.province = in.readString();
        this.pushState = in.readInt();
        this.authState = in.readInt();
        this.inviteUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.age);
        dest.writeString(this.dynamicBgUrl);
        dest.writeString(this.province);
        dest.writeInt(this.pushState);
        dest.writeInt(this.authState);
        dest.writeString(this.inviteUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecommendUser> CREATOR = new Creator<RecommendUser>() {
        @Override
        public RecommendUser createFromParcel(Parcel in) {
            return new RecommendUser(in);
        }

        @Override
        public RecommendUser[] newArray(int size) {
            return new RecommendUser[size];
        }
    };
}
