// Stands in for the Tencent IM SDK's V2TIMAdvancedMsgListener (com.tencent.imsdk.v2; the served SDK is native only).
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
