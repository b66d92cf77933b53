/*
 * Plain Gson target for one entry of a group's quit list. All fields are Strings, so a numeric
 * "userid" such as 3 arrives as "3".
 */
package com.tencent.tim.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 群聊退群列表
 */
public class QuitListData {

    /**
     * nicheng : xxx
     * tengxuncode : hd11j9NQ
     * touxiang : app_1562842963650.png
     * usercode : hd11j9
     * userid : 3
     * userphone : sdgsdg
     */

    @SerializedName("nicheng")
    public String nickname;
    @SerializedName("tengxuncode")
    public String tengxuncode;
    @SerializedName("touxiang")
    public String touxiang;
    @SerializedName("usercode")
    public String usercode;
    @SerializedName("userid")
    public String userid;
    @SerializedName("userphone")
    public String userphone;

}
