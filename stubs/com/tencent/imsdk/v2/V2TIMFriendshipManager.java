// Stands in for the Tencent IM SDK's V2TIMFriendshipManager (com.tencent.imsdk.v2; the served SDK is native only):
// the friend list and black list kept by the IM service of the backend replacement.
package com.tencent.imsdk.v2;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class V2TIMFriendshipManager {
    static final V2TIMFriendshipManager INSTANCE = new V2TIMFriendshipManager();

    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        ImClient.call("friends", ImClient.body(), new TypeToken<List<V2TIMFriendInfo>>() {}.getType(), callback);
    }

    public void getFriendsInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendInfoResult>> callback) {
        ImClient.call("friendsInfo", ImClient.body("userIDs", userIDList), new TypeToken<List<V2TIMFriendInfoResult>>() {}.getType(), callback);
    }

    /** checkType 1 looks at my list only, 2 at both. */
    public void checkFriend(List<String> userIDList, int checkType, V2TIMValueCallback<List<V2TIMFriendCheckResult>> callback) {
        ImClient.call("checkFriend", ImClient.body("userIDs", userIDList, "checkType", checkType),
                new TypeToken<List<V2TIMFriendCheckResult>>() {}.getType(), callback);
    }

    /** Sets the remark of a friend. */
    public void setFriendInfo(V2TIMFriendInfo info, V2TIMCallback callback) {
        ImClient.call("setFriendInfo", ImClient.body("userID", info.getUserID(), "friendRemark", info.getFriendRemark()), callback);
    }

    public void getBlackList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        ImClient.call("blackList", ImClient.body(), new TypeToken<List<V2TIMFriendInfo>>() {}.getType(), callback);
    }
}
