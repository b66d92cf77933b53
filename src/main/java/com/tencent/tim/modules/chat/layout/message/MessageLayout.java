/*
 * Adds the message list's behaviour: it links itself and the stored item-click listener into the
 * adapter, asks the load-more handler for older messages when scrolling stops at the top, and
 * builds each message's long-press menu. Menu choices go back to the pop-action listener with the
 * message's data index, after which the menu closes.
 */
package com.tencent.tim.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.tim.R;
import com.tencent.tim.component.action.PopDialogAdapter;
import com.tencent.tim.component.action.PopMenuAction;
import com.tencent.tim.modules.chat.layout.message.holder.IGroupMessageClickListener;
import com.tencent.tim.modules.message.MessageInfo;
import com.tencent.tim.utils.PopWindowUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's message list: scrolled to the top it asks for older messages; a long press on a
 * message opens its menu (copy for text, delete).
 */
public class MessageLayout extends MessageLayoutUI {

    protected OnItemClickListener mOnItemClickListener;
    protected OnLoadMoreHandler mHandler;
    protected OnPopActionClickListener mOnPopActionClickListener;
    private IGroupMessageClickListener mGroupMessageClickListener;
    private PopupWindow mPopWindow;

    public MessageLayout(Context context) {
        super(context);
        init();
    }

    public MessageLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MessageLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Vertical and not reversed, so position 0, the header row, is at the top;
     * onScrollStateChanged casts to this manager.
     */
    private void init() {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * The back link lets the adapter scroll this list to its end; a listener stored before any
     * adapter existed is handed over here, so either call order works.
     */
    @Override
    public void setAdapter(MessageListAdapter adapter) {
        super.setAdapter(adapter);
        adapter.setMessageLayout(this);
        adapter.setOnItemClickListener(mOnItemClickListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Runs on each stop with the header row fully visible, so the handler can be asked again
        // each time the user settles at the top.
        if (state == SCROLL_STATE_IDLE && mHandler != null
                && ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0) {
            mHandler.loadMore();
        }
    }

    public void scrollToEnd() {
        // Position count - 1 is the newest message; the item count includes the header row.
        if (getAdapter() != null && getAdapter().getItemCount() > 0) {
            scrollToPosition(getAdapter().getItemCount() - 1);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        // Reaches an adapter that is already set; otherwise setAdapter hands the listener over
        // later.
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(listener);
        }
    }

    public void setLoadMoreMessageHandler(OnLoadMoreHandler handler) {
        mHandler = handler;
    }

    public void setPopActionClickListener(OnPopActionClickListener listener) {
        mOnPopActionClickListener = listener;
    }

    public void setIGroupMessageClickListener(IGroupMessageClickListener listener) {
        mGroupMessageClickListener = listener;
    }

    public IGroupMessageClickListener getIGroupMessageClickListener() {
        return mGroupMessageClickListener;
    }

    /**
     * The menu of the message at index of the data (its adapter position less the header row),
     * shown by the view pressed.
     */
    public void showItemPopMenu(final int index, final MessageInfo messageInfo, View anchor) {
        // Both actions report to the pop-action listener, so without one no menu is built.
        if (messageInfo == null || mOnPopActionClickListener == null) {
            return;
        }
        List<PopMenuAction> actions = new ArrayList<>();
        // Copy is offered only for text messages; delete is always offered, and comes last.
        if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
            actions.add(new PopMenuAction(R.id.chat_action_copy).setActionResId(R.string.chat_copy)
                    .setActionClickListener((position, data) -> mOnPopActionClickListener.onCopyClick(position, (MessageInfo) data)));
        }
        actions.add(new PopMenuAction(R.id.chat_action_delete).setActionResId(R.string.chat_delete)
                .setActionClickListener((position, data) -> mOnPopActionClickListener.onDeleteMessageClick(position, (MessageInfo) data)));

        View itemPop = View.inflate(getContext(), R.layout.pop_menu_layout, null);
        ListView list = itemPop.findViewById(R.id.pop_menu_list);
        PopDialogAdapter adapter = new PopDialogAdapter();
        list.setAdapter(adapter);
        adapter.setDataSource(actions);
        // List positions match the order of the actions list, since that list is the adapter's
        // data; the action gets the index and message captured when the menu opened.
        list.setOnItemClickListener((parent, view, position, id) -> {
            actions.get(position).getActionClickListener().onActionClick(index, messageInfo);
            // The field is read when the item is clicked, so the popup dismissed is the one most
            // recently shown.
            mPopWindow.dismiss();
        });
        int[] location = new int[2];
        // Placed at the anchor's left edge and half way down it: an anchor at y 400 and 120 px
        // high puts the menu at y 460.
        anchor.getLocationInWindow(location);
        mPopWindow = PopWindowUtil.popupWindow(itemPop, this, location[0], location[1] + anchor.getHeight() / 2);
    }

    /**
     * Holders report taps with the adapter position of the row.
     */
    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        boolean onUserIconLongClick(View view, int position, MessageInfo messageInfo);

        void onMessageOnClick(View view, int position, MessageInfo messageInfo);
    }

    public interface OnLoadMoreHandler {
        void loadMore();
    }

    /**
     * The menu's actions, with the message's index in the data.
     */
    public interface OnPopActionClickListener {
        void onCopyClick(int index, MessageInfo messageInfo);

        void onDeleteMessageClick(int index, MessageInfo messageInfo);
    }
}
