// Stands in for the Tencent IM SDK's V2TIMFriendInfo (com.tencent.imsdk.v2; the served SDK is native only).
package com.tencent.imsdk.v2;

public class V2TIMFriendInfo {
    private String userID, friendRemark;
    private V2TIMUserFullInfo userProfile;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }

    public V2TIMUserFullInfo getUserProfile() {
        return userProfile;
    }
}
