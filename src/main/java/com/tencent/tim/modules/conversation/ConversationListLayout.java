/*
 * A vertical RecyclerView that shows conversations through a ConversationListAdapter.
 * setListAdapter must run first, because it stores the adapter that isContentEmpty reads and that
 * the click and long-click setters forward listeners to. The nested Properties singleton holds
 * display settings such as avatar shape, text sizes, colors and unread-dot visibility. Every
 * caller of getInstance shares those settings.
 */
package com.tencent.tim.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tim.modules.conversation.base.ConversationInfo;
import com.tencent.tim.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.tim.modules.conversation.interfaces.IConversationListLayout;
import com.tencent.ui.widgets.CustomLinearLayoutManager;

public class ConversationListLayout extends RecyclerView implements IConversationListLayout {

    private ConversationListAdapter mAdapter;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationListLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        suppressLayout(false);
        // A cache size of zero keeps no detached rows ready for reuse without rebinding, so each
        // row scrolling back into view goes through the adapter's bind step again.
        setItemViewCacheSize(0);
        // Declares that adapter content changes do not alter this view's own size, which lets
        // RecyclerView skip resizing itself when items change.
        setHasFixedSize(true);
        setFocusableInTouchMode(false);
        CustomLinearLayoutManager mLayoutManager = new CustomLinearLayoutManager(getContext());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        setLayoutManager(mLayoutManager);
    }

    /**
     * True when no adapter is set or the adapter holds zero items; ConversationLayout uses this to
     * decide whether to show its empty view.
     */
    public boolean isContentEmpty() {
        return mAdapter == null || mAdapter.getItemCount() == 0;
    }

    @Override
    public void setBackground(int resId) {
        setBackgroundResource(resId);
    }

    @Override
    public ConversationListAdapter getListAdapter() {
        return mAdapter;
    }

    @Override
    public void setListAdapter(IConversationAdapter adapter) {
        super.setAdapter(adapter);
        mAdapter = (ConversationListAdapter) adapter;
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        mAdapter.setOnItemClickListener(listener);
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mAdapter.setOnItemLongClickListener(listener);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo conversationInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo conversationInfo);
    }

    public static class Properties {

        /**
         * Circular avatars and the unread dot default to on; the numeric sizes and colors stay 0
         * until a setter runs.
         */
        private boolean mAvatarAsCircle = true;
        private int mItemAvatarRadius;
        private float mTitleTextSize;
        private float mContentTextSize;
        private float mDateTextSize;
        private int mTitleTextColor;
        private int mContentTextColor;
        private int mDateTextColor;
        private int mPinTopBgColor;
        private boolean mShowUnreadDot = true;

        private Properties() {
        }

        /**
         * INSTANCE is created when getInstance first touches this holder class, and the private
         * constructor keeps it the only instance.
         */
        private static class InstanceHolder {
            private static final Properties INSTANCE = new Properties();
        }

        public int getItemAvatarRadius() {
            return mItemAvatarRadius;
        }

        public float getTitleTextSize() {
            return mTitleTextSize;
        }

        public float getContentTextSize() {
            return mContentTextSize;
        }

        public float getDateTextSize() {
            return mDateTextSize;
        }

        public int getTitleTextColor() {
            return mTitleTextColor;
        }

        public int getContentTextColor() {
            return mContentTextColor;
        }

        public int getDateTextColor() {
            return mDateTextColor;
        }

        public int getPinTopBgColor() {
            return mPinTopBgColor;
        }

        public boolean isAvatarAsCircle() {
            return mAvatarAsCircle;
        }

        public boolean isShowUnreadDot() {
            return mShowUnreadDot;
        }

        /**
         * Setters change the one shared instance, so each new value is seen by every later getter
         * call from any caller.
         */
        public void setItemAvatarRadius(int itemAvatarRadius) {
            mItemAvatarRadius = itemAvatarRadius;
        }

        public void setTitleTextSize(float titleTextSize) {
            mTitleTextSize = titleTextSize;
        }

        public void setContentTextSize(float contentTextSize) {
            mContentTextSize = contentTextSize;
        }

        public void setDateTextSize(float dateTextSize) {
            mDateTextSize = dateTextSize;
        }

        public void setTitleTextColor(int titleTextColor) {
            mTitleTextColor = titleTextColor;
        }

        public void setContentTextColor(int contentTextColor) {
            mContentTextColor = contentTextColor;
        }

        public void setDateTextColor(int dateTextColor) {
            mDateTextColor = dateTextColor;
        }

        public void setPinTopBgColor(int pinTopBgColor) {
            mPinTopBgColor = pinTopBgColor;
        }

        public void setAvatarAsCircle(boolean avatarAsCircle) {
            this.mAvatarAsCircle = avatarAsCircle;
        }

        public void setShowUnreadDot(boolean showUnreadDot) {
            this.mShowUnreadDot = showUnreadDot;
        }

        public static Properties getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }

}
