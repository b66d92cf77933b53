/*
 * Keeps the conversation rows in one list that callers may also edit directly. After each add,
 * delete or update made through its methods it calls updateAdapter, which redraws the attached
 * adapter and then tells the listener, skipping whichever is unset. Rows are matched by
 * conversation id through indexOf.
 */
package com.tencent.tim.modules.conversation;

import com.tencent.tim.modules.conversation.base.ConversationInfo;
import com.tencent.tim.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.tim.modules.conversation.interfaces.IConversationProvider;
import com.tencent.tim.modules.conversation.interfaces.IDataSetUpdateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation list's data. Each change redraws the attached adapter and tells the listener.
 */
public class ConversationProvider implements IConversationProvider {

    /**
     * Final and handed out as is by getDataSource, so edits made through it skip updateAdapter
     * until the next change here.
     */
    private final List<ConversationInfo> mDataSource = new ArrayList<>();
    private IConversationAdapter mAdapter;
    private IDataSetUpdateListener mListener;

    @Override
    public void attachAdapter(IConversationAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * The list itself; callers may edit it in place.
     */
    @Override
    public List<ConversationInfo> getDataSource() {
        return mDataSource;
    }

    public boolean isEmpty() {
        return mDataSource.isEmpty();
    }

    public void setOnDataSetUpdateListener(IDataSetUpdateListener listener) {
        mListener = listener;
    }

    @Override
    public boolean deleteConversations(List<ConversationInfo> conversations) {
        // Each id is looked up again after earlier removals, and an id not listed is skipped;
        // nothing is redrawn unless at least one row went.
        boolean changed = false;
        for (ConversationInfo info : conversations) {
            int index = indexOf(info.getConversationId());
            if (index >= 0) {
                mDataSource.remove(index);
                changed = true;
            }
        }
        if (changed) updateAdapter();
        return changed;
    }

    @Override
    public boolean addConversations(List<ConversationInfo> conversations) {
        // Rows go to the end with no id check; for an empty list addAll returns false, so nothing
        // is redrawn.
        boolean changed = mDataSource.addAll(conversations);
        if (changed) updateAdapter();
        return changed;
    }

    /**
     * Rows already listed are replaced where they stand; new ones come right after the pinned rows.
     */
    @Override
    public boolean updateConversations(List<ConversationInfo> conversations) {
        for (ConversationInfo info : conversations) {
            int index = indexOf(info.getConversationId());
            if (index >= 0) {
                mDataSource.set(index, info);
            } else {
                // Counts the unbroken run of pinned rows from the top: in [P1, P2, A] an unpinned
                // B goes to index 2, giving [P1, P2, B, A], while a pinned C goes to 0.
                int top = 0;
                while (top < mDataSource.size() && mDataSource.get(top).isTop()) top++;
                mDataSource.add(info.isTop() ? 0 : top, info);
            }
        }
        // Redraws even when no row changed; the result only says whether any rows were given.
        updateAdapter();
        return !conversations.isEmpty();
    }

    int indexOf(String conversationId) {
        // A null id matches nothing; otherwise the first row with an equal id wins.
        if (conversationId == null) return -1;
        for (int i = 0; i < mDataSource.size(); i++) {
            if (conversationId.equals(mDataSource.get(i).getConversationId())) return i;
        }
        return -1;
    }

    void updateAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mListener != null) {
            mListener.onDataSetUpdate();
        }
    }
}
