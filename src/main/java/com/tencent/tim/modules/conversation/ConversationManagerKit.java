/*
 * Keeps the logged-in user's conversation list in step with the IM SDK. loadConversation pages
 * through every conversation, builds a fresh ConversationProvider from them and keeps it in
 * mProvider; after init, new and changed conversations reported by the SDK go through onRefresh
 * into that provider. Every conversation the SDK reports is also recorded in mConversations, which
 * the unread total, the mute check and lookups by id read. Pin and delete change the SDK first and
 * move or drop the provider's row only once that succeeds. Messages from the system account are
 * turned into apply events.
 */
package com.tencent.tim.modules.conversation;

import android.content.Context;
import android.text.TextUtils;

import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.config.BaseConstants;
import com.dalnoza.rxhttp.model.ListResult;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.tim.base.IUIKitCallBack;
import com.tencent.tim.bean.SysMessageData;
import com.tencent.tim.component.network.api.ConfigAPI;
import com.tencent.tim.component.eventbus.EventConstants;
import com.tencent.tim.component.eventbus.MessageEventHelper;
import com.tencent.tim.modules.conversation.base.ConversationInfo;
import com.tencent.tim.modules.message.CustomMessageHelper;
import com.tencent.tim.modules.message.MessageInfo;
import com.tencent.tim.modules.message.MessageInfoUtil;
import com.tencent.tim.utils.BackgroundTasks;
import com.tencent.tim.utils.TUIKitLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The conversations of the logged-in user: loads them, keeps the loaded list up to date as the IM
 * SDK reports changes, pins, deletes, and answers mute questions.
 */
public class ConversationManagerKit {
    private static final String TAG = ConversationManagerKit.class.getSimpleName();
    /**
     * Conversations asked for per getConversationList call; loadAll keeps asking until the SDK
     * reports the list finished.
     */
    private static final int PAGE_SIZE = 100;
    // The system account: its apply counters become event 3; its conversation isn't listed.
    private static final String SYSTEM_ACCOUNT = "xinadmin";

    /**
     * Created eagerly with the class; every caller shares this one instance and its state.
     */
    private static final ConversationManagerKit sInstance = new ConversationManagerKit();

    /**
     * Replaced by each successful loadConversation. onRefresh, pin and delete change only the rows
     * of this provider.
     */
    private ConversationProvider mProvider;
    // The last state the SDK reported of each conversation, by conversation id.
    private final Map<String, V2TIMConversation> mConversations = new ConcurrentHashMap<>();

    /**
     * New and changed conversations take the same path: they are recorded, converted and pushed to
     * the provider.
     */
    private final V2TIMConversationListener mConversationListener = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            onRefresh(conversationList);
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            onRefresh(conversationList);
        }
    };

    private final V2TIMAdvancedMsgListener mMessageListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            // Messages from any other sender are left to the other message listeners.
            if (!SYSTEM_ACCOUNT.equals(msg.getSender())) {
                return;
            }
            MessageInfo info = MessageInfoUtil.createMessageInfo(msg);
            if (info != null && CustomMessageHelper.isSystemEvent(info)) {
                // Only messages that CustomMessageHelper sees as system events are forwarded; any
                // other system-account message is dropped.
                MessageEventHelper.sendEvent(EventConstants.CODE_UNREAD_APPLY, CustomMessageHelper.fromSystemEvent(info));
            }
        }
    };

    private ConversationManagerKit() {
    }

    public static ConversationManagerKit getInstance() {
        return sInstance;
    }

    /**
     * Listens to the IM SDK: conversation changes, and the system account's apply counters.
     */
    public void init() {
        // Until this runs, mConversations fills only from loads and nothing reaches onRefresh.
        V2TIMManager.getConversationManager().setConversationListener(mConversationListener);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(mMessageListener);
    }

    /**
     * Loads every conversation into a new provider, which later changes keep up to date.
     */
    public void loadConversation(IUIKitCallBack<ConversationProvider> callBack) {
        // Starts at sequence 0 with an empty list, which loadAll fills page by page.
        loadAll(new ArrayList<>(), 0, new V2TIMValueCallback<List<V2TIMConversation>>() {
            @Override
            public void onSuccess(List<V2TIMConversation> list) {
                // A new provider each time, so rows held by an older provider are no longer
                // updated.
                ConversationProvider provider = new ConversationProvider();
                for (V2TIMConversation conversation : list) {
                    // Every loaded conversation becomes a row here; no account is skipped at this
                    // step.
                    provider.getDataSource().add(convert(conversation));
                }
                mProvider = provider;
                // Sent after the load, so the messages tab gets its count even when no change
                // follows.
                postUnreadTotal();
                if (callBack != null) callBack.onSuccess(provider);
            }

            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "loadConversation failed, code = " + code + ", desc = " + desc);
                if (callBack != null) callBack.onError(TAG, code, desc);
            }
        });
    }

    /**
     * Each page is added to the same list and recorded in mConversations, then the method calls
     * itself with the SDK's next sequence until isFinished. For example, 250 conversations take
     * three calls of 100, 100 and 50. An error on any page reports only the error, and the pages
     * already collected are not passed on.
     */
    private void loadAll(List<V2TIMConversation> list, long nextSeq, V2TIMValueCallback<List<V2TIMConversation>> callback) {
        V2TIMManager.getConversationManager().getConversationList(nextSeq, PAGE_SIZE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                for (V2TIMConversation conversation : result.getConversationList()) {
                    mConversations.put(conversation.getConversationID(), conversation);
                    list.add(conversation);
                }
                if (result.isFinished()) {
                    callback.onSuccess(list);
                } else {
                    loadAll(list, result.getNextSeq(), callback);
                }
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    /**
     * Asks the server who the system and helper accounts are, which the conversation list keeps at
     * its top, and stores them where the list reads them ("xitongfile", "xiaoxifile").
     */
    public void loadSystemAccounts(Context context, Runnable onLoaded) {
        // The two requests run independently and each calls onLoaded on its own success, so
        // onLoaded may run twice, in either order, or once if one request fails.
        ConfigAPI.getSysMessages(1, new SimpleCallBack<ListResult<SysMessageData>>() {
            @Override
            public void onSuccess(ListResult<SysMessageData> result) {
                super.onSuccess(result);
                context.getSharedPreferences("xitongfile", Context.MODE_PRIVATE).edit()
                        .putString("xitongname", result.getCustomInfo(BaseConstants.XITONG_NICHENG))
                        .putString("xitongid", result.getCustomInfo(BaseConstants.XITONG_ZHANGHAO))
                        .putString("xitongtouxiang", result.getCustomInfo(BaseConstants.XITONG_TOUXIANG))
                        .apply();
                if (onLoaded != null) onLoaded.run();
            }
        });
        ConfigAPI.messageAssistant(1, new SimpleCallBack<ListResult<SysMessageData>>() {
            @Override
            public void onSuccess(ListResult<SysMessageData> result) {
                super.onSuccess(result);
                context.getSharedPreferences("xiaoxifile", Context.MODE_PRIVATE).edit()
                        .putString("messagenicheng", result.getCustomInfo(BaseConstants.XIAOXI_NICHENG))
                        .putString("messagezhanghao", result.getCustomInfo(BaseConstants.XIAOXI_ZHANGHAO))
                        .putString("messagetouxiang", result.getCustomInfo(BaseConstants.XIAOXI_TOUXIANG))
                        .apply();
                if (onLoaded != null) onLoaded.run();
            }
        });
    }

    /**
     * Null before the first load.
     */
    public ConversationProvider getProvider() {
        return mProvider;
    }

    private void onRefresh(List<V2TIMConversation> conversationList) {
        List<ConversationInfo> infos = new ArrayList<>();
        for (V2TIMConversation conversation : conversationList) {
            // Recorded even for the system account, so lookups and the mute check still find it.
            mConversations.put(conversation.getConversationID(), conversation);
            // The system account's conversation is never listed (ConversationLayout drops it too).
            if (!SYSTEM_ACCOUNT.equals(conversation.getUserID())) {
                infos.add(convert(conversation));
            }
        }
        // Before the first load there is no provider; the changes are still recorded, and the next
        // load picks them up.
        if (mProvider != null) {
            mProvider.updateConversations(infos);
        }
        postUnreadTotal();
    }

    /**
     * Tells the main page the unread messages of all listed conversations, for its messages tab.
     */
    private void postUnreadTotal() {
        int total = 0;
        // Sums over every recorded conversation except the system account's, not only the
        // provider's rows. For example, unread counts 3 and 2 plus 5 from the system account post
        // 5.
        for (V2TIMConversation conversation : mConversations.values()) {
            if (!SYSTEM_ACCOUNT.equals(conversation.getUserID())) total += conversation.getUnreadCount();
        }
        MessageEventHelper.sendEvent(EventConstants.CODE_UNREAD_MESSAGE, total);
    }

    private ConversationInfo convert(V2TIMConversation conversation) {
        ConversationInfo info = new ConversationInfo();
        // Group conversations take the group id as the row id, and all others take the user id.
        boolean isGroup = conversation.getType() == V2TIMConversation.V2TIM_GROUP;
        info.setConversationId(conversation.getConversationID());
        info.setGroup(isGroup);
        info.setId(isGroup ? conversation.getGroupID() : conversation.getUserID());
        info.setTitle(conversation.getShowName());
        List<Object> icons = new ArrayList<>();
        // The icon list holds the face URL only when it is non-empty; otherwise it stays empty.
        if (!TextUtils.isEmpty(conversation.getFaceUrl())) {
            icons.add(conversation.getFaceUrl());
        }
        info.setIconUrlList(icons);
        info.setTop(conversation.isPinned());
        info.setUnRead(conversation.getUnreadCount());
        if (conversation.getGroupAtInfoList() != null) {
            info.setGroupAtInfoList(conversation.getGroupAtInfoList());
        }
        // When no last message is converted, the last message time stays unset.
        MessageInfo last = MessageInfoUtil.createMessageInfo(conversation.getLastMessage());
        info.setLastMessage(last);
        if (last != null) {
            info.setLastMessageTime(last.getMsgTime());
        }
        return info;
    }

    private static String conversationId(String id, boolean isGroup) {
        // Builds the SDK's id from the type prefix: user "abc" gives "c2c_abc", group "abc" gives
        // "group_abc".
        return (isGroup ? "group_" : "c2c_") + id;
    }

    private static String conversationId(ConversationInfo info) {
        // Prefers the row's stored conversation id and builds one only when it is empty.
        return TextUtils.isEmpty(info.getConversationId()) ? conversationId(info.getId(), info.isGroup()) : info.getConversationId();
    }

    /**
     * The listed conversation, or the one the SDK last reported, with this user or group id.
     */
    private ConversationInfo find(String id) {
        if (mProvider != null) {
            for (ConversationInfo info : mProvider.getDataSource()) {
                // Matches on the row id alone, so a user and a group with the same id resolve to
                // whichever row comes first.
                if (TextUtils.equals(info.getId(), id)) return info;
            }
        }
        V2TIMConversation conversation = mConversations.get(conversationId(id, false));
        // Tries the user conversation before the group one. A hit returns a new ConversationInfo
        // built from the recorded state.
        if (conversation == null) conversation = mConversations.get(conversationId(id, true));
        return conversation == null ? null : convert(conversation);
    }

    /**
     * Pins an unpinned conversation and unpins a pinned one, then moves its row.
     */
    public void setConversationTop(int position, ConversationInfo conversation) {
        // Rows without an id, such as custom rows, cannot be pinned.
        if (TextUtils.isEmpty(conversation.getId())) {
            return;
        }
        pin(conversation, !conversation.isTop());
    }

    public void setConversationTop(String id, boolean isTop) {
        ConversationInfo conversation = find(id);
        if (conversation == null) {
            // For an unknown id, a bare info with only the id set is used; its conversation id is
            // built from that id and isGroup.
            conversation = new ConversationInfo();
            conversation.setId(id);
        }
        pin(conversation, isTop);
    }

    private void pin(ConversationInfo conversation, boolean isTop) {
        String conversationId = conversationId(conversation);
        V2TIMManager.getConversationManager().pinConversation(conversationId, isTop, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The flag changes only after the SDK accepts the pin; a failure leaves the row as
                // it was.
                conversation.setTop(isTop);
                if (mProvider == null) return;
                List<ConversationInfo> data = mProvider.getDataSource();
                int index = data.indexOf(conversation);
                // A conversation that is not among the provider's rows only gets its flag changed.
                if (index < 0) return;
                data.remove(index);
                // Counted after the row is removed, so its own old place is not counted. Pinning
                // goes to position 0 and unpinning goes just below the pinned rows: with rows [A*,
                // B*, C], unpinning B gives [A*, B, C], and pinning C gives [C*, A*, B*].
                int top = 0;
                while (top < data.size() && data.get(top).isTop()) top++;
                data.add(isTop ? 0 : top, conversation);
                mProvider.updateAdapter();
            }

            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "pinConversation failed, code = " + code + ", desc = " + desc);
            }
        });
    }

    public boolean isTopConversation(String id) {
        ConversationInfo conversation = find(id);
        // False when the id is found neither among the rows nor in the recorded conversations.
        return conversation != null && conversation.isTop();
    }

    /**
     * Deletes the conversation and the user's copy of its messages.
     */
    public void deleteConversation(int position, ConversationInfo conversation) {
        if (TextUtils.isEmpty(conversation.getId())) {
            // Custom rows without an id are not deleted.
            return;
        }
        delete(conversationId(conversation), conversation);
    }

    public void deleteConversation(String id, boolean isGroup) {
        delete(conversationId(id, isGroup), null);
    }

    private void delete(String conversationId, ConversationInfo row) {
        V2TIMManager.getConversationManager().deleteConversation(conversationId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Removed even before a provider exists, so the unread total and the mute check
                // forget the conversation.
                mConversations.remove(conversationId);
                if (mProvider == null) return;
                // The row is matched by the given object when there is one, otherwise by
                // conversation id through the provider; when neither is found, the rows stay as
                // they are.
                int index = row != null ? mProvider.getDataSource().indexOf(row) : mProvider.indexOf(conversationId);
                if (index >= 0) {
                    mProvider.getDataSource().remove(index);
                    mProvider.updateAdapter();
                }
            }

            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "deleteConversation failed, code = " + code + ", desc = " + desc);
            }
        });
    }

    /**
     * Deletes every conversation of the user with their messages. May be called off the main thread.
     */
    public void clearConversations() {
        // Loading is posted to the UI thread, then each conversation is deleted with its own SDK
        // call. Each deletion succeeds or fails alone, and a failure is only logged.
        BackgroundTasks.getInstance().runOnUiThread(() -> loadAll(new ArrayList<>(), 0, new V2TIMValueCallback<List<V2TIMConversation>>() {
            @Override
            public void onSuccess(List<V2TIMConversation> list) {
                for (V2TIMConversation conversation : list) {
                    delete(conversation.getConversationID(), null);
                }
            }

            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "clearConversations failed, code = " + code + ", desc = " + desc);
            }
        }));
    }

    /**
     * Muted: the user receives its messages without being notified.
     */
    public boolean isMuted(String id, boolean isGroup) {
        // Only recorded conversations are known: an unknown one reads as not muted, and any
        // receive option other than 0 reads as muted.
        V2TIMConversation conversation = mConversations.get(conversationId(id, isGroup));
        return conversation != null && conversation.getRecvOpt() != 0;
    }

    /**
     * Not for muted conversations, nor for packet claim notices meant for someone else.
     */
    public boolean allowedToNotify(V2TIMMessage message) {
        // A message with a group id is checked against its group, and any other message against
        // its sender.
        boolean isGroup = !TextUtils.isEmpty(message.getGroupID());
        if (isMuted(isGroup ? message.getGroupID() : message.getSender(), isGroup)) {
            return false;
        }
        MessageInfo info = MessageInfoUtil.createMessageInfo(message);
        // A message that cannot be converted, or that has no custom part, is allowed; only a
        // custom part's needSkip can stop the notice.
        return info == null || info.getCustomMessage() == null || !info.getCustomMessage().needSkip();
    }
}
