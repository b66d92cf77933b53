/*
 * Holds the version information returned by the server. Gson fills it from the annotated JSON
 * keys, getters expose each value unchanged, and toString prints all five fields.
 */
package com.tencent.tim.component.network.result;

import com.google.gson.annotations.SerializedName;

/**
 * version data model
 */
public class VersionData {
    @SerializedName("content")
    private String mContent;

    /**
     * An absent key leaves this at 0, the same as an explicit zero, so callers cannot tell the two
     * apart.
     */
    @SerializedName("updatestate")
    private int mUpgradeState;

    @SerializedName("url")
    private String mUrl;

    /**
     * Stored as a long, so a JSON integer beyond the int range still fits. A missing key leaves it
     * at 0.
     */
    @SerializedName("verint")
    private long mVersionCode;

    @SerializedName("vername")
    private String mVersionName;

    @Override
    public String toString() {
        return "VersionData{" +
                "mContent='" + mContent + '\'' +
                ", mUpgradeState=" + mUpgradeState +
                ", mUrl='" + mUrl + '\'' +
                ", mVersionCode=" + mVersionCode +
                ", mVersionName='" + mVersionName + '\'' +
                '}';
    }

    public String getContent() {
        return mContent;
    }

    public int getUpgradeState() {
        return mUpgradeState;
    }

    public String getUrl() {
        return mUrl;
    }

    public long getVersionCode() {
        return mVersionCode;
    }

    public String getVersionName() {
        return mVersionName;
    }
}
