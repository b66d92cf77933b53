/*
 * Shows a popup debug menu anchored to a view group, with two actions: toggle how custom messages
 * are shown, and open the account list dialog. show() rebuilds the actions, inflates the popup
 * layout and binds the list to a new adapter. A row click calls the action's listener. That
 * listener first dismisses the window and then routes by action id to DebugAPI or
 * AccountListDialog. The listener uses mMenuWindow, so clicks only work after show() has created
 * the window.
 */
package com.tencent.tim.develop;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dalnoza.kommon.tools.ContextsKt;
import com.tencent.tim.R;
import com.tencent.tim.component.action.PopActionClickListener;
import com.tencent.tim.component.action.PopMenuAction;
import com.tencent.tim.component.action.PopMenuAdapter;
import com.tencent.tim.develop.account.AccountListDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 特殊调试菜单
 */
public class DebugMenu {
    /**
     * Width in dp. dpI converts it to pixels when the window is built.
     */
    private static final int POPUP_WIDTH_IN_DIP = 154;

    private final Activity mActivity;
    private final ViewGroup mAttachView;
    /**
     * Handed to the adapter as its data source. It is refilled in place with clear and addAll, so
     * the field keeps one list instance.
     */
    private final List<PopMenuAction> mActions = new ArrayList<>();
    private PopMenuAdapter mMenuAdapter;
    private PopupWindow mMenuWindow;

    public DebugMenu(Activity activity, ViewGroup attachView) {
        mActivity = activity;
        mAttachView = attachView;
        // Actions are built here and rebuilt on each show(), so the toggle item's label and icon
        // reflect the flag's current value.
        initActions();
    }

    private void initActions() {
        // One listener serves both actions and tells them apart by action id. Dismissing comes
        // first, so the window closes before the toggle toast or the dialog appears.
        final PopActionClickListener listener = (pos, data) -> {
            mMenuWindow.dismiss();
            PopMenuAction action = (PopMenuAction) data;
            if (action.getActionId() == R.id.debug_toggle_message) {
                DebugAPI.toggleCustomMessage();
            } else if (action.getActionId() == R.id.debug_switch_account) {
                new AccountListDialog(mActivity).show();
            }
        };
        final List<PopMenuAction> actions = new ArrayList<>();
        // The flag is read while the list is being built. When it is on, the item shows
        // present_as_message with the bubble icon; when it is off, it shows present_as_text with
        // the format icon.
        final boolean checked = DebugAPI.isPresentCustomAsText();
        actions.add(new PopMenuAction(R.id.debug_toggle_message)
                .setActionResId(checked ? R.string.present_as_message : R.string.present_as_text)
                .setIconResId(checked ? R.drawable.vd_ic_text_bubble : R.drawable.vd_ic_text_format)
                .setActionClickListener(listener));

        actions.add(new PopMenuAction(R.id.debug_switch_account)
                .setActionResId(R.string.switch_account)
                .setIconResId(R.drawable.vd_ic_switch)
                .setActionClickListener(listener));

        // The new list is built fully before it replaces the old entries.
        mActions.clear();
        mActions.addAll(actions);
    }

    public void show() {
        initActions();
        if (mActions.size() == 0) {
            return;
        }
        final View contentView = LayoutInflater.from(mActivity)
                .inflate(R.layout.popup_menu, mAttachView, false);
        // A new window and adapter are made on each show. The final true makes the window
        // focusable, so it takes touches and the back key.
        mMenuWindow = new PopupWindow(contentView, ContextsKt.dpI(POPUP_WIDTH_IN_DIP), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mMenuAdapter = new PopMenuAdapter();
        mMenuAdapter.setDataSource(mActions);
        ListView listView = contentView.findViewById(R.id.conversation_pop_list);
        listView.setAdapter(mMenuAdapter);
        // Gets the action from the adapter and checks that the action and its listener are not
        // null. It then passes the mActions entry at the same position as the data.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            PopMenuAction action = (PopMenuAction) mMenuAdapter.getItem(position);
            if (action != null && action.getActionClickListener() != null) {
                action.getActionClickListener().onActionClick(position, mActions.get(position));
            }
        });
        // A background drawable is set so that a touch outside the window can dismiss it.
        mMenuWindow.setBackgroundDrawable(ContextsKt.resDrawable(R.drawable.bg_popup_menu));
        mMenuWindow.setTouchable(true);
        mMenuWindow.setOutsideTouchable(true);
        // Placed at the top-end corner of the attach view's window, offset 80dp horizontally and
        // 60dp vertically.
        mMenuWindow.showAtLocation(mAttachView, Gravity.TOP | Gravity.END, ContextsKt.dpI(80), ContextsKt.dpI(60));
    }
}
