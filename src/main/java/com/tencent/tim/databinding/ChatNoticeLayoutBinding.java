/*
 * Binds the chat notice strip: a RelativeLayout root with a main text line and an extra one. bind
 * looks up the two text views by id and reuses the root itself as noticeRoot. Only the two text
 * views can therefore trigger the missing-view error.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tim.R;

public final class ChatNoticeLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView noticeContent;

    @NonNull
    public final TextView noticeContentExtra;

    /**
     * Always the same object as rootView. It is a public field, while rootView is only reachable
     * through getRoot.
     */
    @NonNull
    public final RelativeLayout noticeRoot;

    private ChatNoticeLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView noticeContent, @NonNull TextView noticeContentExtra,
            @NonNull RelativeLayout noticeRoot) {
        this.rootView = rootView;
        this.noticeContent = noticeContent;
        this.noticeContentExtra = noticeContentExtra;
        this.noticeRoot = noticeRoot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_notice_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatNoticeLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.notice_content;
            TextView noticeContent = rootView.findViewById(id);
            if (noticeContent == null) {
                break missingId;
            }

            id = R.id.notice_content_extra;
            TextView noticeContentExtra = rootView.findViewById(id);
            if (noticeContentExtra == null) {
                break missingId;
            }

            // No findViewById here: the root is used directly. This step cannot fail with a
            // missing id, only with ClassCastException if the root is not a RelativeLayout.
            RelativeLayout noticeRoot = (RelativeLayout) rootView;

            // The root is cast a second time for the rootView parameter, and both casts yield the
            // same reference.
            return new ChatNoticeLayoutBinding((RelativeLayout) rootView, noticeContent, noticeContentExtra, noticeRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
