/*
 * Holds the open chat's messages in display order and tells the attached adapter about each
 * change, passing a change type with the count of added messages or the affected index. Messages
 * are matched by server id so a page or push already shown is not listed twice. The adapter is
 * optional, and changes made before attachAdapter are kept in the list without a notification.
 */
package com.tencent.tim.modules.chat.base;

import android.text.TextUtils;

import com.tencent.tim.modules.chat.layout.message.MessageListAdapter;
import com.tencent.tim.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of the open chat, oldest first, behind the message list's adapter.
 */
public class ChatProvider {

    private final List<MessageInfo> mDataSource = new ArrayList<>();
    private MessageListAdapter mAdapter;

    public void attachAdapter(MessageListAdapter adapter) {
        mAdapter = adapter;
    }

    public List<MessageInfo> getDataSource() {
        return mDataSource;
    }

    /**
     * Older messages go in front, newer ones at the end; a message already listed is skipped.
     */
    public void addMessageList(List<MessageInfo> messages, boolean front) {
        List<MessageInfo> list = new ArrayList<>();
        for (MessageInfo message : messages) {
            // Example: a page of 20 where 2 are already listed inserts 18 and reports 18; a
            // message with an empty id is always added, since indexOf never matches it.
            if (indexOf(message.getId()) < 0) list.add(message);
        }
        if (list.isEmpty()) return;
        if (front) {
            mDataSource.addAll(0, list);
            // In front means the old rows move down by list.size(), which the adapter gets as the
            // count.
            if (mAdapter != null) mAdapter.notifyDataSourceChanged(MessageListAdapter.DATA_CHANGE_TYPE_LOAD, list.size());
        } else {
            mDataSource.addAll(list);
            if (mAdapter != null) mAdapter.notifyDataSourceChanged(MessageListAdapter.DATA_CHANGE_TYPE_ADD_BACK, list.size());
        }
    }

    public void addMessageInfo(MessageInfo message) {
        List<MessageInfo> list = new ArrayList<>();
        list.add(message);
        addMessageList(list, false);
    }

    /**
     * Redraws a listed message after its state changed (sent, failed, or the id the server gave it).
     */
    public void updateMessageInfo(MessageInfo message) {
        // First by List.indexOf, which finds the object sendMessage added, then by server id for a
        // different object of the same message.
        int index = mDataSource.indexOf(message);
        if (index < 0) index = indexOf(message.getId());
        if (index < 0) return;
        mDataSource.set(index, message);
        if (mAdapter != null) mAdapter.notifyDataSourceChanged(MessageListAdapter.DATA_CHANGE_TYPE_UPDATE, index);
    }

    public void remove(int index) {
        // Out-of-range indexes, including -1 from a failed lookup, are ignored.
        if (index < 0 || index >= mDataSource.size()) return;
        mDataSource.remove(index);
        if (mAdapter != null) mAdapter.notifyDataSourceChanged(MessageListAdapter.DATA_CHANGE_TYPE_DELETE, index);
    }

    public void clear() {
        mDataSource.clear();
        if (mAdapter != null) mAdapter.notifyDataSourceChanged(MessageListAdapter.DATA_CHANGE_TYPE_REFRESH, 0);
    }

    /**
     * A linear scan, so adding m messages to n listed costs about n·m comparisons.
     */
    private int indexOf(String id) {
        if (TextUtils.isEmpty(id)) return -1;
        for (int i = 0; i < mDataSource.size(); i++) {
            if (id.equals(mDataSource.get(i).getId())) return i;
        }
        return -1;
    }
}
