// Stands in for the Tencent IM SDK's V2TIMConversationListener (com.tencent.imsdk.v2; the served SDK is native only).
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMConversationListener {
    public void onNewConversation(List<V2TIMConversation> conversationList) {
    }

    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }
}
