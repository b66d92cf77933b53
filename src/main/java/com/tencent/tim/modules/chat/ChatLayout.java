/*
 * Sets up a chat screen for either a group or a one-to-one conversation once chat info arrives. It
 * hands the chat to a shared manager singleton and hides the menu icon or input bar for special
 * accounts, then loads messages. Friendship is kept in an atomic flag. Groups set it to true; for
 * one-to-one chats, isFriend starts an asynchronous server check whose callback later updates the
 * flag through setFriend. Calls that reach the active manager only work after setChatInfo has run.
 */
package com.tencent.tim.modules.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.tim.R;
import com.tencent.tim.component.account.AccountManager;
import com.tencent.tim.component.error.UIKitCallBackImpl;
import com.tencent.tim.component.network.api.FriendAPI;
import com.tencent.tim.config.AppConfigManager;
import com.tencent.tim.modules.chat.base.AbsChatLayout;
import com.tencent.tim.modules.chat.base.ChatInfo;
import com.tencent.tim.modules.chat.base.ChatManagerKit;
import com.tencent.tim.modules.group.info.GroupInfo;

import java.util.concurrent.atomic.AtomicBoolean;

public class ChatLayout extends AbsChatLayout {
    private boolean isGroup = false;
    /**
     * Atomic because the friendship callback writes it separately from the calls that read it; it
     * starts false.
     */
    private final AtomicBoolean isFriend = new AtomicBoolean();
    private GroupChatManagerKit mGroupChatManager;
    private C2CChatManagerKit mC2CChatManager;

    public ChatLayout(Context context) {
        super(context);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setChatInfo(ChatInfo chatInfo) {
        super.setChatInfo(chatInfo);
        if (chatInfo == null) {
            return;
        }
        // type 1 is a one-to-one chat, everything else is a group
        isGroup = chatInfo.getType() != 1;
        // Both branches set the same icon; they differ only in which singleton manager receives
        // the current chat.
        if (isGroup) {
            getTitleBar().setRightIcon(R.drawable.vd_ic_more);
            mGroupChatManager = GroupChatManagerKit.getInstance();
            mGroupChatManager.setCurrentChatInfo(new GroupInfo(chatInfo));
            this.isFriend.set(true);
        } else {
            getTitleBar().setRightIcon(R.drawable.vd_ic_more);
            mC2CChatManager = C2CChatManagerKit.getInstance();
            mC2CChatManager.setCurrentChatInfo(chatInfo);

            // Official accounts lose both the menu icon and the input bar, while service accounts
            // lose only the icon.
            if (AppConfigManager.isOfficailAccount(chatInfo.getId())) {
                getTitleBar().getRightIcon().setVisibility(GONE);
                getInputLayout().setVisibility(GONE);
            } else if (AppConfigManager.isServiceAccount(chatInfo.getId())) {
                getTitleBar().getRightIcon().setVisibility(GONE);
            }
            // A chat whose name equals this fixed string is treated like an official account: no
            // menu icon and no input.
            if ("\u6d88\u606f\u52a9\u624b".equals(chatInfo.getChatName())) {
                getTitleBar().getRightIcon().setVisibility(GONE);
                getInputLayout().setVisibility(GONE);
            }
        }
        loadChatMessages(null);
    }

    public void setLoadMore(boolean isMore) {
        // If a group chat has no group manager, control falls through to the one-to-one manager,
        // if one is set.
        if (isGroup) {
            if (mGroupChatManager != null) {
                mGroupChatManager.setMore(isMore);
                return;
            }
        }
        if (mC2CChatManager != null)
            mC2CChatManager.setMore(isMore);
    }

    public void setFriend(boolean isFriend) {
        String txCode = AccountManager.instance().getTXCode();
        // The given value is replaced by true when the signed-in user is an official or service
        // account, or the peer is a service account.
        if (AppConfigManager.isOfficailAccount(txCode)
                || AppConfigManager.isServiceAccount(txCode)
                || AppConfigManager.isServiceAccount(getChatInfo().getId())) {
            this.isFriend.set(true);
        } else this.isFriend.set(isFriend);
    }

    private void checkFriendship() {
        // Groups and confirmed friends skip the network query; a false answer leaves the flag
        // false, so later calls query again.
        if (this.isFriend.get() || getChatInfo() == null)
            return;
        FriendAPI.checkFriend(getChatInfo().getId(), new UIKitCallBackImpl<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                setFriend(data);
            }
        });
    }

    public boolean isGroup() {
        return isGroup;
    }

    @Override
    public boolean isFriend() {
        checkFriendship();
        // Returns the flag as it is now, so the first call for a non-friend returns false even if
        // the query later sets it true.
        return isFriend.get();
    }

    @Override
    public ChatManagerKit getChatManager() {
        // Null until setChatInfo has chosen a manager.
        if (isGroup) return mGroupChatManager;
        else return mC2CChatManager;
    }
}
