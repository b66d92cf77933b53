// Stands in for the Tencent IM SDK's V2TIMGroupManager (com.tencent.imsdk.v2; the served SDK is native only):
// the groups kept by the IM service of the backend replacement.
package com.tencent.imsdk.v2;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class V2TIMGroupManager {
    static final V2TIMGroupManager INSTANCE = new V2TIMGroupManager();

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        ImClient.call("joinedGroups", ImClient.body(), new TypeToken<List<V2TIMGroupInfo>>() {}.getType(), callback);
    }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        ImClient.call("groupsInfo", ImClient.body("groupIDs", groupIDList), new TypeToken<List<V2TIMGroupInfoResult>>() {}.getType(), callback);
    }

    /** A page of members from nextSeq (0 for the first page). */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        ImClient.call("groupMembers", ImClient.body("groupID", groupID, "filter", filter, "nextSeq", nextSeq), V2TIMGroupMemberInfoResult.class, callback);
    }
}
