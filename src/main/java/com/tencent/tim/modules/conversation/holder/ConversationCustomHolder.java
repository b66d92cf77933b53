package com.tencent.tim.modules.conversation.holder;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tencent.tim.R;
import com.tencent.tim.modules.conversation.ConversationListLayout;
import com.tencent.tim.modules.conversation.base.ConversationInfo;

/**
 * A row of an account the app keeps at the top while it has no conversation yet
 * (item_custom_conversation): a single picture, the name, and no @ hint.
 */
public class ConversationCustomHolder extends ConversationBaseHolder {

    public ConversationCustomHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutViews(ConversationInfo conversation, int position) {
        ImageView icon = itemView.findViewById(R.id.conversation_icon);
        Object url = conversation.getIconUrlList().isEmpty() ? null : conversation.getIconUrlList().get(0);
        Glide.with(icon).load(url).placeholder(R.drawable.default_head).error(R.drawable.default_head).into(icon);
        bindTexts(conversation, ConversationListLayout.Properties.getInstance());
    }
}
