/*
 * Exposes the chat input bar's seven child views, covering text entry, voice and action controls
 * and an expandable panel, as typed fields on one object. inflate creates the bar under a
 * LinearLayout root, optionally attaches it, and passes the root to bind. bind looks up each child
 * in a fixed order and throws on the first one absent, so callers never see a binding with a null
 * field.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tim.R;
import com.tencent.tim.modules.chat.layout.input.TIMMentionEditText;

public final class ChatInputLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TIMMentionEditText chatMessageInput;

    @NonNull
    public final Button chatVoiceInput;

    @NonNull
    public final ImageView faceBtn;

    @NonNull
    public final ImageView moreBtn;

    @NonNull
    public final RelativeLayout moreGroups;

    @NonNull
    public final TextView sendBtn;

    @NonNull
    public final ImageView voiceInputSwitch;

    /**
     * Private so that instances are only created by bind, after every view has been found.
     */
    private ChatInputLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TIMMentionEditText chatMessageInput, @NonNull Button chatVoiceInput,
            @NonNull ImageView faceBtn, @NonNull ImageView moreBtn,
            @NonNull RelativeLayout moreGroups, @NonNull TextView sendBtn,
            @NonNull ImageView voiceInputSwitch) {
        this.rootView = rootView;
        this.chatMessageInput = chatMessageInput;
        this.chatVoiceInput = chatVoiceInput;
        this.faceBtn = faceBtn;
        this.moreBtn = moreBtn;
        this.moreGroups = moreGroups;
        this.sendBtn = sendBtn;
        this.voiceInputSwitch = voiceInputSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no layout params from a parent and no
        // attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false. attachToParent decides attaching, which is done with
        // addView, so bind always receives the inflated LinearLayout.
        View root = inflater.inflate(R.layout.chat_input_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatInputLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.chat_message_input;
            // findViewById is generic, so the result is implicitly cast to the declared type. If
            // the view with this id has another class, a ClassCastException is thrown here instead
            // of the missing-view error.
            TIMMentionEditText chatMessageInput = rootView.findViewById(id);
            if (chatMessageInput == null) {
                break missingId;
            }

            id = R.id.chat_voice_input;
            Button chatVoiceInput = rootView.findViewById(id);
            if (chatVoiceInput == null) {
                break missingId;
            }

            id = R.id.face_btn;
            ImageView faceBtn = rootView.findViewById(id);
            if (faceBtn == null) {
                break missingId;
            }

            id = R.id.more_btn;
            ImageView moreBtn = rootView.findViewById(id);
            if (moreBtn == null) {
                break missingId;
            }

            id = R.id.more_groups;
            RelativeLayout moreGroups = rootView.findViewById(id);
            if (moreGroups == null) {
                break missingId;
            }

            id = R.id.send_btn;
            TextView sendBtn = rootView.findViewById(id);
            if (sendBtn == null) {
                break missingId;
            }

            // This is the last lookup. If it fails, id still names voice_input_switch when control
            // leaves the block, and the thrown message reports that name.
            id = R.id.voice_input_switch;
            ImageView voiceInputSwitch = rootView.findViewById(id);
            if (voiceInputSwitch == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. The root cast assumes the layout's
            // top element is a LinearLayout.
            return new ChatInputLayoutBinding((LinearLayout) rootView, chatMessageInput, chatVoiceInput, faceBtn, moreBtn,
                    moreGroups, sendBtn, voiceInputSwitch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
