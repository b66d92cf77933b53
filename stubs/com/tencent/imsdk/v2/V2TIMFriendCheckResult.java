// Stands in for the Tencent IM SDK's V2TIMFriendCheckResult (com.tencent.imsdk.v2; the served SDK is native only).
package com.tencent.imsdk.v2;

public class V2TIMFriendCheckResult {
    private String userID;
    private int resultCode, resultType;

    public String getUserID() {
        return userID;
    }

    public int getResultCode() {
        return resultCode;
    }

    /** 0 no relation, 1 in my list, 2 in theirs, 3 both ways. */
    public int getResultType() {
        return resultType;
    }
}
