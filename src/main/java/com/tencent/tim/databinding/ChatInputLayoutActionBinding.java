/*
 * Binds one action cell of the chat input panel: a LinearLayout root holding an icon and a label.
 * Callers use inflate to create a cell and read its two views through the public fields. bind
 * performs the id lookups and refuses to return a partial binding.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tim.R;

public final class ChatInputLayoutActionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    private ChatInputLayoutActionBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatInputLayoutActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatInputLayoutActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_input_layout_action, parent, false);
        if (attachToParent) {
            // Only reached when the caller asked to attach. Passing a null parent together with
            // true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatInputLayoutActionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups search rootView and its descendants. The icon is checked first, so a layout
            // missing both views reports imageView.
            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            return new ChatInputLayoutActionBinding((LinearLayout) rootView, imageView, textView);
        }
        // getResourceName turns the numeric id into a readable resource name for the message, and
        // it is only evaluated on failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
