/*
 * Hosts the chat fragment in a container and works out which conversation to open from the
 * launching intent. The ChatInfo comes either from an offline push that OfflineMessageDispatcher
 * can parse or from the "extra_chat_info" extra. Missing extras or a missing ChatInfo send the
 * user to login, and so does a missing IM login, which passes the bundle on. onNewIntent runs the
 * same steps, so a new intent replaces the shown fragment. Back opens the main page when
 * MainActivity is not running.
 */
package com.evberen.hotwheat.ui.modules.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalnoza.OfflineMessageDispatcher;
import com.dalnoza.kommon.extensions.SoftKeyboardListener;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.ui.modules.MainActivity;
import com.tencent.tim.TUIKit;
import com.tencent.tim.modules.chat.base.ChatInfo;
import com.tencent.tim.modules.chat.base.OfflineMessageBean;
import com.tencent.tim.utils.SystemUtil;

/**
 * 聊天页面界面
 */
public class ChatActivity extends BaseActivity {
    /**
     * Null until chat has added a fragment; onActivityResult forwards results only while it is
     * set.
     */
    private ChatFragment mChatFragment;
    private SoftKeyboardListener mKeyboardListener;

    public static void start(Context context, ChatInfo chatInfo) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("extra_chat_info", chatInfo);
        // FLAG_ACTIVITY_NEW_TASK lets start be called with a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public ChatActivity() {
        super(R.layout.layout_container);
    }

    @Override
    protected void customInitialize() {
        chat(getIntent());
        // Released again in onDestroy.
        mKeyboardListener=new SoftKeyboardListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        chat(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mChatFragment != null) {
            mChatFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void chat(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            startLogin();
            return;
        }

        //兼容通过其它的推送到 ChatActivity 的，这时 Bundle 中是没有 ChatInfo 的
        OfflineMessageBean bean = OfflineMessageDispatcher.parseOfflineMessage(intent);
        if (bean != null) {
            // The push's sender and chat type become a ChatInfo stored under the same key, so the
            // fragment reads one key whichever path was taken.
            ChatInfo chatInfo = new ChatInfo(bean.sender, bean.chatType);
            bundle.putSerializable("extra_chat_info", chatInfo);
        } else {
            //如果是正常的推送，可以获取 ChatInfo 则跳转到对应的聊天页面
            ChatInfo chatInfo = (ChatInfo) bundle.getSerializable("extra_chat_info");
            if (chatInfo == null) {
                startLogin();
                return;
            }
        }

        if (TUIKit.isIMLogin()) {
            mChatFragment = ChatFragment.newInstance(bundle);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, mChatFragment)
                    .commitAllowingStateLoss();
        } else {
            // The bundle goes along to login, so the conversation can still be reached once the
            // user has signed in.
            startLogin(bundle);
        }
    }

    @Override
    protected void onDestroy() {
        mKeyboardListener.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onBackward() {
        // When the chat was opened straight from a push and no MainActivity is running, back opens
        // the main page instead of leaving the app.
        if (!SystemUtil.isActivityRunning(this, MainActivity.class)) {
            startMainPage();
            return true;
        } else {
            return super.onBackward();
        }
    }
}
