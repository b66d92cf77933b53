/*
 * A plain holder for one conversation row; the provider orders and matches rows by its
 * conversation id and pin flag, and the list holders read the rest.
 */
package com.tencent.tim.modules.conversation.base;

import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.tim.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the conversation list.
 */
public class ConversationInfo {

    // The IM conversation id ("c2c_<user>" or "group_<group>"); getId() is the peer or group id.
    private String conversationId;
    private String id;
    private String title;
    /**
     * Objects rather than strings, passed to the image view as a whole; the custom row loads only
     * element 0 and calls isEmpty on it, so the list must stay non-null.
     */
    private List<Object> iconUrlList = new ArrayList<>();
    private boolean group;
    /**
     * Pinned rows stay in the provider's top run and get the pinned background colour.
     */
    private boolean top;
    /**
     * Shown as a badge when positive, capped at "99+".
     */
    private int unRead;
    // Seconds.
    private long lastMessageTime;
    private MessageInfo lastMessage;
    /**
     * Each entry's at type is ORed into the row's @ hint; null is allowed and reads as none.
     */
    private List<V2TIMGroupAtInfo> groupAtInfoList = new ArrayList<>();

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Object> getIconUrlList() {
        return iconUrlList;
    }

    public void setIconUrlList(List<Object> iconUrlList) {
        this.iconUrlList = iconUrlList;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public MessageInfo getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(MessageInfo lastMessage) {
        this.lastMessage = lastMessage;
    }

    public List<V2TIMGroupAtInfo> getGroupAtInfoList() {
        return groupAtInfoList;
    }

    public void setGroupAtInfoList(List<V2TIMGroupAtInfo> groupAtInfoList) {
        this.groupAtInfoList = groupAtInfoList;
    }
}
