/*
 * Gives the message list a typed adapter field for its subclass, and holds in a nested singleton
 * the look settings that message rows read each time they are bound. A changed setting affects
 * rows bound afterwards; rows already on screen keep their look until they are bound again.
 */
package com.tencent.tim.modules.chat.layout.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The message list's view; its look (avatars, bubbles, fonts of names, contents, tips and times)
 * comes from the shared Properties, which MessageUIConfigs fills at start.
 */
public abstract class MessageLayoutUI extends RecyclerView {

    /**
     * Set only through the setAdapter below, which overloads rather than overrides RecyclerView's
     * setAdapter(Adapter); a call to that one leaves this field as it was.
     */
    protected MessageListAdapter mAdapter;

    public MessageLayoutUI(Context context) {
        super(context);
    }

    public MessageLayoutUI(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageLayoutUI(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(MessageListAdapter adapter) {
        super.setAdapter(adapter);
        mAdapter = adapter;
    }

    /**
     * The look of every message list in the process. Sizes of 0 and null drawables leave the
     * layouts' own.
     */
    public static class Properties {
        /**
         * Built once when the class loads; the constructor is private, so this is the only
         * instance.
         */
        private static final Properties sInstance = new Properties();

        /**
         * Passed to the avatar view's setRadius on every bind, 0 included.
         */
        private int mAvatarRadius;
        /**
         * Width then height in px, applied to the avatar's layout params; used only when the array
         * has exactly two entries, and kept as given, not copied.
         */
        private int[] mAvatarSize;
        /**
         * Drawable id of the default avatar; 0 keeps the view's own.
         */
        private int mAvatar;
        /**
         * Right is the bubble of own messages, left that of others; each row draws a new drawable
         * made from its constant state.
         */
        private Drawable mRightBubble;
        private Drawable mLeftBubble;
        /**
         * Handed to TextView.setTextSize, which reads it as sp; 0 keeps the layout's size.
         */
        private int mNameFontSize;
        /**
         * A color of 0 counts as unset, so fully transparent cannot be chosen here.
         */
        private int mNameFontColor;
        /**
         * Names show only in group chats; there the left side, others' messages, shows them by
         * default and the right side, own messages, does not.
         */
        private boolean mLeftNameVisible;
        private boolean mRightNameVisible;
        private int mChatContentFontSize;
        private int mRightChatContentFontColor;
        private int mLeftChatContentFontColor;
        private Drawable mTipsMessageBubble;
        private int mTipsMessageFontSize;
        private int mTipsMessageFontColor;
        private Drawable mChatTimeBubble;
        private int mChatTimeFontSize;
        private int mChatTimeFontColor;

        /**
         * The only default here that differs from Java's zero values.
         */
        private Properties() {
            mLeftNameVisible = true;
        }

        /**
         * Every caller gets this same object, so one setter call applies to all message lists.
         */
        public static Properties getInstance() {
            return sInstance;
        }

        public int getAvatarRadius() {
            return mAvatarRadius;
        }

        public void setAvatarRadius(int avatarRadius) {
            this.mAvatarRadius = avatarRadius;
        }

        public int[] getAvatarSize() {
            return mAvatarSize;
        }

        public void setAvatarSize(int[] avatarSize) {
            this.mAvatarSize = avatarSize;
        }

        public int getAvatar() {
            return mAvatar;
        }

        public void setAvatar(int avatar) {
            this.mAvatar = avatar;
        }

        public Drawable getRightBubble() {
            return mRightBubble;
        }

        public void setRightBubble(Drawable rightBubble) {
            this.mRightBubble = rightBubble;
        }

        public Drawable getLeftBubble() {
            return mLeftBubble;
        }

        public void setLeftBubble(Drawable leftBubble) {
            this.mLeftBubble = leftBubble;
        }

        public int getNameFontSize() {
            return mNameFontSize;
        }

        public void setNameFontSize(int nameFontSize) {
            this.mNameFontSize = nameFontSize;
        }

        public int getNameFontColor() {
            return mNameFontColor;
        }

        public void setNameFontColor(int nameFontColor) {
            this.mNameFontColor = nameFontColor;
        }

        public boolean isLeftNameVisible() {
            return mLeftNameVisible;
        }

        public void setLeftNameVisible(boolean leftNameVisible) {
            this.mLeftNameVisible = leftNameVisible;
        }

        public boolean isRightNameVisible() {
            return mRightNameVisible;
        }

        public void setRightNameVisible(boolean rightNameVisible) {
            this.mRightNameVisible = rightNameVisible;
        }

        public int getChatContentFontSize() {
            return mChatContentFontSize;
        }

        public void setChatContentFontSize(int chatContentFontSize) {
            this.mChatContentFontSize = chatContentFontSize;
        }

        public int getRightChatContentFontColor() {
            return mRightChatContentFontColor;
        }

        public void setRightChatContentFontColor(int rightChatContentFontColor) {
            this.mRightChatContentFontColor = rightChatContentFontColor;
        }

        public int getLeftChatContentFontColor() {
            return mLeftChatContentFontColor;
        }

        public void setLeftChatContentFontColor(int leftChatContentFontColor) {
            this.mLeftChatContentFontColor = leftChatContentFontColor;
        }

        public Drawable getTipsMessageBubble() {
            return mTipsMessageBubble;
        }

        public void setTipsMessageBubble(Drawable tipsMessageBubble) {
            this.mTipsMessageBubble = tipsMessageBubble;
        }

        public int getTipsMessageFontSize() {
            return mTipsMessageFontSize;
        }

        public void setTipsMessageFontSize(int tipsMessageFontSize) {
            this.mTipsMessageFontSize = tipsMessageFontSize;
        }

        public int getTipsMessageFontColor() {
            return mTipsMessageFontColor;
        }

        public void setTipsMessageFontColor(int tipsMessageFontColor) {
            this.mTipsMessageFontColor = tipsMessageFontColor;
        }

        public Drawable getChatTimeBubble() {
            return mChatTimeBubble;
        }

        public void setChatTimeBubble(Drawable chatTimeBubble) {
            this.mChatTimeBubble = chatTimeBubble;
        }

        public int getChatTimeFontSize() {
            return mChatTimeFontSize;
        }

        public void setChatTimeFontSize(int chatTimeFontSize) {
            this.mChatTimeFontSize = chatTimeFontSize;
        }

        public int getChatTimeFontColor() {
            return mChatTimeFontColor;
        }

        public void setChatTimeFontColor(int chatTimeFontColor) {
            this.mChatTimeFontColor = chatTimeFontColor;
        }
    }
}
