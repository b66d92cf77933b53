package com.evberen.hotwheat.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 商品分类. The fields are read directly by the shop pages; an id of -1 marks the "more" entry.
 */
@Keep
public class Classification {
    @SerializedName("id")
    public int mId;
    @SerializedName("name")
    public String mName;
    @SerializedName("pic")
    public String mPic;

    public Classification() {
    }

    public Classification(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
