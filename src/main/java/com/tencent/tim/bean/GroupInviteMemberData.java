/*
 * Plain Gson target for one entry of a group invite list. Its public fields are filled directly
 * from JSON keys, and the int ids stay 0 when their keys are absent.
 */
package com.tencent.tim.bean;

import com.google.gson.annotations.SerializedName;

public class GroupInviteMemberData {

    /**
     * "haoyoutouxiang":"haoyoutouxiang/app_1556698297293.jpg"
     * "haoyounicheng":"xxx"
     * "id":133
     * "haoyouid":6
     * "tengxuncode":"hd11j9NQ"
     */

    @SerializedName("id")
    public int id;
    @SerializedName("haoyouid")
    public int userId;
    @SerializedName("tengxuncode")
    public String txCode;
    @SerializedName("haoyoutouxiang")
    public String faceUrl;
    @SerializedName("haoyounicheng")
    public String nickname;
    @SerializedName("haoyoucode")
    public String userCode;
    @SerializedName("haoyouphone")
    public String userPhone;
}
