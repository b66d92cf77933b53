/*
 * Abstract chat screen that inflates chat_layout and wires its title bar, message list and input
 * bar to the ChatManagerKit a subclass returns from getChatManager. initDefault must run before
 * any loading, because it creates the adapter that loadChatMessages fills. loadMessages asks for
 * the newest page once and makes the manager's provider the list's data; after that, the list's
 * load-more handler asks for the page before the item at position 1. Sends go through an isFriend
 * check, and exitChat destroys the manager's chat only while that chat still uses this layout's
 * provider.
 */
package com.tencent.tim.modules.chat.base;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tim.R;
import com.tencent.tim.base.ILayout;
import com.tencent.tim.base.IUIKitCallBack;
import com.tencent.tim.component.media.AudioPlayer;
import com.tencent.tim.modules.chat.layout.input.InputLayout;
import com.tencent.tim.modules.chat.layout.message.MessageLayout;
import com.tencent.tim.modules.chat.layout.message.MessageListAdapter;
import com.tencent.tim.modules.message.MessageInfo;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.TitleBarLayout;

/**
 * The chat screen (chat_layout): title, notice, message list, input bar and the voice recording
 * overlay, on the chat manager its subclass gives. The newest page loads once; scrolling to the
 * top loads the older ones.
 */
public abstract class AbsChatLayout extends RelativeLayout implements ILayout {

    /**
     * Created by initDefault and null before it, so loading has to wait until initDefault has run.
     */
    protected MessageListAdapter mAdapter;
    private ChatInfo mChatInfo;
    private TitleBarLayout mTitleBar;
    private MessageLayout mMessageLayout;
    private InputLayout mInputLayout;
    private TextView mAtInfoLayout;
    private View mRecordingGroup;
    private TextView mRecordingTips;
    // The messages this layout shows, once the newest page was asked for.
    private ChatProvider mProvider;

    public AbsChatLayout(Context context) {
        super(context);
        init();
    }

    public AbsChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbsChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor but only looks up views; the wiring is left to initDefault.
     */
    private void init() {
        inflate(getContext(), R.layout.chat_layout, this);
        mTitleBar = findViewById(R.id.chat_title_bar);
        mMessageLayout = findViewById(R.id.chat_message_layout);
        mInputLayout = findViewById(R.id.chat_input_layout);
        mAtInfoLayout = findViewById(R.id.chat_at_text_view);
        mRecordingGroup = findViewById(R.id.voice_recording_view);
        mRecordingTips = findViewById(R.id.recording_tips);
    }

    /**
     * The message list, the input's handlers and the back button.
     */
    public void initDefault() {
        mTitleBar.setOnLeftClickListener(v -> {
            // Finds the hosting Activity through any wrapping contexts; the back button does
            // nothing when there is none.
            Activity activity = activity();
            if (activity != null) activity.finish();
        });
        mAdapter = new MessageListAdapter();
        mMessageLayout.setAdapter(mAdapter);
        mMessageLayout.setLoadMoreMessageHandler(() -> {
            // Treats the item at position 1 as the oldest message shown; with no item there,
            // nothing more is loaded.
            MessageInfo first = mAdapter.getItem(1);
            if (first != null) loadChatMessages(first);
        });
        mMessageLayout.setPopActionClickListener(new MessageLayout.OnPopActionClickListener() {
            @Override
            public void onCopyClick(int index, MessageInfo messageInfo) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("message", String.valueOf(messageInfo.getExtra())));
                ToastUtil.toastShortMessage(R.string.chat_copied);
            }

            @Override
            public void onDeleteMessageClick(int index, MessageInfo messageInfo) {
                // Deletes through the manager using the list index and the message; skipped when
                // the subclass has no manager.
                if (getChatManager() != null) getChatManager().deleteMessage(index, messageInfo);
            }
        });
        mInputLayout.setMessageHandler(this::sendMessage);
        // Recording status codes from the input bar drive the overlay through
        // onRecordStatusChanged.
        mInputLayout.setChatInputHandler(this::onRecordStatusChanged);
    }

    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        // A null chat is stored but leaves the input bar and title as they were.
        if (chatInfo == null) {
            return;
        }
        mInputLayout.setChatInfo(chatInfo);
        // Falls back to the peer or group id when no name is set.
        mTitleBar.setTitle(chatInfo.getChatName() == null ? chatInfo.getId() : chatInfo.getChatName(), TitleBarLayout.POSITION.MIDDLE);
    }

    public ChatInfo getChatInfo() {
        return mChatInfo;
    }

    public abstract ChatManagerKit getChatManager();

    /**
     * Only friends can be written to.
     */
    public boolean isFriend() {
        return true;
    }

    /**
     * The newest page, once.
     */
    public void loadMessages() {
        loadChatMessages(null);
    }

    /**
     * The page before lastMsg; null is the newest page, which loads only once.
     */
    public void loadChatMessages(MessageInfo lastMsg) {
        ChatManagerKit manager = getChatManager();
        // Returns when there is no manager or provider, and refuses a second request for the
        // newest page once mProvider is set; requests for the page before a message always go on.
        if (manager == null || manager.getProvider() == null || lastMsg == null && mProvider != null) {
            return;
        }
        if (lastMsg == null) {
            // Only the newest-page load binds the adapter to the manager's provider; that provider
            // is kept so exitChat can tell whether the manager still serves this layout.
            mProvider = manager.getProvider();
            mAdapter.setDataSource(mProvider);
        }
        manager.loadChatMessages(lastMsg, new IUIKitCallBack<ChatProvider>() {
            @Override
            public void onSuccess(ChatProvider data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastShortMessage(errMsg);
            }
        });
    }

    public void sendMessage(MessageInfo msg) {
        if (getChatManager() == null) {
            return;
        }
        // isFriend answers true here; a subclass can override it to block sends with a toast.
        if (!isFriend()) {
            ToastUtil.toastShortMessage(R.string.msg_not_friend);
            return;
        }
        getChatManager().sendMessage(msg, new IUIKitCallBack<MessageInfo>() {
            @Override
            public void onSuccess(MessageInfo data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastShortMessage(errMsg);
            }
        });
    }

    private void onRecordStatusChanged(int status) {
        switch (status) {
            // A press shows the overlay with the slide-up tip; READY_TO_CANCEL only changes the
            // tip.
            case InputLayout.ChatInputHandler.RECORD_START:
                mRecordingGroup.setVisibility(VISIBLE);
                mRecordingTips.setText(R.string.slide_up_to_cancel);
                break;
            case InputLayout.ChatInputHandler.RECORD_READY_TO_CANCEL:
                mRecordingTips.setText(R.string.release_to_cancel);
                break;
            case InputLayout.ChatInputHandler.RECORD_TOO_SHORT:
            case InputLayout.ChatInputHandler.RECORD_FAILED:
                mRecordingTips.setText(status == InputLayout.ChatInputHandler.RECORD_TOO_SHORT ? R.string.record_too_short : R.string.record_failed);
                // For too short or failed, the tip stays up for a second before the overlay hides;
                // every other status hides it at once.
                postDelayed(() -> mRecordingGroup.setVisibility(GONE), 1000);
                break;
            default:
                mRecordingGroup.setVisibility(GONE);
                break;
        }
    }

    /**
     * Leaves the chat: no more messages are taken in, and a playing clip stops. A chat opened since
     * in another layout is left open.
     */
    public void exitChat() {
        AudioPlayer.getInstance().stopPlay();
        ChatManagerKit manager = getChatManager();
        // Destroys the chat only when this layout never loaded, or when the manager still holds
        // the same provider object this layout bound; if the provider is a different one, the
        // manager is left alone.
        if (manager != null && (mProvider == null || manager.getProvider() == mProvider)) {
            manager.destroyChat();
        }
    }

    @Override
    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    @Override
    public void setParentLayout(Object parent) {
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public TextView getAtInfoLayout() {
        return mAtInfoLayout;
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return mAdapter;
    }

    private Activity activity() {
        Context context = getContext();
        // Unwraps ContextWrapper layers until an Activity turns up, and returns null if the chain
        // ends without one.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
