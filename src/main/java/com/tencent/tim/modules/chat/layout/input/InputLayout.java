/*
 * Builds each outgoing message from the chat's input bar, turns it into a MessageInfo and hands it
 * to the MessageHandler; nothing here sends to the server itself. Text sends on the send button
 * and carries @-mentions only in group chats. A voice clip records while the button is held and is
 * judged in onRecorded once recording stops. The emoji and "more" panels are fragments swapped
 * into one container. The more panel starts pickers and the camera for results that come back
 * through onPicked, where picked content is copied into the app's cache before it is sent.
 */
package com.tencent.tim.modules.chat.layout.input;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalnoza.kommon.permission.PermissionListener;
import com.dalnoza.kommon.permission.PermissionUtilKt;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.tim.R;
import com.tencent.tim.component.face.FaceFragment;
import com.tencent.tim.component.media.AudioPlayer;
import com.tencent.tim.component.media.MatisseHelper;
import com.tencent.tim.component.video.CameraActivity;
import com.tencent.tim.modules.chat.base.ChatInfo;
import com.tencent.tim.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.tim.modules.chat.layout.inputmore.InputMoreFragment;
import com.tencent.tim.modules.message.MessageInfo;
import com.tencent.tim.modules.message.MessageInfoUtil;
import com.tencent.tim.utils.TUIKitLog;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The chat's input bar: text with emoji and @-mentions, a voice clip held to talk, and the "more"
 * panel (pictures and videos from the picker or the camera, files, and the actions the app adds). Each message
 * made here goes to the message handler.
 */
public class InputLayout extends LinearLayout implements TextWatcher {
    private static final String TAG = InputLayout.class.getSimpleName();
    /**
     * Distinct codes let onPicked tell which picker a result came from.
     */
    private static final int REQUEST_CODE_PHOTO = 1011;
    private static final int REQUEST_CODE_VIDEO = 1012;
    private static final int REQUEST_CODE_FILE = 1013;
    private static final int REQUEST_CODE_CAMERA = 1014;
    // A clip shorter than this is not sent.
    private static final int MIN_RECORD_MS = 1000;

    private final ImageView mVoiceSwitch;
    private final TIMMentionEditText mTextInput;
    private final Button mVoiceButton;
    private final ImageView mFaceButton;
    private final ImageView mMoreButton;
    private final TextView mSendButton;
    private final View mMoreGroups;

    private ChatInfo mChatInfo;
    private MessageHandler mMessageHandler;
    private ChatInputHandler mChatInputHandler;
    private onStartActivityListener mStartActivityListener;
    /**
     * Actions the app adds appear after the built-in ones in the more panel.
     */
    private final List<InputMoreActionUnit> mActions = new ArrayList<>();
    /**
     * Read only when the more panel is built, so a change takes effect the next time the panel
     * opens.
     */
    private boolean mSendFileDisable;
    /**
     * Whether the held recording should be dropped; set by sliding up or by a cancelled touch,
     * read in onRecorded.
     */
    private boolean mAudioCancel;
    /**
     * The panel last put in the container; it stays set after hidePanel, so togglePanel also
     * checks the container's visibility.
     */
    private Fragment mShownPanel;

    /**
     * Sends what the input made.
     */
    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    /**
     * Told how a voice recording goes (the RECORD_ states).
     */
    public interface ChatInputHandler {
        int RECORD_START = 1;
        int RECORD_STOP = 2;
        int RECORD_CANCEL = 3;
        int RECORD_TOO_SHORT = 4;
        int RECORD_FAILED = 5;
        int RECORD_READY_TO_CANCEL = 6;

        void onRecordStatusChanged(int status);
    }

    public interface onStartActivityListener {
        void onStartGroupMemberSelectActivity();

        boolean handleStartGroupLiveActivity();
    }

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        inflate(context, R.layout.chat_input_layout, this);
        mVoiceSwitch = findViewById(R.id.voice_input_switch);
        mTextInput = findViewById(R.id.chat_message_input);
        mVoiceButton = findViewById(R.id.chat_voice_input);
        mFaceButton = findViewById(R.id.face_btn);
        mMoreButton = findViewById(R.id.more_btn);
        mSendButton = findViewById(R.id.send_btn);
        mMoreGroups = findViewById(R.id.more_groups);

        mTextInput.addTextChangedListener(this);
        // Focusing the text field closes any open panel so the keyboard and panel don't show
        // together.
        mTextInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) hidePanel();
        });
        mSendButton.setOnClickListener(v -> sendText());
        mVoiceSwitch.setOnClickListener(v -> switchVoice());
        mVoiceButton.setOnTouchListener(this::onVoiceTouch);
        mFaceButton.setOnClickListener(v -> togglePanel(faceFragment()));
        mMoreButton.setOnClickListener(v -> togglePanel(moreFragment()));
        // Sets the send/more buttons for the initially empty field.
        updateSendButton();
    }

    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
    }

    public void setMessageHandler(MessageHandler handler) {
        mMessageHandler = handler;
    }

    public void setChatInputHandler(ChatInputHandler handler) {
        mChatInputHandler = handler;
    }

    public void setStartActivityListener(onStartActivityListener listener) {
        mStartActivityListener = listener;
    }

    public TIMMentionEditText getInputText() {
        return mTextInput;
    }

    /**
     * Mentions the members whose names and ids are given, space separated and in the same order.
     * With withTag false the "@" the user just typed stands before the first name.
     */
    public void updateInputText(String names, String ids, boolean withTag) {
        if (TextUtils.isEmpty(names) || TextUtils.isEmpty(ids)) {
            return;
        }
        // Example: names "Ann Bob" with ids "7 9" gives Ann→7 and Bob→9; extra names or ids beyond
        // the shorter list are ignored.
        String[] nameList = names.trim().split(" ");
        String[] idList = ids.trim().split(" ");
        for (int i = 0; i < Math.min(nameList.length, idList.length); i++) {
            // With withTag false, Ann is inserted without an "@" because the typed one is already
            // there, and Bob with one.
            mTextInput.insertMention(nameList[i], idList[i], withTag || i > 0);
        }
    }

    public void disableSendFileAction(boolean disable) {
        mSendFileDisable = disable;
    }

    public void addAction(InputMoreActionUnit action) {
        mActions.add(action);
    }

    public void showSoftInput() {
        hidePanel();
        mTextInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mTextInput, 0);
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mTextInput.getWindowToken(), 0);
        mTextInput.clearFocus();
    }

    // Text

    private void sendText() {
        String text = String.valueOf(mTextInput.getText());
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        // Mentions are only taken in group chats; elsewhere a plain text message is made even if
        // mentions were typed.
        List<String> atUsers = mChatInfo != null && mChatInfo.isGroup() ? mTextInput.getMentionIdList() : new ArrayList<>();
        V2TIMMessage message = atUsers.isEmpty() ? V2TIMManager.getMessageManager().createTextMessage(text)
                : V2TIMManager.getMessageManager().createTextAtMessage(text, atUsers);
        send(message);
        // Field and mention list are cleared together so old mentions don't ride along on the next
        // message.
        mTextInput.setText("");
        mTextInput.clearMentions();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An "@" typed in a group chat picks the members to mention.
        if (count == 1 && s.charAt(start) == '@' && mChatInfo != null && mChatInfo.isGroup() && mStartActivityListener != null) {
            mStartActivityListener.onStartGroupMemberSelectActivity();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateSendButton();
    }

    private void updateSendButton() {
        // The send button replaces the more button whenever the field is not empty, spaces
        // included.
        boolean hasText = mTextInput.getText() != null && mTextInput.getText().length() > 0;
        mSendButton.setVisibility(hasText ? VISIBLE : GONE);
        mMoreButton.setVisibility(hasText ? GONE : VISIBLE);
    }

    // Voice

    private void switchVoice() {
        // From voice back to text: the send/more buttons follow the text still in the field.
        if (mVoiceButton.getVisibility() == VISIBLE) {
            mVoiceButton.setVisibility(GONE);
            mTextInput.setVisibility(VISIBLE);
            updateSendButton();
            return;
        }
        // The voice button is shown either from the returned result or from onGranted.
        boolean granted = PermissionUtilKt.checkPermissions(getContext(), new PermissionListener() {
            @Override
            public void onGranted() {
                showVoiceButton();
            }
        }, Manifest.permission.RECORD_AUDIO);
        if (granted) {
            showVoiceButton();
        }
    }

    private void showVoiceButton() {
        hideSoftInput();
        hidePanel();
        mTextInput.setVisibility(GONE);
        mSendButton.setVisibility(GONE);
        mMoreButton.setVisibility(VISIBLE);
        mVoiceButton.setVisibility(VISIBLE);
    }

    @SuppressLint("ClickableViewAccessibility")
    private boolean onVoiceTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mAudioCancel = false;
                // The button label flips between its held and idle texts on press and release.
                mVoiceButton.setText(R.string.release_to_send);
                recordStatus(ChatInputHandler.RECORD_START);
                // onRecorded runs when recording ends, after stopRecord below.
                AudioPlayer.getInstance().startRecord(this::onRecorded);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Sliding up off the button cancels on release.
                boolean cancel = event.getY() < 0;
                if (cancel != mAudioCancel) {
                    mAudioCancel = cancel;
                    // Reported only on a change, not on every move event.
                    recordStatus(cancel ? ChatInputHandler.RECORD_READY_TO_CANCEL : ChatInputHandler.RECORD_START);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Set before stopRecord so onRecorded sees it; |= keeps a cancel already chosen by
                // sliding up.
                mAudioCancel |= event.getAction() == MotionEvent.ACTION_CANCEL;
                mVoiceButton.setText(R.string.hold_to_talk);
                AudioPlayer.getInstance().stopRecord();
                return true;
            default:
                return false;
        }
    }

    private void onRecorded(Boolean success) {
        // Checked in order: failure, then cancel, then length. Example: 800 ms gives too short;
        // 2500 ms is sent as 2 seconds after integer division.
        int duration = AudioPlayer.getInstance().getDuration();
        if (!success) {
            recordStatus(ChatInputHandler.RECORD_FAILED);
        } else if (mAudioCancel) {
            recordStatus(ChatInputHandler.RECORD_CANCEL);
        } else if (duration < MIN_RECORD_MS) {
            recordStatus(ChatInputHandler.RECORD_TOO_SHORT);
        } else {
            recordStatus(ChatInputHandler.RECORD_STOP);
            send(V2TIMManager.getMessageManager().createSoundMessage(AudioPlayer.getInstance().getPath(), duration / 1000));
        }
    }

    private void recordStatus(int status) {
        if (mChatInputHandler != null) {
            mChatInputHandler.onRecordStatusChanged(status);
        }
    }

    // Panels: the emoji and the "more" actions

    private FaceFragment faceFragment() {
        FaceFragment fragment = new FaceFragment();
        fragment.setOnEmojiClickListener(emoji -> {
            // With no cursor the selection is -1, so the emoji goes at the start.
            int start = Math.max(0, mTextInput.getSelectionStart());
            mTextInput.getEditableText().insert(start, emoji);
        });
        return fragment;
    }

    private InputMoreFragment moreFragment() {
        InputMoreFragment fragment = new InputMoreFragment();
        List<InputMoreActionUnit> actions = new ArrayList<>();
        // The fragment starts the pickers, so their results come back to it and on through
        // setOnResultListener.
        actions.add(new InputMoreActionUnit().setIconResId(R.drawable.pic_add_image).setTitleId(R.string.action_picture)
                .setOnClickListener(v -> MatisseHelper.selectImage(fragment, 1, REQUEST_CODE_PHOTO, false)));
        actions.add(new InputMoreActionUnit().setIconResId(R.drawable.vd_ic_switch).setTitleId(R.string.action_camera)
                .setOnClickListener(v -> fragment.startActivityForResult(new Intent(getContext(), CameraActivity.class), REQUEST_CODE_CAMERA)));
        actions.add(new InputMoreActionUnit().setIconResId(R.drawable.pic_empty_image).setTitleId(R.string.action_video)
                .setOnClickListener(v -> MatisseHelper.selectVideo(fragment, 1, REQUEST_CODE_VIDEO, false)));
        if (!mSendFileDisable) {
            actions.add(new InputMoreActionUnit().setIconResId(R.drawable.text_border).setTitleId(R.string.action_file)
                    .setOnClickListener(v -> {
                        // Any type, limited to content that can be opened as a stream.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
                        fragment.startActivityForResult(intent, REQUEST_CODE_FILE);
                    }));
        }
        actions.addAll(mActions);
        fragment.setActions(actions);
        fragment.setOnResultListener(this::onPicked);
        return fragment;
    }

    private void togglePanel(Fragment fragment) {
        // Pressing the button of the panel already shown closes it; a different panel replaces it
        // in the same container.
        boolean same = mShownPanel != null && mShownPanel.getClass() == fragment.getClass() && mMoreGroups.getVisibility() == VISIBLE;
        if (same) {
            hidePanel();
            return;
        }
        hideSoftInput();
        FragmentActivity activity = activity();
        if (activity == null) {
            return;
        }
        mShownPanel = fragment;
        // Committed now so the container has its fragment before it is shown; state loss is
        // allowed in case this runs after the activity saved its state.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.more_groups, fragment).commitNowAllowingStateLoss();
        mMoreGroups.setVisibility(VISIBLE);
    }

    private void hidePanel() {
        mMoreGroups.setVisibility(GONE);
    }

    private FragmentActivity activity() {
        Context context = getContext();
        // Walks down the ContextWrapper chain, since the view's context may wrap the activity.
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof FragmentActivity ? (FragmentActivity) context : null;
    }

    // What the pickers return

    private void onPicked(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_CAMERA) {
            // a picture, or a video with its length
            File file = new File(data.getStringExtra(CameraActivity.EXTRA_PATH));
            // A duration above zero marks a recorded video; otherwise the path is a photo.
            if (data.getLongExtra(CameraActivity.EXTRA_DURATION, 0) > 0) sendVideo(file);
            else send(V2TIMManager.getMessageManager().createImageMessage(file.getPath()));
            hidePanel();
            return;
        }
        // The file picker gives a single URI in getData; the photo and video pickers give a list
        // through Matisse.
        List<Uri> uris = requestCode == REQUEST_CODE_FILE ? new ArrayList<Uri>() : Matisse.obtainResult(data);
        if (requestCode == REQUEST_CODE_FILE && data.getData() != null) uris.add(data.getData());
        for (Uri uri : uris) {
            // Content that cannot be copied is skipped and the rest is still sent.
            File file = copy(uri);
            if (file == null) {
                continue;
            }
            if (requestCode == REQUEST_CODE_PHOTO) {
                send(V2TIMManager.getMessageManager().createImageMessage(file.getPath()));
            } else if (requestCode == REQUEST_CODE_VIDEO) {
                sendVideo(file);
            } else if (requestCode == REQUEST_CODE_FILE) {
                send(V2TIMManager.getMessageManager().createFileMessage(file.getPath(), file.getName()));
            }
        }
        hidePanel();
    }

    private void sendVideo(File video) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int duration = 0;
        String snapshot = null;
        try {
            retriever.setDataSource(video.getPath());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Milliseconds to whole seconds, e.g. "65432" gives 65.
            duration = ms == null ? 0 : (int) (Long.parseLong(ms) / 1000);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame != null) {
                // The cover frame goes to the cache directory, named after the video plus ".jpg".
                File file = new File(getContext().getCacheDir(), video.getName() + ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
                snapshot = file.getPath();
            }
        } catch (Exception e) {
            TUIKitLog.w(TAG, "video info: " + e.getMessage());
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
        // If reading the video fails it is still sent, with length 0 and no cover.
        send(V2TIMManager.getMessageManager().createVideoMessage(video.getPath(), "mp4", duration, snapshot));
    }

    /** The picked content in a file of the app, under its own name. */
    private File copy(Uri uri) {
        // Fallback name when the provider gives no display name.
        String name = "file_" + System.currentTimeMillis();
        try (Cursor cursor = getContext().getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) name = cursor.getString(0);
        } catch (RuntimeException e) {
            TUIKitLog.w(TAG, "name of " + uri + ": " + e.getMessage());
        }
        File dir = new File(getContext().getCacheDir(), "picked");
        // A time prefix keeps two picks of the same name from overwriting each other.
        File file = new File(dir, System.currentTimeMillis() + "_" + name);
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            // No stream, or a cache subfolder that cannot be made, gives null and the item is
            // skipped.
            if (in == null || !dir.exists() && !dir.mkdirs()) return null;
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            TUIKitLog.w(TAG, "copy " + uri + ": " + e.getMessage());
            return null;
        }
    }

    private void send(V2TIMMessage message) {
        MessageInfo info = MessageInfoUtil.createMessageInfo(message);
        // Messages MessageInfoUtil cannot convert, or any made before a handler is set, are
        // dropped.
        if (info != null && mMessageHandler != null) {
            mMessageHandler.sendMessage(info);
        }
    }
}
