/*
 * Shows the user's group chats in a ContactListView and opens a chat for the tapped group. The
 * list is loaded through loadDataSource on every onResume, so it reloads each time the screen
 * comes back into view. The tap handler turns the clicked item into a ChatInfo and hands it to
 * ChatActivity.
 */
package com.evberen.hotwheat.ui.modules.contact;

import android.content.Context;
import android.content.Intent;

import com.dalnoza.system.SystemBarConfig;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.ui.modules.chat.ChatActivity;
import com.tencent.tim.modules.chat.base.ChatInfo;
import com.tencent.tim.modules.contact.ContactListView;
import com.tencent.ui.view.TitleBarLayout;

/**
 * 我的群聊
 */
public class MyGroupsActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MyGroupsActivity.class);
        context.startActivity(intent);
    }

    TitleBarLayout mTitleBar;
    ContactListView mListView;

    public MyGroupsActivity() {
        super(R.layout.activity_my_groups);
    }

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
        mTitleBar = (TitleBarLayout) findViewById(R.id.group_list_titlebar);
        mListView = (ContactListView) findViewById(R.id.group_list);
    }

    @Override
    protected void customInitialize() {
        mListView.immerseNavigation();
        // Each tap builds a ChatInfo from the item id and the constant 2, titles it with
        // getNameOrCode, and starts ChatActivity with it.
        mListView.setOnItemClickListener((view, position, item) -> {
            ChatInfo chatInfo = new ChatInfo(item.getId(), 2);
            chatInfo.setChatName(item.getNameOrCode());
            ChatActivity.start(this, chatInfo);
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        loadDataSource();
    }

    /**
     * Called from onResume, and public, so any other caller reloads the same list the same way.
     */
    public void loadDataSource() {
        mListView.loadDataSource(3);
    }
}
