/*
 * Keeps the open chat's messages in one ChatProvider, filled from three paths: loadChatMessages
 * puts history pages in front, sendMessage adds a message at once and updates it when the SDK
 * answers, and the listener registered in setCurrentChatInfo feeds onReceiveMessage. Subclasses
 * supply the chat info and whether it is a group, and that flag picks the group or one-to-one SDK
 * call in every path. setCurrentChatInfo has to run before loading or sending, and destroyChat
 * unregisters the listener and drops the provider. Each SDK callback works on the provider it
 * captured when the call was made, and a history page is dropped if the open chat has changed
 * since.
 */
package com.tencent.tim.modules.chat.base;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.tim.base.IUIKitCallBack;
import com.tencent.tim.modules.message.MessageInfo;
import com.tencent.tim.modules.message.MessageInfoUtil;
import com.tencent.tim.utils.TUIKitLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The open chat's messages through the IM SDK: loads its history a page at a time, sends, takes in
 * the messages that arrive for it while it is open, and deletes.
 */
public abstract class ChatManagerKit {
    private static final String TAG = ChatManagerKit.class.getSimpleName();
    /**
     * Number of messages asked for per history page; a page this full means older ones may remain.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Null until the first setCurrentChatInfo and again after destroyChat; onReceiveMessage and
     * loadChatMessages check for this.
     */
    protected ChatProvider mCurrentProvider;
    // Older messages are still on the server.
    protected boolean mIsMore = true;
    /**
     * Set while a history request is pending, so a second load returns at once instead of asking
     * for the same page twice.
     */
    private boolean mIsLoading;

    /**
     * One listener object for the life of this kit, so destroyChat can remove the same instance
     * that setCurrentChatInfo added.
     */
    private final V2TIMAdvancedMsgListener mMessageListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            onReceiveMessage(msg);
        }
    };

    public abstract ChatInfo getCurrentChatInfo();

    protected abstract boolean isGroup();

    /**
     * Opens a chat: a new message list, and the messages that arrive for it from now on. Called
     * again for the open chat (with fuller info), it keeps the list. Subclasses call this before
     * they store the info.
     */
    public void setCurrentChatInfo(ChatInfo info) {
        ChatInfo current = getCurrentChatInfo();
        // A call for the chat already open, e.g. the same id with fuller info, leaves the
        // provider, paging state and listener as they are; a null info on either side falls
        // through and resets.
        if (mCurrentProvider != null && current != null && info != null && TextUtils.equals(current.getId(), info.getId())) {
            return;
        }
        // A new provider starts empty and detached, so the list view has to attach its adapter to
        // the provider returned by getProvider.
        mCurrentProvider = new ChatProvider();
        mIsMore = true;
        mIsLoading = false;
        // The same listener object is added on each chat change; messages are filtered per chat in
        // onReceiveMessage.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(mMessageListener);
    }

    public void setMore(boolean more) {
        mIsMore = more;
    }

    public ChatProvider getProvider() {
        return mCurrentProvider;
    }

    /**
     * The page before lastMessage, or the newest page when it is null; the chat counts as read.
     */
    public void loadChatMessages(MessageInfo lastMessage, IUIKitCallBack<ChatProvider> callBack) {
        ChatInfo chatInfo = getCurrentChatInfo();
        // Nothing to load (no chat, a load running, or no older messages) still answers the
        // caller, with a null provider, so callers must accept null.
        if (chatInfo == null || mIsLoading || !mIsMore) {
            if (callBack != null) callBack.onSuccess(null);
            return;
        }
        mIsLoading = true;
        // Captured so the reply can tell whether the chat was switched or closed while the request
        // was out.
        ChatProvider provider = mCurrentProvider;
        V2TIMMessage last = lastMessage == null ? null : lastMessage.getTimMessage();
        V2TIMValueCallback<List<V2TIMMessage>> callback = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                // Cleared before the provider check so a stale reply does not block the next load.
                mIsLoading = false;
                if (provider != mCurrentProvider) return;
                // Example: a full page of 20 keeps paging on; a page of 13 turns it off and later
                // calls return null at once; exactly 20 with nothing older costs one more request
                // that returns 0 and then stops.
                mIsMore = messages.size() >= PAGE_SIZE;
                List<MessageInfo> infos = new ArrayList<>();
                // Messages MessageInfoUtil cannot convert are left out, but they still count
                // toward the page size above.
                for (V2TIMMessage message : messages) {
                    MessageInfo info = MessageInfoUtil.createMessageInfo(message);
                    if (info != null) infos.add(info);
                }
                // Reversed before going in front so that the list keeps its oldest-first order.
                Collections.reverse(infos);
                provider.addMessageList(infos, true);
                // Only the first, newest page marks the chat read; older pages do not.
                if (lastMessage == null) markRead();
                if (callBack != null) callBack.onSuccess(provider);
            }

            @Override
            public void onError(int code, String desc) {
                mIsLoading = false;
                TUIKitLog.e(TAG, "loadChatMessages failed, code = " + code + ", desc = " + desc);
                if (callBack != null) callBack.onError(TAG, code, desc);
            }
        };
        if (isGroup()) {
            // A null last asks the SDK for the newest page; otherwise it asks for the page just
            // before that message.
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), PAGE_SIZE, last, callback);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), PAGE_SIZE, last, callback);
        }
    }

    /**
     * Shows the message at once as sending, then as sent or failed.
     */
    public void sendMessage(MessageInfo message, IUIKitCallBack<MessageInfo> callBack) {
        ChatInfo chatInfo = getCurrentChatInfo();
        // Returns without calling callBack when there is nothing to send.
        if (chatInfo == null || message == null || message.getTimMessage() == null) {
            return;
        }
        // Needs a provider, so setCurrentChatInfo must have run and destroyChat not since.
        ChatProvider provider = mCurrentProvider;
        message.setSelf(true);
        message.setGroup(isGroup());
        message.setGroupId(isGroup() ? chatInfo.getId() : null);
        message.setFromUser(V2TIMManager.getInstance().getLoginUser());
        message.setStatus(MessageInfo.MSG_STATUS_SENDING);
        // Shown as sending before the SDK call, so the bubble appears at once.
        provider.addMessageInfo(message);
        // One-to-one chats pass the chat id as receiver and no group; groups pass it as group id;
        // priority 0, not online-only, no offline push info.
        V2TIMManager.getMessageManager().sendMessage(message.getTimMessage(), isGroup() ? null : chatInfo.getId(),
                isGroup() ? chatInfo.getId() : null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        // The server's id and time replace the local ones, so the id check in
                        // ChatProvider can match this message later.
                        message.setId(sent.getMsgID());
                        message.setMsgTime(sent.getTimestamp());
                        message.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                        provider.updateMessageInfo(message);
                        if (callBack != null) callBack.onSuccess(message);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        TUIKitLog.e(TAG, "sendMessage failed, code = " + code + ", desc = " + desc);
                        message.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                        provider.updateMessageInfo(message);
                        if (callBack != null) callBack.onError(TAG, code, desc);
                    }
                });
    }

    /**
     * Deletes the user's copy of the message at index of the list.
     */
    public void deleteMessage(int index, MessageInfo message) {
        ChatProvider provider = mCurrentProvider;
        List<V2TIMMessage> list = new ArrayList<>();
        list.add(message.getTimMessage());
        V2TIMManager.getMessageManager().deleteMessages(list, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The position is looked up when the deletion succeeds, so messages added or
                // loaded meanwhile don't shift it; a message no longer listed gives -1, which
                // remove ignores.
                if (provider != null) provider.remove(provider.getDataSource().indexOf(message));
            }

            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "deleteMessages failed, code = " + code + ", desc = " + desc);
            }
        });
    }

    /**
     * A message that arrives for the open chat joins its list, which stays read.
     */
    protected void onReceiveMessage(V2TIMMessage msg) {
        ChatInfo chatInfo = getCurrentChatInfo();
        if (chatInfo == null || mCurrentProvider == null) {
            return;
        }
        // Example: in a one-to-one chat with user A, a group message sent by A is left out because
        // its group id is not empty.
        boolean forThisChat = isGroup() ? TextUtils.equals(msg.getGroupID(), chatInfo.getId())
                : TextUtils.isEmpty(msg.getGroupID()) && TextUtils.equals(msg.getUserID(), chatInfo.getId());
        if (!forThisChat) {
            return;
        }
        MessageInfo info = MessageInfoUtil.createMessageInfo(msg);
        if (info != null) {
            mCurrentProvider.addMessageInfo(info);
            // Each accepted message sends its own read report, so the open chat stays read.
            markRead();
        }
    }

    private void markRead() {
        ChatInfo chatInfo = getCurrentChatInfo();
        // Read reports only log failures; nothing in the list changes.
        V2TIMCallback callback = new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "markRead failed, code = " + code + ", desc = " + desc);
            }
        };
        if (isGroup()) {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(chatInfo.getId(), callback);
        } else {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), callback);
        }
    }

    /**
     * Closes the chat: no more messages are taken in.
     */
    public void destroyChat() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(mMessageListener);
        // With no provider, incoming messages are ignored and any pending history reply is
        // dropped.
        mCurrentProvider = null;
    }
}
