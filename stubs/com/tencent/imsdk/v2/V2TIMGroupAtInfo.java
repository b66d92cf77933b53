// Stands in for the Tencent IM SDK's V2TIMGroupAtInfo (com.tencent.imsdk.v2; the served SDK is native only):
// unread group messages that mention the user.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMGroupAtInfo implements Serializable {
    public static final int V2TIM_AT_ME = 1;
    public static final int V2TIM_AT_ALL = 2;
    public static final int V2TIM_AT_ALL_AT_ME = 3;
    /** Put in a text message's at list to mention everyone. */
    public static final String AT_ALL_TAG = "__kImSDK_MesssageAtALL__";

    private int atType;

    public int getAtType() {
        return atType;
    }
}
