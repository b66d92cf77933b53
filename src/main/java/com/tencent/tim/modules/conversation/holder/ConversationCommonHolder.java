/*
 * Binds a normal conversation row: its pin background, its rounded avatar, the shared texts from
 * the base class and an @ hint built from the row's group @ entries. Every bind sets each of these
 * views again, so a recycled row never keeps the previous row's state.
 */
package com.tencent.tim.modules.conversation.holder;

import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.tim.R;
import com.tencent.tim.modules.conversation.ConversationListLayout;
import com.tencent.tim.modules.conversation.base.ConversationIconView;
import com.tencent.tim.modules.conversation.base.ConversationInfo;

/**
 * A conversation row (item_common_conversation): avatar, name, last message, its time, the unread
 * count and the @ hint.
 */
public class ConversationCommonHolder extends ConversationBaseHolder {

    private final ConversationIconView mIconView;
    private final TextView mAtInfoText;

    public ConversationCommonHolder(View itemView) {
        super(itemView);
        mIconView = itemView.findViewById(R.id.conversation_icon);
        mAtInfoText = itemView.findViewById(R.id.conversation_at_msg);
    }

    @Override
    public void layoutViews(ConversationInfo conversation, int position) {
        // One shared Properties object styles every row.
        ConversationListLayout.Properties properties = ConversationListLayout.Properties.getInstance();
        // Colour 0 clears the pinned background left by a previously bound row.
        mItemLayout.setBackgroundColor(conversation.isTop() ? properties.getPinTopBgColor() : 0);
        mIconView.setRadius(properties.getItemAvatarRadius());
        mIconView.setConversation(conversation);
        bindTexts(conversation, properties);
        int atType = atType(conversation);
        // Text is set even while hidden; any mix other than exactly AT_ME or AT_ALL falls to the
        // "all and me" string.
        mAtInfoText.setVisibility(atType == 0 ? View.GONE : View.VISIBLE);
        mAtInfoText.setText(atType == V2TIMGroupAtInfo.V2TIM_AT_ME ? R.string.ui_at_me
                : atType == V2TIMGroupAtInfo.V2TIM_AT_ALL ? R.string.ui_at_all : R.string.ui_at_all_me);
    }

    /** V2TIM_AT_ME, V2TIM_AT_ALL, V2TIM_AT_ALL_AT_ME, or 0 when no unread message mentions the user. */
    private static int atType(ConversationInfo conversation) {
        // ORs every entry's type, so one "me" entry and one "all" entry give AT_ME | AT_ALL, and
        // no entries give 0.
        int type = 0;
        if (conversation.getGroupAtInfoList() != null) {
            for (V2TIMGroupAtInfo info : conversation.getGroupAtInfoList()) {
                type |= info.getAtType();
            }
        }
        return type;
    }
}
