/*
 * Hosts one chat screen: it reads a ChatInfo from the fragment arguments, sets up the ChatLayout
 * with custom input actions, a title bar and click handlers, then loads either group or friend
 * details plus the message history. Friend details arrive through the mContactData LiveData, which
 * drives the title and the friend flag. Group details replace mGroupInfo and are pushed to the
 * chat manager. Taps on custom messages lead to red packet dialogs, transfer details or profile
 * screens, and a server check decides whether an unopened packet can be opened. initView must run
 * before loadData, because loading writes into mChatLayout.
 */
package com.evberen.hotwheat.ui.modules.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.StringResult;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseFragment;
import com.evberen.hotwheat.ui.dialog.AvatarOperatDialog;
import com.evberen.hotwheat.ui.modules.contact.ProfileActivity;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.tim.bean.CustomMessageBean;
import com.tencent.tim.component.account.AccountManager;
import com.tencent.tim.component.error.UIKitCallBackImpl;
import com.tencent.tim.component.media.AudioPlayer;
import com.tencent.tim.component.network.api.ConfigAPI;
import com.tencent.tim.component.network.source.UserProfileSource;
import com.tencent.tim.modules.chat.C2CChatManagerKit;
import com.tencent.tim.modules.chat.ChatLayout;
import com.tencent.tim.modules.chat.GroupChatManagerKit;
import com.tencent.tim.modules.chat.base.ChatInfo;
import com.tencent.tim.modules.chat.base.ChatManagerKit;
import com.tencent.tim.modules.chat.layout.input.InputLayout;
import com.tencent.tim.modules.chat.layout.message.MessageLayout;
import com.tencent.tim.modules.contact.ContactItemBean;
import com.tencent.tim.modules.group.info.GroupInfo;
import com.tencent.tim.modules.group.info.GroupInfoActivity;
import com.tencent.tim.modules.group.info.StartGroupMemberSelectActivity;
import com.tencent.tim.modules.group.manage.GroupRepository;
import com.tencent.tim.modules.message.MessageInfo;
import com.tencent.tim.utils.StringUtil;
import com.tencent.tim.utils.TUIKitLog;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.TitleBarLayout;

import java.util.List;

public class ChatFragment extends BaseFragment implements MessageLayout.OnItemClickListener, GroupChatManagerKit.GroupNotifyHandler {
    private ChatLayout mChatLayout;
    private ChatInfo mChatInfo;
    /**
     * Holds the peer's profile once loadFriendInfo subscribes a UserProfileSource to it. It stays
     * empty for group chats, so getContactInfo falls back to a contact built from mChatInfo.
     */
    private final MutableLiveData<ContactItemBean> mContactData = new MutableLiveData<>();
    /**
     * Copied from mChatInfo in onCreate; it stays false when the arguments or the chat info are
     * missing.
     */
    private boolean isGroup = false;
    /**
     * Starts as a placeholder in loadGroupInfo and is replaced by the loaded group. While it is
     * null, the title bar's right button opens the profile screen instead of group info.
     */
    private GroupInfo mGroupInfo;

    public ChatFragment() {
        super(R.layout.fragment_chat);
    }

    /**
     * The arguments must carry a serialized ChatInfo under "extra_chat_info", which onCreate
     * reads.
     */
    public static ChatFragment newInstance(Bundle arguments) {
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        this.mChatInfo = (ChatInfo) bundle.getSerializable("extra_chat_info");
        if (this.mChatInfo == null) {
            return;
        }
        this.isGroup = mChatInfo.isGroup();
    }

    @Override
    protected void initView(View root) {
        //会话界面
        mChatLayout = root.findViewById(R.id.chat_layout);
        //加载默认会话页面的配置
        mChatLayout.initDefault();
        //传入会话信息
        mChatLayout.setChatInfo(mChatInfo);
        // Runs after setChatInfo because the action callbacks read the chat ID and type back from
        // mChatLayout.getChatInfo().
        customizeChatLayout();
        initEvent();
        //更新at 信息条
        updateAtInfoLayout();
        // For this kind of chat the input box is pre-filled with the message text carried in the
        // chat info.
        if (mChatInfo.isKf()) {
            mChatLayout.getInputLayout().getInputText().setText(mChatInfo.getmChatMsg());
        }
    }

    private void customizeChatLayout() {
        // The helper only adds the input panel entries. Each entry calls back into the listener
        // below, which opens the matching activity with this chat's data.
        ChatLayoutHelper helper = new ChatLayoutHelper(getLifecycleActivity());
        helper.setOnCustomActionListener(new ChatLayoutHelper.OnCustomActionListener() {
            @Override
            public void onSendPacket() {
                SendPacketActivity.start(getLifecycleActivity(), mChatLayout.getChatInfo().getId(), mChatLayout.getChatInfo().getType());
            }

            @Override
            public void onSendPacketEx() {
                SendPacketActivity.startEx(getLifecycleActivity(), mChatLayout.getChatInfo().getId(), null, null);
            }

            @Override
            public void onSendNameCard() {
                SendNameCardActivity.start(getLifecycleActivity(), mChatInfo);
            }

            @Override
            public void onTransferCash() {
                ContactItemBean contact = getContactInfo();
                TransferCashActivity.start(getLifecycleActivity(), contact);
            }
        });
        helper.customizeChatLayout(mChatLayout);
    }

    /**
     * Prefers the loaded profile. Before it arrives, or in a group chat, it builds a minimal
     * contact from the chat ID, name and group flag, so callers never get null.
     */
    private ContactItemBean getContactInfo() {
        ContactItemBean contact = mContactData.getValue();
        if (contact == null) {
            contact = new ContactItemBean(mChatInfo.getId())
                    .setNickname(mChatInfo.getChatName()).setGroup(mChatInfo.isGroup());
        }
        return contact;
    }

    private void initEvent() {
        TitleBarLayout titleBar = mChatLayout.getTitleBar();
        titleBar.setOnRightClickListener(v -> {
            // Group info opens only after loadGroupInfo has created mGroupInfo; before that, even
            // a group chat falls through to the profile screen.
            if (isGroup && mGroupInfo != null) {
                GroupInfoActivity.start(getContext(), mGroupInfo);
            } else {
                ProfileActivity.start(getLifecycleActivity(), getContactInfo(), 1);
            }
        });
        mChatLayout.getMessageLayout().setOnItemClickListener(this);
        mChatLayout.getInputLayout().setStartActivityListener(new InputLayout.onStartActivityListener() {
            @Override
            public void onStartGroupMemberSelectActivity() {
                // The member picker gets a fresh GroupInfo holding just the ID and name, so it
                // does not depend on mGroupInfo having loaded.
                GroupInfo groupInfo = new GroupInfo(mChatInfo.getId());
                groupInfo.setChatName(mChatInfo.getChatName());
                StartGroupMemberSelectActivity.startForResult(getLifecycleActivity(), groupInfo);
            }

            @Override
            public boolean handleStartGroupLiveActivity() {
                return true;
            }
        });
        ChatManagerKit manager = mChatLayout.getChatManager();
        // Registers this fragment for manager notifications so that onGroupNameChanged and
        // onForceExit receive them; the same handler object is given to either manager type.
        if (manager instanceof GroupChatManagerKit) {
            ((GroupChatManagerKit) manager).setGroupHandler(this);
        } else if (manager instanceof C2CChatManagerKit) {
            ((C2CChatManagerKit) manager).setC2CNotifyHandler(this);
        }
        // Observing with the fragment as owner ties updates to its lifecycle. Each profile update
        // sets the title to the alias or name and tells the layout whether the peer is a friend.
        mContactData.observe(this, bean -> {
            if (bean == null) {
                return;
            }
            String name = bean.getAliasOrName();
            mChatLayout.getTitleBar().setTitle(name, TitleBarLayout.POSITION.MIDDLE);
            mChatLayout.setFriend(bean.isFriend());
        });
    }

    @Override
    protected void loadData() {
        ChatInfo chatInfo = mChatInfo;
        if (chatInfo == null) {
            return;
        }
        // Profile or group details load asynchronously and do not hold back the history request
        // below.
        if (isGroup) {
            loadGroupInfo(chatInfo);
        } else {
            loadFriendInfo(chatInfo);
        }
        mChatLayout.setLoadMore(true);
        mChatLayout.loadMessages();
    }

    private void loadFriendInfo(ChatInfo chatInfo) {
        UserProfileSource source = new UserProfileSource(chatInfo.getId(), false);
        source.subscribe(mContactData);
    }

    private void loadGroupInfo(ChatInfo chatInfo) {
        // The placeholder is set on the chat manager at once, so the manager has current chat info
        // before the network reply. A repeated call keeps the existing object instead of creating
        // another.
        if (mGroupInfo == null) {
            mGroupInfo = new GroupInfo(chatInfo.getId());
            mGroupInfo.setChatName(chatInfo.getChatName());
            mGroupInfo.setConversationID(chatInfo.getConversationID());
            //set group current chat info
            mChatLayout.getChatManager().setCurrentChatInfo(mGroupInfo);
        }

        GroupRepository.instance().loadGroupBaseInfo(chatInfo.getId(), new UIKitCallBackImpl<GroupInfo>() {
            @Override
            public void onSuccess(GroupInfo groupInfo) {
                mGroupInfo = groupInfo;
                // The loaded object gets the conversation ID copied from the chat info before it
                // replaces the placeholder on the manager.
                mGroupInfo.setConversationID(chatInfo.getConversationID());
                // The title shows the name and a count, e.g. "Team(12)" when getMemberCount() is
                // 12. A count of 0 falls back to the size of the loaded member list.
                if (mGroupInfo.getMemberCount() > 0) {
                    mChatLayout.getTitleBar().setTitle(groupInfo.getGroupName() + "(" + mGroupInfo.getMemberCount() + ")", TitleBarLayout.POSITION.MIDDLE);
                } else {
                    mChatLayout.getTitleBar().setTitle(groupInfo.getGroupName() + "(" + mGroupInfo.getMemberInfos().size() + ")", TitleBarLayout.POSITION.MIDDLE);
                }

                //set group current chat info
                mChatLayout.getChatManager().setCurrentChatInfo(mGroupInfo);
            }
        });
    }

    @Override
    protected void lazyLoad(boolean delayLoading) {
        // When loading was deferred and the fragment is now visible, data loads here directly;
        // every other case goes to the base class.
        if (delayLoading && isVisibleToUser()) {
            loadData();
            return;
        }
        super.lazyLoad(delayLoading);
    }

    /**
     * The at-bar reflects the mentions recorded in the chat info, and tapping it only hides it.
     */
    private void updateAtInfoLayout() {
        List<V2TIMGroupAtInfo> atInfoList = mChatInfo.getAtInfoList();
        int atInfoState = getAtInfoType(atInfoList);
        TextView atInfoLayout = mChatLayout.getAtInfoLayout();
        // States 1, 2 and 3 come from getAtInfoType; 0 or any other value hides the bar.
        switch (atInfoState) {
            case 1:
                atInfoLayout.setVisibility(View.VISIBLE);
                atInfoLayout.setText(getString(R.string.ui_at_me));
                break;
            case 2:
                atInfoLayout.setVisibility(View.VISIBLE);
                atInfoLayout.setText(getString(R.string.ui_at_all));
                break;
            case 3:
                atInfoLayout.setVisibility(View.VISIBLE);
                atInfoLayout.setText(getString(R.string.ui_at_all_me));
                break;
            default:
                atInfoLayout.setVisibility(View.GONE);
                break;
        }
        atInfoLayout.setOnClickListener(v -> v.setVisibility(View.GONE));
    }

    /**
     * Collapses all mentions into two flags, "me" and "all". Example: one AT_ME entry plus one
     * AT_ALL entry sets both flags and gives 3. A single AT_ALL_AT_ME entry also gives 3, and an
     * empty or null list gives 0.
     */
    private int getAtInfoType(List<V2TIMGroupAtInfo> atInfoList) {
        if (atInfoList == null || atInfoList.isEmpty()) {
            return 0;
        }
        boolean isAtme = false;
        boolean istAll = false;
        for (V2TIMGroupAtInfo v2TIMGroupAtInfo : atInfoList) {
            if (v2TIMGroupAtInfo.getAtType() == V2TIMGroupAtInfo.V2TIM_AT_ME) {
                isAtme = true;
                continue;
            }
            if (v2TIMGroupAtInfo.getAtType() == V2TIMGroupAtInfo.V2TIM_AT_ALL) {
                istAll = true;
                continue;
            }
            if (v2TIMGroupAtInfo.getAtType() == V2TIMGroupAtInfo.V2TIM_AT_ALL_AT_ME) {
                isAtme = true;
                istAll = true;
            }
        }
        int atInfoType = 0;
        if (istAll && isAtme) {
            atInfoType = 3;
        } else if (istAll) {
            atInfoType = 2;
        } else if (isAtme) {
            atInfoType = 1;
        }
        return atInfoType;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Only results with request code 1025 and RESULT_OK are used. MemberSelectActivity starts
        // with that code and returns the chosen names and IDs under these two keys, which are
        // inserted into the input as a mention.
        if (requestCode == 1025 && resultCode == Activity.RESULT_OK) {
            String result_id = data.getStringExtra("user_id_select");
            String result_name = data.getStringExtra("user_namecard_select");
            mChatLayout.getInputLayout().updateInputText(result_name, result_id, false);
        }
    }

    @Override
    public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
        mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
    }

    @Override
    public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
        FragmentActivity activity = ensureActivity();
        // Own messages are ignored here, and a missing activity also stops the call because the
        // profile screen needs it.
        if (messageInfo == null || messageInfo.isSelf() || activity == null) {
            return;
        }
        ContactItemBean bean = new ContactItemBean(messageInfo.getFromUser());
        // The profile screen gets source type 1 for one-to-one messages and 5 for group messages.
        // Group messages also pass the group ID when the SDK message is present.
        int sourceType = 1;
        if (messageInfo.isGroup()) {
            sourceType = 5;
            V2TIMMessage message = messageInfo.getTimMessage();
            if (message != null) {
                String groupID = message.getGroupID();
                bean.setGroupTXCode(groupID);
            }
        }
        ProfileActivity.start(activity, bean, sourceType);
    }

    @Override
    public boolean onUserIconLongClick(View view, int position, MessageInfo messageInfo) {
        FragmentActivity activity = ensureActivity();
        if (activity == null) {
            return false;
        }
        // Returns true without acting in non-group chats and for own messages, so the long press
        // is still consumed; only a missing activity returns false.
        if (mChatInfo == null || !mChatInfo.isGroup() || messageInfo == null || messageInfo.isSelf()) {
            return true;
        }
        mChatLayout.getInputLayout().hideSoftInput();
        //可选中消息列表的单聊和群聊会话单击头像可@和弹出用户资料编辑面板
        AvatarOperatDialog avatarOperatDialog = new AvatarOperatDialog(activity);
        avatarOperatDialog.setParams(messageInfo).setChatLayout(mChatLayout);
        avatarOperatDialog.show();
        String fromUser = messageInfo.getFromUser();
        String name = messageInfo.getAliasOrName();
        // Inserts a mention of the sender, showing the name with the user ID attached, then opens
        // the keyboard. Disallowing intercept asks the message list's parents not to take its
        // touch events meanwhile.
        mChatLayout.getInputLayout().updateInputText(name, fromUser, true);
        mChatLayout.getMessageLayout().requestDisallowInterceptTouchEvent(true);
        mChatLayout.getInputLayout().showSoftInput();
        return true;
    }

    @Override
    public void onMessageOnClick(View view, int position, MessageInfo messageInfo) {
        // Only custom messages react to a tap; plain messages return here.
        if (messageInfo == null || messageInfo.getCustomMessage() == null) {
            return;
        }
        FragmentActivity ctx = ensureActivity();
        if (ctx == null) {
            return;
        }
        CustomMessageBean redPacket = messageInfo.getCustomMessage();
        boolean isPacket = ("1".equals(redPacket.getMsgType())
                || "8".equals(redPacket.getMsgType()));//是否为红包 普通红包或专属红包
        TUIKitLog.i(TAG, "onMessageOnClick, isGroup:" + messageInfo.isGroup() + "===" + messageInfo.getExtra());
        // A packet counts as expired only if it carries a positive deadline that has passed. E.g.
        // deadline 1000 and current time 2000 gives true, while a deadline of 0 never expires.
        boolean isTimeOut = (redPacket.getDateTime() > 0L) ? ((System.currentTimeMillis() > redPacket.getDateTime())) : false;
        if(isPacket){
            // The order matters. Own one-to-one packets go to details before any expiry check,
            // expired packets then show the dialog with customInt 2, and only untouched ones
            // (customInt 0) may query the server.
            if(messageInfo.isSelf() && !messageInfo.isGroup()){ //自己发普通红包，跳转自己红包详情
                jumpToRedPackDetail(messageInfo);
                return;
            }
            if(isTimeOut){ //已过期
                messageInfo.setCustomInt(2);
                showPacketDialog(messageInfo, position);
                return;
            }
            if(messageInfo.getCustomInt() == 0){ //未点击确认，未点击领取 未读状态
                String myCode = AccountManager.instance().getTXCode();
                if("8".equals(redPacket.getMsgType())
                        && !TextUtils.equals(myCode, redPacket.getReceiverTxCode())){
                    //专属红包 非自己收到的红包，直接跳详情页
                    jumpToRedPackDetail(messageInfo);
                }else{ //请求后台 查询是否可点开
                    loadPackState(messageInfo, position);
                }
            }else{  //非未读状态
                jumpToRedPackDetail(messageInfo);
            }
        }else if("6".equals(redPacket.getMsgType())){
            // For this type the tap opens the transfer details with the custom message bean.
            TransferInfoActivity.start(ctx, redPacket);
        }else if("2".equals(redPacket.getMsgType())
                || "7".equals(redPacket.getMsgType())){
            // These two types skip the server check: expired ones show the dialog, and the rest go
            // straight to details.
            if(isTimeOut){ //已过期
                messageInfo.setCustomInt(2);
                showPacketDialog(messageInfo, position);
            }else{
                jumpToRedPackDetail(messageInfo);
            }
        }else if("10".equals(redPacket.getMsgType()) //普通或群名片消息
            || "12".equals(redPacket.getMsgType())){
            // The name card's code opens a profile through a one-to-one ChatInfo with source type
            // 1.
            ChatInfo chatInfo = new ChatInfo(redPacket.getCardTxCode(), false);
            ProfileActivity.start(ctx, chatInfo, 1);
        }
    }

    /**
     * 弹出红包弹框
     * @param messageInfo
     */
    private void showPacketDialog(final MessageInfo messageInfo, final int pos) {
        FragmentActivity ctx = ensureActivity();
        if (ctx == null) {
            return;
        }
        // When the dialog closes it may open details, then refreshes row pos so the item redraws
        // with any updated customInt. Errors from the refresh are printed and ignored.
        RedPacketDialog dialog = new RedPacketDialog(ctx, messageInfo);
        dialog.setOnCloseListener((goDetailPage, needUpdateStats) -> {
            if(goDetailPage){
                jumpToRedPackDetail(messageInfo);
            }
            try{
                RecyclerView.Adapter adapter = mChatLayout.getAdapter();
                if(adapter != null){
                    adapter.notifyItemChanged(pos);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });
        dialog.show();
    }

    /**
     * 跳转到红包详情页
     * @param messageInfo
     */
    private void jumpToRedPackDetail(MessageInfo messageInfo) {
        FragmentActivity activity = ensureActivity();
        if (activity == null) {
            return;
        }
        CustomMessageBean packet = messageInfo.getCustomMessage();
        int type;
        // Detail type is 3 for message type "8", otherwise 2 in groups and 1 in one-to-one chats.
        // The group ID is passed only once mGroupInfo exists and is null before that.
        if("8".equals(packet.getMsgType())){
            type = 3;
        } else if (messageInfo.isGroup()) {
            type = 2;
        } else {
            type = 1;
        }
        String groupCode = mGroupInfo != null ? mGroupInfo.getGroupId() : null;
        RedPacketDetailActivity.start(activity, packet.getId(), type, groupCode);
    }

    private void loadPackState(MessageInfo info, final int pos) {
        // A loading indicator shows until either callback hides it.
        showLoading();
        ConfigAPI.getPacketState(info.getCustomMessage(), new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
                ToastUtil.toastLongMessage(R.string.msg_network_error);
            }

            @Override
            public void onSuccess(StringResult t) {
                super.onSuccess(t);
                hideLoading();
                CustomMessageBean packet = info.getCustomMessage();
                boolean isZSPacket = "8".equals(packet.getMsgType());
                int state = 0;
                try {
                    // Message type "8" reads the "zsstate" field and other types read "state". If
                    // reading or parsing throws, state stays 0.
                    String stateStr = isZSPacket?t.getCustomInfo("zsstate"):t.getCustomInfo("state");
                    state = StringUtil.parseInt(stateStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With a successful reply and a state of 0 or more, states 1 and 4 open the packet
                // dialog. Any other value marks the message read (customInt 1) and opens details;
                // e.g. "3" leads to details and "4" to the dialog. A failed reply or a negative
                // state only toasts the server message, when there is one.
                if (t.isSuccess() && state >= 0) {
                    if (state != 1 && state != 4) {
                        //置为已读状态，下次直接跳转到详情
                        info.setCustomInt(1);
                        jumpToRedPackDetail(info);
                    } else {
                        showPacketDialog(info, pos);
                    }
                    try {
                        // Both branches then refresh the row so that it reflects the new state.
                        RecyclerView.Adapter adapter = mChatLayout.getMessageLayout().getAdapter();
                        if(adapter != null){
                            adapter.notifyItemChanged(pos);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!TextUtils.isEmpty(t.msg)) {
                    ToastUtil.toastLongMessage(t.msg);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice playback when the screen leaves the foreground.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onDestroy() {
        // mChatLayout is only set in initView, hence the check before ending the chat session.
        if (mChatLayout != null) {
            mChatLayout.exitChat();
        }
        super.onDestroy();
    }

    @Override
    public void onGroupNameChanged(String newName) {
        // Keeps the title in sync when the manager reports a group rename; the member count shown
        // earlier is dropped.
        mChatLayout.getTitleBar().setTitle(newName, TitleBarLayout.POSITION.MIDDLE);
    }

    @Override
    public void onForceExit() {
        FragmentActivity activity = ensureActivity();
        if (activity == null) {
            return;
        }
        // A forced exit leaves the chat as if back were pressed.
        activity.onBackPressed();
    }
}
