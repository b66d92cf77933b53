// Stands in for the Tencent IM SDK's V2TIMConversationManager (com.tencent.imsdk.v2; the served SDK is native
// only): the conversations kept by the IM service of the backend replacement ("c2c_<userID>", "group_<groupID>").
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMConversationManager {
    static final V2TIMConversationManager INSTANCE = new V2TIMConversationManager();

    public void setConversationListener(V2TIMConversationListener listener) {
        ImClient.conversationListener = listener;
    }

    /** Pinned first, then by the last message; nextSeq 0 for the first page. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        ImClient.call("conversations", ImClient.body("nextSeq", nextSeq, "count", count), V2TIMConversationResult.class,
                new V2TIMValueCallback<V2TIMConversationResult>() {
                    @Override
                    public void onSuccess(V2TIMConversationResult result) {
                        ImClient.seen(result.getConversationList());
                        if (callback != null) callback.onSuccess(result);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) callback.onError(code, desc);
                    }
                });
    }

    /** Removes the conversation and this user's copy of its messages. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        ImClient.call("deleteConversation", ImClient.body("conversationID", conversationID), callback);
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        ImClient.call("pin", ImClient.body("conversationID", conversationID, "isPinned", isPinned), callback);
    }
}
