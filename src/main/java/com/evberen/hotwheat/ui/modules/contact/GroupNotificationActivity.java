/*
 * Lists group join requests, one GroupNotificationHolder per request, and opens a profile screen
 * to handle one. A CommonListPresenter placed inside the shared list layout pulls pages from
 * ApplyAPI. The activity only supplies the loading indicator and the click handling. The list
 * reloads on every onResume, so a request handled on the profile screen shows its new state on
 * return.
 */
package com.evberen.hotwheat.ui.modules.contact;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.dalnoza.rxhttp.callback.CallBack;
import com.dalnoza.rxhttp.model.ListResult;
import com.dalnoza.system.SystemBarConfig;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.tencent.tim.bean.ApplyData;
import com.tencent.tim.component.list.CommonListPresenter;
import com.tencent.tim.component.list.OnItemActionsListener;
import com.tencent.tim.component.network.api.ApplyAPI;
import com.tencent.ui.view.TitleBarLayout;

/**
 * 群组通知
 */
public class GroupNotificationActivity extends BaseActivity
        implements OnItemActionsListener<ApplyData> {

    public static void start(Context context) {
        Intent intent = new Intent(context, GroupNotificationActivity.class);
        context.startActivity(intent);
    }

    public GroupNotificationActivity() {
        super(R.layout.layout_list_page);
    }

    LinearLayout mRoot;
    TitleBarLayout mTitleBar;
    private CommonListPresenter<GroupNotificationHolder, ApplyData> mPresenter;

    @Override
    protected void onStatusConfigured(SystemBarConfig config) {
        config.setMode(0);
    }

    @Override
    protected void onNavigationConfigured(SystemBarConfig config) {
        config.setMode(0);
    }

    @Override
    protected void bindViews() {
        mRoot = (LinearLayout) findViewById(R.id.common_list_root);
        mTitleBar = (TitleBarLayout) findViewById(R.id.common_list_title_bar);
    }

    @Override
    protected void customInitialize() {
        mTitleBar.setTitle(R.string.group_notification);
        (mPresenter = new CommonListPresenter<GroupNotificationHolder, ApplyData>(this, mRoot) {
            @Override
            public void loadData(int paging, CallBack<ListResult<ApplyData>> callBack) {
                // Only the first page shows the loading indicator, so fetching later pages stays
                // silent; loadFinished hides it whether or not the load succeeded.
                if (paging == 1) {
                    GroupNotificationActivity.this.showLoading();
                }
                ApplyAPI.getGroupApplyList(paging, callBack);
            }

            @Override
            public void loadFinished(boolean success) {
                GroupNotificationActivity.this.hideLoading();
            }
        }).setImmersive(true);
        mPresenter.setOnItemActionsListener(this);
        // Pull-to-refresh is off; fresh data comes from reload in onResume instead.
        mPresenter.setEnableRefresh(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after the activity is created, so this call covers the first
        // load as well as returns from ProfileActivity.
        mPresenter.reload();
    }

    @Override
    public void onItemClick(View view, ApplyData bean, int position) {
        // The handle button and the whole row lead to the same place. The bean is flagged as a
        // group request before it is passed on, while the friend list sets the same flag to false.
        int id = view.getId();
        if (id == R.id.new_friend_btn_handle || id == R.id.new_friend_item_layout) {
            bean.setGroup(true);
            ProfileActivity.start(this, bean, 2);
        }
    }
}
