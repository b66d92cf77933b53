// Stands in for the Tencent IM SDK's V2TIMFriendInfoResult (com.tencent.imsdk.v2; the served SDK is native only).
package com.tencent.imsdk.v2;

public class V2TIMFriendInfoResult {
    private int resultCode, relation;
    private V2TIMFriendInfo friendInfo;

    public int getResultCode() {
        return resultCode;
    }

    /** A V2TIMFriendCheckResult result type. */
    public int getRelation() {
        return relation;
    }

    public V2TIMFriendInfo getFriendInfo() {
        return friendInfo;
    }
}
