// Stands in for the Tencent IM SDK's V2TIMGroupInfo (com.tencent.imsdk.v2; the served SDK is native only):
// a group as the IM service of the backend replacement sends it, with the caller's role and receive option.
package com.tencent.imsdk.v2;

import java.util.Map;

public class V2TIMGroupInfo {
    private String groupID, groupType, groupName, notification, introduction, faceUrl, owner;
    private int groupAddOpt, memberCount, role, recvOpt;
    private Map<String, String> customInfo;

    public String getGroupID() {
        return groupID;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getNotification() {
        return notification;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getOwner() {
        return owner;
    }

    public int getGroupAddOpt() {
        return groupAddOpt;
    }

    public int getMemberCount() {
        return memberCount;
    }

    /** The caller's role: 400 owner, 300 admin, 200 member. */
    public int getRole() {
        return role;
    }

    public int getRecvOpt() {
        return recvOpt;
    }

    public Map<String, byte[]> getCustomInfo() {
        return ImClient.bytes(customInfo);
    }
}
