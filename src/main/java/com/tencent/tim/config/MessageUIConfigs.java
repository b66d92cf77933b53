/*
 * Applies the app's look to two shared property singletons, first the conversation list and then
 * chat messages. Sizes come from dimension resources and colors from the theme manager. Each color
 * is read as an int when setupProperties runs, so a later theme change is not picked up until it
 * is called again. The code only writes values and reads nothing back from the singletons.
 */
package com.tencent.tim.config;

import com.dalnoza.kommon.tools.ContextsKt;
import com.dalnoza.kommon.tools.ThemeManager;
import com.tencent.tim.R;
import com.tencent.tim.modules.chat.layout.message.MessageLayoutUI;
import com.tencent.tim.modules.conversation.ConversationListLayout;

public class MessageUIConfigs {
    public static void setupProperties() {
        setupConversationUI();
        setupMessageUI();
    }

    private static void setupMessageUI(){
        MessageLayoutUI.Properties uiProperties = MessageLayoutUI.Properties.getInstance();
        // The same dimension is used for width and height, so chat avatars are square.
        int avatarSize = ContextsKt.dimen(R.dimen.chat_avatar_size);
        int cornerSize = ContextsKt.dimen(R.dimen.chat_avatar_corner_size);
        uiProperties.setAvatarRadius(cornerSize);
        uiProperties.setAvatarSize(new int[]{avatarSize, avatarSize});
        uiProperties.setAvatar(R.drawable.image_head);
        uiProperties.setRightBubble(ContextsKt.resDrawable(R.drawable.bg_chat_bubble_self));
        uiProperties.setLeftBubble(ContextsKt.resDrawable(R.drawable.bg_chat_bubble));

        // Font sizes here are plain numbers; the Properties class decides their unit.
        uiProperties.setNameFontSize(12);
        uiProperties.setNameFontColor(ThemeManager.getColor(R.color.text_secondary));

        // Names are shown for left-side messages and hidden for right-side ones.
        uiProperties.setLeftNameVisible(true);
        uiProperties.setRightNameVisible(false);

        uiProperties.setChatContentFontSize(15);
        // Right-side text is white, to sit on the self bubble set above, while left-side text uses
        // the primary text color.
        uiProperties.setRightChatContentFontColor(ThemeManager.getColor(R.color.white));
        uiProperties.setLeftChatContentFontColor(ThemeManager.getColor(R.color.text_primary));
        uiProperties.setTipsMessageBubble(null);
        uiProperties.setTipsMessageFontSize(12);
        uiProperties.setTipsMessageFontColor(ThemeManager.getColor(R.color.text_secondary));

        uiProperties.setChatTimeBubble(null);
        uiProperties.setChatTimeFontSize(12);
        uiProperties.setChatTimeFontColor(ThemeManager.getColor(R.color.text_secondary));
    }

    private static void setupConversationUI() {
        ConversationListLayout.Properties uiProperties = ConversationListLayout.Properties.getInstance();
        uiProperties.setItemAvatarRadius(0);
        uiProperties.setTitleTextSize(15);
        uiProperties.setContentTextSize(13);
        uiProperties.setDateTextSize(11);

        uiProperties.setTitleTextColor(ThemeManager.getColor(R.color.text_primary));
        uiProperties.setContentTextColor(ThemeManager.getColor(R.color.text_subtitle));
        uiProperties.setDateTextColor(ThemeManager.getColor(R.color.gray));

        // Background color for conversations pinned to the top of the list.
        uiProperties.setPinTopBgColor(ThemeManager.getColor(R.color.conversation_top_bg));

        uiProperties.setAvatarAsCircle(true);
        uiProperties.setShowUnreadDot(true);
    }
}
