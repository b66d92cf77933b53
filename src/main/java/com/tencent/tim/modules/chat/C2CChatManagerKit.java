/*
 * Single shared manager for the open one-to-one chat, built on ChatManagerKit. It keeps its own
 * copy of the current ChatInfo next to the base class's and answers false to isGroup. It relays a
 * forced exit to whatever C2CNotifyHandler the open screen registered, and destroyChat clears both
 * the chat info and the handler.
 */
package com.tencent.tim.modules.chat;

import com.tencent.tim.modules.chat.base.ChatInfo;
import com.tencent.tim.modules.chat.base.ChatManagerKit;

/**
 * The open one-to-one chat.
 */
public class C2CChatManagerKit extends ChatManagerKit {
    /**
     * Created eagerly; the private constructor makes this the only instance.
     */
    private static final C2CChatManagerKit sInstance = new C2CChatManagerKit();

    private ChatInfo mCurrentChatInfo;
    private C2CNotifyHandler mNotifyHandler;

    /**
     * Told when the open chat must close (the friend was deleted, the history cleared).
     */
    public interface C2CNotifyHandler {
        void onForceExit();
    }

    private C2CChatManagerKit() {
    }

    public static C2CChatManagerKit getInstance() {
        return sInstance;
    }

    @Override
    public void setCurrentChatInfo(ChatInfo info) {
        super.setCurrentChatInfo(info);
        mCurrentChatInfo = info;
    }

    @Override
    public ChatInfo getCurrentChatInfo() {
        return mCurrentChatInfo;
    }

    @Override
    protected boolean isGroup() {
        return false;
    }

    public void setC2CNotifyHandler(C2CNotifyHandler handler) {
        mNotifyHandler = handler;
    }

    /**
     * Does nothing when no screen has registered a handler, or after destroyChat has cleared it.
     */
    public void onForceExit() {
        if (mNotifyHandler != null) {
            mNotifyHandler.onForceExit();
        }
    }

    @Override
    public void destroyChat() {
        super.destroyChat();
        mCurrentChatInfo = null;
        // With the handler dropped, a closed screen is no longer told to exit.
        mNotifyHandler = null;
    }
}
