package com.evberen.hotwheat.ui.modules.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseFragment;
import com.evberen.hotwheat.ui.modules.chat.ChatActivity;
import com.evberen.hotwheat.ui.modules.chat.SystemMessagesActivity;
import com.evberen.hotwheat.ui.modules.menu.Menu;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.tim.component.action.PopDialogAdapter;
import com.tencent.tim.component.action.PopMenuAction;
import com.tencent.tim.component.eventbus.EventConstants;
import com.tencent.tim.component.eventbus.MessageEvent;
import com.tencent.tim.component.router.RouteDistributor;
import com.tencent.tim.develop.DebugMenu;
import com.tencent.tim.modules.chat.base.ChatInfo;
import com.tencent.tim.modules.conversation.ConversationLayout;
import com.tencent.tim.modules.conversation.base.ConversationInfo;
import com.tencent.tim.modules.message.ApplyMessage;
import com.tencent.tim.utils.PopWindowUtil;
import com.tencent.tim.utils.TUIKitLog;
import com.tencent.ui.widgets.UnreadCountTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息界面显示
 */
public class MessageFragment extends BaseFragment {

    /**
     * Never read in this class.
     */
    private static final String fileName2 = "";
    private final List<PopMenuAction> mConversationPopActions = new ArrayList<>();
    ConversationLayout mConversationLayout;
    private PopupWindow mConversationPopWindow;
    private ApplyMessage mApplyMessage;
    private Menu mMenu;
    /**
     * Counts arrive as strings through the setters and are parsed with Integer.parseInt, so any
     * non-empty value must be a decimal integer or the parse throws.
     */
    private String friendsnum  ="" ;
    private String groupnum  ="" ;
    public MessageFragment() {
        super(R.layout.fragment_message);
    }

    public static MessageFragment newInstance() {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void bindViews(View v) {
        mConversationLayout = v.findViewById(R.id.conversation_layout);
    }

    @Override
    protected void initView(View v) {
        // An empty or null count becomes "0" here, before initTitleAction parses both counts. Keep
        // this ahead of any parse.
        if(TextUtils.isEmpty(friendsnum)){
            friendsnum  = "0";
        }
        if(TextUtils.isEmpty(groupnum)){
            groupnum  = "0";
        }
        // The value 2 is passed as given; the two counts are the parsed setter values.
        mMenu = new Menu(getLifecycleActivity(), mConversationLayout.getTopLL(), 2,Integer.parseInt(friendsnum), Integer.parseInt(groupnum));
        mConversationLayout.getConversationList().setOnItemClickListener((view, position, messageInfo) -> startChatActivity(messageInfo));
        mConversationLayout.getConversationList().setOnItemLongClickListener((view, position, messageInfo) -> {
            startPopShow(view, position, messageInfo);
            // The long-press handler returns nothing.
            return;
        });
        // The custom action opens the system messages screen, the same screen a system-account
        // conversation opens in startChatActivity.
        mConversationLayout.setCustomActionListener(() -> SystemMessagesActivity.start(getContext()));
        initTitleAction();
        initPopMenuAction();
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The list is reloaded each time the fragment is shown again, so changes made while it
            // was hidden appear.
            mConversationLayout.loadDatas();
        }
    }

    @Override
    protected void lazyLoad(boolean isInvokeInResumeOrPause) {
        // Only calls made from resume or pause reload, and only while visible. Other lazyLoad
        // calls do nothing here.
        if (isInvokeInResumeOrPause) {
            /*
             * 已启动并且可见
             */
            if (isVisibleToUser()) {
                mConversationLayout.loadDatas();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent<?> event) {
        // Event 257 only reloads the list. Event 3 is used only when its data is an ApplyMessage;
        // other payloads are ignored.
        if (event.getWhat() == EventConstants.CODE_CLEAR_RECORD) {
            mConversationLayout.loadDatas();
        } else if (event.getWhat() == EventConstants.CODE_UNREAD_APPLY) {
            if (event.getData() instanceof ApplyMessage) {
                mApplyMessage = (ApplyMessage) event.getData();
                updateUnreadState();
            }
        }
    }

    /**
     * Stores the first count passed to Menu. It does not redraw anything by itself: the red dot is
     * set in initTitleAction and the menu is rebuilt on the next open.
     */
    public void setWeidunum(String weidunum){
        this.friendsnum = weidunum;
    }
    public void setGroupnum(String groupNum){
        this.groupnum = groupNum;
    }
    private void initTitleAction() {
        RelativeLayout menu = mConversationLayout.getMenu();
        UnreadCountTextView hongdian = mConversationLayout.getUc_hongdian();
        // The dot starts visible if either count is above zero. updateUnreadState later replaces
        // this from ApplyMessage.
        if(Integer.parseInt(friendsnum)>0||Integer.parseInt(groupnum)>0){
            hongdian.setVisibility(View.VISIBLE);
        }else{
            hongdian.setVisibility(View.GONE);
        }

        SharedPreferences sharedPreferences = getLifecycleActivity().getSharedPreferences("Loginphone", Context.MODE_PRIVATE);
        String loginphone = sharedPreferences.getString("loginphone", "");
        //指定账号登录时隐藏菜单按钮
       if(!loginphone.equals("19900000000")){
           menu.setVisibility(View.VISIBLE);
       }else{
           menu.setVisibility(View.GONE);
       }


        menu.setOnClickListener(view -> {
            if (mMenu.isShowing()) {
                mMenu.hide();
            } else {
                // A new Menu is built on each open so it gets the current counts. Both strings
                // must still parse as integers at click time.
                mMenu = new Menu(getLifecycleActivity(), mConversationLayout.getTopLL(), 2,Integer.parseInt(friendsnum), Integer.parseInt(groupnum));
                mMenu.show();
            }
        });




        ImageView search = mConversationLayout.getSearch();
        search.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                RouteDistributor.navigateToSearch(getContext(), 4, 0);
            }
        });
    }


    private void updateUnreadState() {
        if (mApplyMessage == null) {
            return;
        }
        // The dot shows when friend plus group counts exceed zero, e.g. 2 + 0 = 2 shows it and 0 +
        // 0 hides it.
        int n = mApplyMessage.getFriendNum() + mApplyMessage.getGroupNum();
        Log.i(TAG, "updateUnreadState: "+n);
        if (n > 0) {
            mConversationLayout.getUc_hongdian().setVisibility(View.VISIBLE);
        } else {
            mConversationLayout.getUc_hongdian().setVisibility(View.GONE);
        }
    }

    private void showDebugMenu() {
        DebugMenu debugMenu = new DebugMenu(getLifecycleActivity(), mConversationLayout.getTitleBar());
        debugMenu.show();
    }

    private void initPopMenuAction() {
        List<PopMenuAction> conversationPopActions = new ArrayList<>();
        PopMenuAction action = new PopMenuAction(R.id.conversation_sticky_top).setActionResId(R.string.chat_top).setActionClickListener((index, data) -> mConversationLayout.setConversationTop(index, (ConversationInfo) data));
        conversationPopActions.add(action);
        action = new PopMenuAction(R.id.conversation_delete).setActionResId(R.string.chat_delete).setActionClickListener((index, data) -> mConversationLayout.deleteConversation(index, (ConversationInfo) data));
        conversationPopActions.add(action);
        // Cleared before refilling, so repeated calls never duplicate entries.
        mConversationPopActions.clear();
        mConversationPopActions.addAll(conversationPopActions);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the bus no longer calls onMessageEvent on this fragment.
        EventBus.getDefault().unregister(this);
    }

    private void showItemPopMenu(final int index, final ConversationInfo conversationInfo, float x, float y) {
        // Without actions no popup is built.
        if (mConversationPopActions.isEmpty()) {
            return;
        }
        View itemPop = View.inflate(getLifecycleActivity(), R.layout.pop_menu_layout, null);
        ListView conversationPopList = itemPop.findViewById(R.id.pop_menu_list);
        // The list position indexes mConversationPopActions directly, because the same list is the
        // adapter's data source.
        conversationPopList.setOnItemClickListener((parent, view, position, id) -> {
            PopMenuAction action = mConversationPopActions.get(position);
            if (action.getActionClickListener() != null) {
                action.getActionClickListener().onActionClick(index, conversationInfo);
            }
            mConversationPopWindow.dismiss();
        });
        //置顶聊天
        for (int i = 0; i < mConversationPopActions.size(); i++) {
            PopMenuAction action = mConversationPopActions.get(i);
            if (conversationInfo.isTop()) {
                if (action.getActionId() == R.id.conversation_sticky_top) {
                    action.setActionResId(R.string.quit_chat_top);
                }
            } else {
                if (action.getActionId() == R.id.conversation_sticky_top) {
                    action.setActionResId(R.string.chat_top);
                }
            }
        }

        PopDialogAdapter conversationPopAdapter = new PopDialogAdapter();
        conversationPopList.setAdapter(conversationPopAdapter);
        conversationPopAdapter.setDataSource(mConversationPopActions);
        mConversationPopWindow = PopWindowUtil.popupWindow(itemPop, mConversationLayout, (int) x, (int) y);
        // The popup closes by itself after 10000 ms (10 s) if no action was picked.
        mConversationLayout.postDelayed(() -> mConversationPopWindow.dismiss(), 10000);
    }


    private void startPopShow(View view, int position, ConversationInfo messageInfo) {
        // The popup's y is the vertical middle of the item, e.g. y 200 with height 80 gives 240.
        showItemPopMenu(position, messageInfo, view.getX(), view.getY() + view.getHeight() / 2.0F);

    }

    private void startChatActivity(ConversationInfo conversationInfo) {
        ChatInfo chatInfo = new ChatInfo(conversationInfo.getId(), conversationInfo.isGroup());
        chatInfo.setChatName(conversationInfo.getTitle());
        chatInfo.setConversationID(conversationInfo.getConversationId());
        chatInfo.setAtInfoList(conversationInfo.getGroupAtInfoList()); //Group chat @ information passed to chat page
        //系统消息特殊处理
        SharedPreferences xitongfile = getContext().getSharedPreferences("xitongfile", Context.MODE_PRIVATE);
        String xitongid = xitongfile.getString("xitongid", "");
        // A conversation whose id matches the stored system account id goes to the system messages
        // screen instead of a normal chat.
        if(chatInfo.getId().equals(xitongid)){
            // Marking as read is asynchronous and the screen opens without waiting. A failure is
            // only logged.
            V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), new V2TIMCallback() {
                @Override
                public void onError(int code, String desc) {
                    TUIKitLog.e(TAG, "addMessage() markC2CMessageAsRead failed, code = " +
                            code + ", desc = " + desc);
                }

                @Override
                public void onSuccess() {
                    TUIKitLog.i(TAG, "addMessage() markC2CMessageAsRead success");
                }
            });
            SystemMessagesActivity.start(getContext());
        }else{
            ChatActivity.start(getLifecycleActivity(), chatInfo);
        }
    }
}
