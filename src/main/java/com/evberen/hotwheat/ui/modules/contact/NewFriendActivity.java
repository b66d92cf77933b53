/*
 * Lists incoming friend requests, one NewFriendHolder per request, and opens a profile screen to
 * handle one. It works like the group notification screen: a CommonListPresenter in the shared
 * list layout fetches pages from ApplyAPI's friend request list. The activity shows a loading
 * indicator for the first page and wires item clicks. onResume reloads the list, so a handled
 * request shows its new state on return.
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
 * 新朋友
 */
public class NewFriendActivity extends BaseActivity
        implements OnItemActionsListener<ApplyData> {

    public static void start(Context context) {
        Intent intent = new Intent(context, NewFriendActivity.class);
        context.startActivity(intent);
    }

    public NewFriendActivity() {
        super(R.layout.layout_list_page);
    }

    LinearLayout mRoot;
    TitleBarLayout mTitleBar;
    private CommonListPresenter<NewFriendHolder, ApplyData> mPresenter;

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
        mTitleBar.setTitle(R.string.new_friend);
        (mPresenter = new CommonListPresenter<NewFriendHolder, ApplyData>(this, mRoot) {
            @Override
            public void loadData(int paging, CallBack<ListResult<ApplyData>> callBack) {
                // Only page 1 shows the indicator, and loadFinished hides it on success and on
                // failure alike.
                if (paging == 1) {
                    NewFriendActivity.this.showLoading();
                }
                ApplyAPI.getFriendApplyList(paging, callBack);
            }

            @Override
            public void loadFinished(boolean success) {
                NewFriendActivity.this.hideLoading();
            }
        }).setImmersive(true);
        mPresenter.setOnItemActionsListener(this);
        // Refresh is turned off because reload in onResume keeps the list current.
        mPresenter.setEnableRefresh(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.reload();
    }

    @Override
    public void onItemClick(View view, ApplyData bean, int position) {
        int id = view.getId();
        // Button and row taps take the same path. The bean is flagged as not a group request, the
        // opposite of the group list, before going to ProfileActivity.
        if (id == R.id.new_friend_btn_handle || id == R.id.new_friend_item_layout) {
            bean.setGroup(false);
            ProfileActivity.start(this, bean, 2);
        }
    }
}
