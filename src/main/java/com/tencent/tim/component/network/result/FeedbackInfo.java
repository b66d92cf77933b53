/*
 * Holds a read-only record that Gson fills from a JSON object with two text entries and an integer
 * id. Absent keys leave the strings null and the id at 0.
 */
package com.tencent.tim.component.network.result;

import com.google.gson.annotations.SerializedName;

public class FeedbackInfo {
    @SerializedName("bangzhu")
    private String bangzhu;
    @SerializedName("fankui")
    private String fankui;
    @SerializedName("id")
    private int id;

    public String getBangzhu() {
        return bangzhu;
    }

    public String getFankui() {
        return fankui;
    }

    public int getId() {
        return id;
    }
}
