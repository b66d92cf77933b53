/*
 * Shows a conversation's icon list in one SynthesizedImageView inflated into this layout, with the
 * default head set as its fallback image; callers set the radius and then the conversation.
 */
package com.tencent.tim.modules.conversation.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tencent.tim.R;
import com.tencent.tim.databinding.LayoutIconViewBinding;
import com.tencent.ui.widgets.gatherimage.SynthesizedImageView;

/**
 * A conversation's avatar: the peer's or the group's picture, the default head without one.
 */
public class ConversationIconView extends RelativeLayout {

    private final SynthesizedImageView mIconView;

    public ConversationIconView(Context context) {
        this(context, null);
    }

    public ConversationIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The three constructors end here, so the image view always exists before any setter runs.
        mIconView = LayoutIconViewBinding.inflate(LayoutInflater.from(context), this).profileIcon;
        mIconView.setDefaultImageResId(R.drawable.default_head);
    }

    public void setConversation(ConversationInfo conversation) {
        // Hands over the row's whole icon list as it stands, without copying it.
        mIconView.displayImage(conversation.getIconUrlList());
    }

    public void setRadius(int radius) {
        mIconView.setRadius(radius);
    }
}
