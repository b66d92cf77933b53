package com.tencent.tim.modules.chat.base;

/**
 * What an offline push carries to open its chat: the sender and the chat kind (ChatInfo's type).
 */
public class OfflineMessageBean {
    public String sender;
    public int chatType = 1;
}
