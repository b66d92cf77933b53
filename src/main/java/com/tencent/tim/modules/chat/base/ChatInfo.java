package com.tencent.tim.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The chat a screen opens: its peer or group id and kind. Travels as the "extra_chat_info" extra.
 */
public class ChatInfo implements Serializable {

    private final String id;
    // The chat kind: V2TIMConversation.V2TIM_C2C (1) or V2TIM_GROUP (2); isGroup() reads it too.
    private final int type;
    private String chatName;
    private String conversationID;
    private List<V2TIMGroupAtInfo> atInfoList;
    private boolean topChat;
    // A customer-service chat, opened with a message ready in the input box.
    private boolean kf;
    private String mChatMsg;

    public ChatInfo(String id, boolean isGroup) {
        this(id, isGroup ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C);
    }

    public ChatInfo(String id, int type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public boolean isGroup() {
        return type != V2TIMConversation.V2TIM_C2C;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    /**
     * The IM conversation id; when none was given it is the one the IM service uses for this chat.
     */
    public String getConversationID() {
        if (conversationID == null || conversationID.isEmpty()) {
            return (isGroup() ? "group_" : "c2c_") + id;
        }
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }

    public List<V2TIMGroupAtInfo> getAtInfoList() {
        return atInfoList;
    }

    public void setAtInfoList(List<V2TIMGroupAtInfo> atInfoList) {
        this.atInfoList = atInfoList;
    }

    public boolean isTopChat() {
        return topChat;
    }

    public void setTopChat(boolean topChat) {
        this.topChat = topChat;
    }

    public boolean isKf() {
        return kf;
    }

    public void setKf(boolean kf) {
        this.kf = kf;
    }

    public String getmChatMsg() {
        return mChatMsg;
    }

    public void setmChatMsg(String chatMsg) {
        this.mChatMsg = chatMsg;
    }

    @Override
    public String toString() {
        return "ChatInfo{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", chatName='" + chatName + '\'' +
                ", conversationID='" + conversationID + '\'' +
                ", topChat=" + topChat +
                '}';
    }
}
