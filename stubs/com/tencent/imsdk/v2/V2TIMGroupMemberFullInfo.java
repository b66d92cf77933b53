// Stands in for the Tencent IM SDK's V2TIMGroupMemberFullInfo (com.tencent.imsdk.v2; the served SDK is native only).
package com.tencent.imsdk.v2;

import java.util.Map;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    public static final int V2TIM_GROUP_MEMBER_FILTER_ALL = 0;

    private long joinTime;
    private int role;
    private Map<String, String> customInfo;

    public long getJoinTime() {
        return joinTime;
    }

    /** 400 owner, 300 admin, 200 member. */
    public int getRole() {
        return role;
    }

    /** The member's userid and usercode, UTF-8. */
    public Map<String, byte[]> getCustomInfo() {
        return ImClient.bytes(customInfo);
    }
}
