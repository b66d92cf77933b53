/*
 * Shared manager for the open group chat on ChatManagerKit, the group counterpart of
 * C2CChatManagerKit. It keeps the current chat as a GroupInfo and answers true to isGroup. It
 * passes forced exits and renames to the one GroupNotifyHandler registered by the open screen, and
 * destroyChat clears both the chat and the handler.
 */
package com.tencent.tim.modules.chat;

import com.tencent.tim.modules.chat.base.ChatInfo;
import com.tencent.tim.modules.chat.base.ChatManagerKit;
import com.tencent.tim.modules.group.info.GroupInfo;

/**
 * The open group chat.
 */
public class GroupChatManagerKit extends ChatManagerKit {
    private static final GroupChatManagerKit sInstance = new GroupChatManagerKit();

    private GroupInfo mCurrentChatInfo;
    private GroupNotifyHandler mGroupHandler;

    /**
     * Told when the group is renamed, and when the open chat must close (the user left the group,
     * the history was cleared).
     */
    public interface GroupNotifyHandler extends C2CChatManagerKit.C2CNotifyHandler {
        void onGroupNameChanged(String newName);
    }

    private GroupChatManagerKit() {
    }

    public static GroupChatManagerKit getInstance() {
        return sInstance;
    }

    @Override
    public void setCurrentChatInfo(ChatInfo info) {
        super.setCurrentChatInfo(info);
        // Always stores a GroupInfo or null: null stays null, a GroupInfo is kept as it is, and
        // any other ChatInfo is wrapped through new GroupInfo(info). This is what lets
        // getCurrentChatInfo return GroupInfo.
        mCurrentChatInfo = info == null || info instanceof GroupInfo ? (GroupInfo) info : new GroupInfo(info);
    }

    @Override
    public GroupInfo getCurrentChatInfo() {
        return mCurrentChatInfo;
    }

    @Override
    protected boolean isGroup() {
        return true;
    }

    public void setGroupHandler(GroupNotifyHandler handler) {
        mGroupHandler = handler;
    }

    /**
     * Sends the inherited onForceExit to the group handler; nothing happens when none is set.
     */
    public void onGroupForceExit() {
        if (mGroupHandler != null) {
            mGroupHandler.onForceExit();
        }
    }

    /**
     * Nothing happens when no handler is set.
     */
    public void onGroupNameChanged(String newName) {
        if (mGroupHandler != null) {
            mGroupHandler.onGroupNameChanged(newName);
        }
    }

    @Override
    public void destroyChat() {
        super.destroyChat();
        mCurrentChatInfo = null;
        mGroupHandler = null;
    }
}
