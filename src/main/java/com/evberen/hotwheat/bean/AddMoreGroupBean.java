/*
 * Carries a list of LocalGroupInfo entries that Gson fills from the "list" key, and moves between
 * Android components as a Parcelable. firstMatch looks up an entry by localId. The Parcel
 * constructor reads back exactly what writeToParcel wrote, using LocalGroupInfo.CREATOR to rebuild
 * each element.
 */
package com.evberen.hotwheat.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.tencent.tim.bean.LocalGroupInfo;

import java.util.List;

@Keep
public class AddMoreGroupBean implements Parcelable {

    @SerializedName("list")
    public List<LocalGroupInfo> list;

    /**
     * Returns the first entry whose localId equals id. TextUtils.equals treats two nulls as equal,
     * so a null id matches an entry whose localId is null. A null or empty list returns null
     * without scanning.
     */
    public LocalGroupInfo firstMatch(String id) {
        if (this.list == null || this.list.isEmpty()) {
            return null;
        }

        for (LocalGroupInfo localGroupInfo : this.list) {
            if (TextUtils.equals(localGroupInfo.localId, id)) {
                return localGroupInfo;
            }
        }

        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }

    public AddMoreGroupBean() {
    }

    protected AddMoreGroupBean(Parcel in) {
        this.list = in.createTypedArrayList(LocalGroupInfo.CREATOR);
    }

    public static final Parcelable.Creator<AddMoreGroupBean> CREATOR = new Parcelable.Creator<AddMoreGroupBean>() {
        @Override
        public AddMoreGroupBean createFromParcel(Parcel source) {
            return new AddMoreGroupBean(source);
        }

        @Override
        public AddMoreGroupBean[] newArray(int size) {
            return new AddMoreGroupBean[size];
        }
    };
}
