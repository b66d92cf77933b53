/*
 * Read-only model of five values that Gson fills from the JSON key on each field. There are no
 * setters, so after parsing the values can only be read.
 */
package com.evberen.hotwheat.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Banner {
    @SerializedName("content")
    private String mContent;
    @SerializedName("id")
    private int mId;
    @SerializedName("imgpath")
    private String mImgPath;
    @SerializedName("leixing")
    private int mType;
    @SerializedName("url")
    private String mUrl;

    public String getContent() {
        return mContent;
    }

    public int getId() {
        return mId;
    }

    public String getImgPath() {
        return mImgPath;
    }

    public int getType() {
        return mType;
    }

    public String getUrl() {
        return mUrl;
    }
}
