/*
 * Builds a popup menu of PopMenuAction entries and shows it in a PopupWindow positioned relative
 * to the attach view's window. The constructor fills mActions once through initActions, based on
 * the menu type. Each show() call then inflates a fresh window and adapter over that list. A
 * tapped row calls its action's listener, which starts the matching screen and dismisses the
 * window. isShowing, hide and the listener all rely on the window created by the most recent
 * show().
 */
package com.evberen.hotwheat.ui.modules.menu;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dalnoza.kommon.tools.ContextsKt;
import com.evberen.hotwheat.R;
import com.tencent.tim.component.action.PopActionClickListener;
import com.tencent.tim.component.action.PopMenuAction;
import com.tencent.tim.component.action.PopMenuAdapter;
import com.tencent.tim.modules.message.ApplyMessage;

import java.util.ArrayList;
import java.util.List;

public class Menu {

    /**
     * initActions compares the type with the literal 2, which equals MENU_TYPE_CONVERSATION; any
     * other value, including MENU_TYPE_CONTACT, gets the shorter menu.
     */
    public static final int MENU_TYPE_CONTACT = 1;
    public static final int MENU_TYPE_CONVERSATION = 2;

    /**
     * Converted to pixels with dpI when the window is created.
     */
    private static final int POPUP_WIDTH_IN_DIP = 114;
    private final Activity mActivity;
    private final List<PopMenuAction> mActions = new ArrayList<>();
    private PopMenuAdapter mMenuAdapter;
    private PopupWindow mMenuWindow;
    private final LinearLayout mAttachView;

    private ApplyMessage mApplyMessage;
    private int friendsNum = 0;
    private int groupsNum = 0;

    /**
     * friendsNum and groupsNum are kept. The adapter displays them, and the
     * contacts entry forwards them to MailListActivity as strings.
     */
    public Menu(Activity activity, LinearLayout attachView, int type, int friendsNum, int groupsNum) {
        mActivity = activity;
        mAttachView = attachView;
        this.friendsNum = friendsNum;
        this.groupsNum = groupsNum;
        int num = 0;
        if (mApplyMessage != null) {
            num = mApplyMessage.getFriendNum() + mApplyMessage.getGroupNum();
        }
        initActions(type);
    }

    private void initActions(int type) {
        // A single listener is shared by every action and dispatches on the action id. The
        // menu_join_group entry, labelled R.string.contact, opens MailListActivity with the counts
        // as strings.
        PopActionClickListener popActionClickListener = (position, data) -> {
            PopMenuAction action = (PopMenuAction) data;
            if (action.getActionId() == R.id.menu_add_friend) {
                LookupActivity.start(mActivity, false);
            } else if (action.getActionId() == R.id.menu_join_group) {
                MailListActivity.start(mActivity, String.valueOf(friendsNum), String.valueOf(groupsNum));
            } else if (action.getActionId() == R.id.menu_new_chat) {
                StartGroupChatActivity.start(mActivity);
            } else if (action.getActionId() == R.id.menu_scan) {
                MyCaptureActivity.startForResult(mActivity);
            }
            // The window is dismissed after every action, including an unmatched id; mMenuWindow
            // is set in show(), which is the only path that wires up this listener.
            mMenuWindow.dismiss();
        };

        List<PopMenuAction> menuActions = new ArrayList<>();
        // For type 2 the order is scan, contacts, create group chat, add friend; for any other
        // type it is contacts, add friend. Adapter position follows this order.
        if (type == 2) {
            menuActions.add(new PopMenuAction(R.id.menu_scan).setActionResId(R.string.scan).setIconResId(R.drawable.vd_ic_menu_scan).setActionClickListener(popActionClickListener));
        }
        menuActions.add(new PopMenuAction(R.id.menu_join_group).setActionResId(R.string.contact).setIconResId(R.drawable.menu_mail_list_icon).setActionClickListener(popActionClickListener));
        if (type == 2) {
            menuActions.add(new PopMenuAction(R.id.menu_new_chat).setActionResId(R.string.create_group_chat).setIconResId(R.drawable.vd_ic_menu_create_group).setActionClickListener(popActionClickListener));
        }
        menuActions.add(new PopMenuAction(R.id.menu_add_friend).setActionResId(R.string.add_friend).setActionClickListener(popActionClickListener).setIconResId(R.drawable.vd_ic_menu_add_friend));
        // Clearing first means mActions holds exactly this type's entries, with no leftovers.
        mActions.clear();
        mActions.addAll(menuActions);
    }

    public boolean isShowing() {
        if (mMenuWindow == null) {
            return false;
        } else {
            return mMenuWindow.isShowing();
        }
    }

    public void hide() {
        // Dereferences the window created by show(), so show() must have run first.
        mMenuWindow.dismiss();
    }

    public void show() {
        // With no actions, no window is created, so mMenuWindow keeps its previous value.
        if (mActions.size() == 0) {
            return;
        }
        View layout = LayoutInflater.from(mActivity).inflate(R.layout.popup_menu, mAttachView, false);
        // 114 dp wide, with height wrapping the list; the final true makes the window focusable.
        mMenuWindow = new PopupWindow(layout, ContextsKt.dpI(POPUP_WIDTH_IN_DIP), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A new adapter is built on every show, carrying the counts that the adapter displays.
        mMenuAdapter = new PopMenuAdapter(friendsNum, groupsNum);
        mMenuAdapter.setDataSource(mActions);
        ListView popList = layout.findViewById(R.id.conversation_pop_list);
        popList.setAdapter(mMenuAdapter);
        popList.setOnItemClickListener((parent, view, position, id) -> {
            PopMenuAction menu = (PopMenuAction) mMenuAdapter.getItem(position);
            if (menu != null && menu.getActionClickListener() != null) {
                // mActions is the adapter's data source, so mActions.get(position) is the same
                // entry as menu; the listener casts it back to PopMenuAction.
                menu.getActionClickListener().onActionClick(position, mActions.get(position));
            }
        });

        mMenuWindow.setTouchable(true);
        mMenuWindow.setOutsideTouchable(true);
        // Placed 8 dp from the start edge and 75 dp from the top of the window that contains
        // mAttachView.
        mMenuWindow.showAtLocation(mAttachView, Gravity.TOP | Gravity.START, ContextsKt.dpI(8), ContextsKt.dpI(75));
    }

}
