/*
 * Holds configuration texts and links that Gson fills from the JSON keys in the annotations, and
 * lets Android copy them between components through a Parcel. writeToParcel writes the eight
 * strings in one fixed order. The Parcel constructor, reached through CREATOR, reads them back in
 * that same order. The fields are public and mutable, and a missing JSON key leaves its field
 * null.
 */
package com.tencent.tim.component.network.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ConfigInfo implements Parcelable {
    @SerializedName("changjianwenti")
    public String faq;
    @SerializedName("chongzhishuoming")
    public String instrRecharge;
    @SerializedName("guanfangkefu")
    public String service;
    @SerializedName("huiyuanshuoming")
    public String instrVip;
    @SerializedName("tixianshuoming")
    public String instrWithdrawal;
    @SerializedName("kefuurl")
    public String serviceUrl;
    @SerializedName("yinsixieyi")
    public String privacy;
    @SerializedName("yonghuxieyi")
    public String protocol;

    public ConfigInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering only one side
     * would shift every later value into the wrong field. A null written for a field comes back as
     * null.
     */
    protected ConfigInfo(Parcel in) {
        faq = in.readString();
        instrRecharge = in.readString();
        service = in.readString();
        instrVip = in.readString();
        instrWithdrawal = in.readString();
        serviceUrl = in.readString();
        privacy = in.readString();
        protocol = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(faq);
        dest.writeString(instrRecharge);
        dest.writeString(service);
        dest.writeString(instrVip);
        dest.writeString(instrWithdrawal);
        dest.writeString(serviceUrl);
        dest.writeString(privacy);
        dest.writeString(protocol);
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no special content flags are reported.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel. newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<ConfigInfo> CREATOR = new Creator<ConfigInfo>() {
        @Override
        public ConfigInfo createFromParcel(Parcel in) {
            return new ConfigInfo(in);
        }

        @Override
        public ConfigInfo[] newArray(int size) {
            return new ConfigInfo[size];
        }
    };

    @Override
    public String toString() {
        // Lists all eight fields, and a null field prints as the text null.
        return "ConfigInfo{" +
                "faq='" + faq + '\'' +
                ", instrRecharge='" + instrRecharge + '\'' +
                ", service='" + service + '\'' +
                ", instrVip='" + instrVip + '\'' +
                ", instrWithdrawal='" + instrWithdrawal + '\'' +
                ", serviceUrl='" + serviceUrl + '\'' +
                ", privacy='" + privacy + '\'' +
                ", protocol='" + protocol + '\'' +
                '}';
    }
}
