// Stands in for the Tencent IM SDK's V2TIMSDKListener (com.tencent.imsdk.v2; the served SDK is native only):
// the connection events the IM replacement reports.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    /** The polling connection to the IM service failed; it is not retried. */
    public void onConnectFailed(int code, String error) {
    }

    /** The same user logged in on another client. */
    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
