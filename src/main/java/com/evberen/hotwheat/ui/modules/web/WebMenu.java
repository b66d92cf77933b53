/*
 * Offers a bottom-sheet menu with three actions, share, open in an external browser and copy link,
 * all acting on the URL last passed to setUrl. The actions are built once in the constructor and
 * share one click listener that branches on the action id and then dismisses the dialog. show
 * creates a fresh WebMenuDialog each time, and isShowing and hide consult the most recent one, so
 * setUrl must be called before show for the actions to see the current page.
 */
package com.evberen.hotwheat.ui.modules.web;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.activity.ComponentActivity;

import com.evberen.hotwheat.R;
import com.tencent.tim.component.action.PopActionClickListener;
import com.tencent.tim.component.action.PopMenuAction;
import com.tencent.tim.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class WebMenu {
    private final ComponentActivity mActivity;
    private final List<PopMenuAction> mActions = new ArrayList<>();

    private String mUrl;

    public WebMenu(ComponentActivity activity) {
        mActivity = activity;
        initActions();
    }

    private void initActions() {
        // If no clipboard service is available, the copy branch returns before the dismiss at the
        // end, so the dialog stays open.
        PopActionClickListener listener = (position, data) -> {
            final PopMenuAction action = (PopMenuAction) data;
            if (action.getActionId() == R.id.web_share) {
                SystemUtil.shareAPI(mActivity, mUrl, "text/plain");
            } else if (action.getActionId() == R.id.web_external_browser) {
                SystemUtil.jumpToWebBrowser(mActivity, mUrl);
            } else if (action.getActionId() == R.id.web_copy_url) {
                final ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm == null) {
                    return;
                }
                final ClipData clip = ClipData.newPlainText("url", mUrl);
                cm.setPrimaryClip(clip);
            }
            mMenuDialog.dismiss();
        };

        final List<PopMenuAction> menuActions = new ArrayList<>();

        // List order decides row order in the dialog: share first, then external browser, then
        // copy link.
        PopMenuAction action = new PopMenuAction(R.id.web_share)
                .setActionResId(R.string.share)
                .setActionClickListener(listener);
        menuActions.add(action);

        action = new PopMenuAction(R.id.web_external_browser)
                .setActionResId(R.string.menu_web_browser)
                .setActionClickListener(listener);
        menuActions.add(action);

        action = new PopMenuAction(R.id.web_copy_url)
                .setActionResId(R.string.menu_copy_link)
                .setActionClickListener(listener);
        menuActions.add(action);

        // Clearing first keeps mActions holding exactly these three entries even if initActions
        // ran again.
        mActions.clear();
        mActions.addAll(menuActions);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /**
     * Null until the first show; isShowing treats null as not showing.
     */
    private WebMenuDialog mMenuDialog;

    public boolean isShowing() {
        return mMenuDialog == null ? false : mMenuDialog.isShowing();
    }

    public void hide() {
        mMenuDialog.dismiss();
    }

    public void show() {
        if (mActions.size() == 0) {
            return;
        }
        // The dialog receives the same list instance, so its rows and this class's listener see
        // identical action objects.
        mMenuDialog = new WebMenuDialog(mActivity, mActions);
        mMenuDialog.show();
    }
}
