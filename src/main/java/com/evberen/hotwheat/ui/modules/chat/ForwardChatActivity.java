/*
 * Shows the contents of a merged-forward chat message in a read-only message list. The MessageInfo
 * extra gives only the title and id. The id finds the SDK message again, its merger element
 * downloads the inner messages, and each one converted to a MessageInfo is added to the
 * ChatProvider behind the list adapter. Both SDK calls report failures through Loaded, which
 * toasts the error text.
 */
package com.evberen.hotwheat.ui.modules.chat;

import android.view.View;

import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.tim.modules.chat.base.ChatProvider;
import com.tencent.tim.modules.chat.layout.message.MessageLayout;
import com.tencent.tim.modules.chat.layout.message.MessageListAdapter;
import com.tencent.tim.modules.message.MessageInfo;
import com.tencent.tim.modules.message.MessageInfoUtil;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.TitleBarLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 合并转发的消息: the messages a forwarded bundle holds (route /app/chat/forward, the bundle's
 * MessageInfo in "extra_data"), under its title. Its pictures, voice clips and bundles open as in
 * a chat; nothing can be sent here.
 */
public class ForwardChatActivity extends BaseActivity {
    private TitleBarLayout mTitleBar;
    private MessageLayout mMessageLayout;
    /**
     * This is the data source for the adapter. Messages reach the list by being added here, after
     * the adapter has been given this provider.
     */
    private final ChatProvider mProvider = new ChatProvider();

    public ForwardChatActivity() {
        super(R.layout.activity_forward_chat);
    }

    @Override
    protected void bindViews() {
        mTitleBar = findViewById(R.id.chat_title_bar);
        mMessageLayout = findViewById(R.id.chat_message_layout);
    }

    @Override
    protected void customInitialize() {
        MessageInfo bundle = (MessageInfo) getIntent().getSerializableExtra("extra_data");
        // Without the extra there is nothing to look up, so the page closes at once.
        if (bundle == null) {
            finish();
            return;
        }
        mTitleBar.setTitle(bundle.getTitle(), TitleBarLayout.POSITION.MIDDLE);
        mTitleBar.setOnLeftClickListener(v -> finish());
        MessageListAdapter adapter = new MessageListAdapter();
        mMessageLayout.setAdapter(adapter);
        // All four callbacks are empty. Long presses and taps on avatars or messages trigger
        // nothing through this listener on this page.
        mMessageLayout.setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
            }

            @Override
            public boolean onUserIconLongClick(View view, int position, MessageInfo messageInfo) {
                // Returning false leaves the long press unconsumed.
                return false;
            }

            @Override
            public void onMessageOnClick(View view, int position, MessageInfo messageInfo) {
            }
        });
        // This is wired before the lookup starts, so messages added from the callbacks go straight
        // to the list.
        adapter.setDataSource(mProvider);
        // The SDK message doesn't travel with the extra, so it is looked up again by its id.
        V2TIMManager.getMessageManager().findMessages(Collections.singletonList(bundle.getId()), new Loaded<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> found) {
                // If no message is found, or it has no merger element, the list stays empty and no
                // error is shown.
                if (found.isEmpty() || found.get(0).getMergerElem() == null) {
                    return;
                }
                found.get(0).getMergerElem().downloadMergerMessage(new Loaded<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> messages) {
                        List<MessageInfo> infos = new ArrayList<>();
                        for (V2TIMMessage message : messages) {
                            // Messages that can't be converted come back as null and are left out,
                            // so the list can be shorter than the downloaded bundle.
                            MessageInfo info = MessageInfoUtil.createMessageInfo(message);
                            if (info != null) infos.add(info);
                        }
                        mProvider.addMessageList(infos, false);
                    }
                });
            }
        });
    }

    /** Errors of the look-ups are shown. */
    private abstract static class Loaded<T> implements V2TIMValueCallback<T> {
        /**
         * Subclasses implement only onSuccess. A failure in either step shows the SDK's
         * description as a toast and stops there.
         */
        @Override
        public void onError(int code, String desc) {
            ToastUtil.toastShortMessage(desc);
        }
    }
}
