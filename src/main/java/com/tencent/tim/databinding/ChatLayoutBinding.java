/*
 * Binds the main chat screen, collecting its eight child views as typed fields on one object, from
 * the custom title bar, message, notice and input layouts to the voice-recording overlay parts.
 * inflate builds the screen from chat_layout, and bind resolves each child by id in a fixed order,
 * throwing on the first one absent. The inflater creates the custom view classes, so their
 * constructors have already run when bind is reached.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tim.R;
import com.tencent.tim.modules.chat.layout.NoticeLayout;
import com.tencent.tim.modules.chat.layout.input.InputLayout;
import com.tencent.tim.modules.chat.layout.message.MessageLayout;
import com.tencent.ui.view.TitleBarLayout;

public final class ChatLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView chatAtTextView;

    @NonNull
    public final InputLayout chatInputLayout;

    @NonNull
    public final MessageLayout chatMessageLayout;

    @NonNull
    public final NoticeLayout chatNoticeLayout;

    @NonNull
    public final TitleBarLayout chatTitleBar;

    @NonNull
    public final ImageView recordingIcon;

    @NonNull
    public final TextView recordingTips;

    /**
     * Outer container of the recording overlay. recordingIcon and recordingTips are looked up from
     * the root, not through this view.
     */
    @NonNull
    public final RelativeLayout voiceRecordingView;

    private ChatLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView chatAtTextView,
            @NonNull InputLayout chatInputLayout, @NonNull MessageLayout chatMessageLayout,
            @NonNull NoticeLayout chatNoticeLayout, @NonNull TitleBarLayout chatTitleBar,
            @NonNull ImageView recordingIcon, @NonNull TextView recordingTips,
            @NonNull RelativeLayout voiceRecordingView) {
        this.rootView = rootView;
        this.chatAtTextView = chatAtTextView;
        this.chatInputLayout = chatInputLayout;
        this.chatMessageLayout = chatMessageLayout;
        this.chatNoticeLayout = chatNoticeLayout;
        this.chatTitleBar = chatTitleBar;
        this.recordingIcon = recordingIcon;
        this.recordingTips = recordingTips;
        this.voiceRecordingView = voiceRecordingView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: the returned root has no parent and no parent-derived layout params
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind needs. With
        // true, the inflater would return parent instead.
        View root = inflater.inflate(R.layout.chat_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so the error path can name the failing view. For
        // example, if only recording_tips is absent, six lookups succeed and the message names
        // recording_tips.
        missingId: {
            id = R.id.chat_at_text_view;
            TextView chatAtTextView = rootView.findViewById(id);
            if (chatAtTextView == null) {
                break missingId;
            }

            id = R.id.chat_input_layout;
            // InputLayout, MessageLayout, NoticeLayout and TitleBarLayout are custom classes. Each
            // lookup needs the view with that id to be an instance of the declared type, or the
            // implicit cast throws.
            InputLayout chatInputLayout = rootView.findViewById(id);
            if (chatInputLayout == null) {
                break missingId;
            }

            id = R.id.chat_message_layout;
            MessageLayout chatMessageLayout = rootView.findViewById(id);
            if (chatMessageLayout == null) {
                break missingId;
            }

            id = R.id.chat_notice_layout;
            NoticeLayout chatNoticeLayout = rootView.findViewById(id);
            if (chatNoticeLayout == null) {
                break missingId;
            }

            id = R.id.chat_title_bar;
            TitleBarLayout chatTitleBar = rootView.findViewById(id);
            if (chatTitleBar == null) {
                break missingId;
            }

            id = R.id.recording_icon;
            ImageView recordingIcon = rootView.findViewById(id);
            if (recordingIcon == null) {
                break missingId;
            }

            id = R.id.recording_tips;
            TextView recordingTips = rootView.findViewById(id);
            if (recordingTips == null) {
                break missingId;
            }

            id = R.id.voice_recording_view;
            RelativeLayout voiceRecordingView = rootView.findViewById(id);
            if (voiceRecordingView == null) {
                break missingId;
            }

            // The root cast requires a RelativeLayout top element. All eight children are passed
            // in the constructor's parameter order.
            return new ChatLayoutBinding((RelativeLayout) rootView, chatAtTextView, chatInputLayout, chatMessageLayout,
                    chatNoticeLayout, chatTitleBar, recordingIcon, recordingTips, voiceRecordingView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
