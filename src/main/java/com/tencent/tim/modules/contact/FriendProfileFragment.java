/*
 * Shows the profile of one contact or group, read from a ContactItemBean, and handles the actions
 * offered on that screen. newInstance stores the bean in the fragment arguments, onCreateView
 * finds the views, and initialize reads the bean back, wires the listeners and fills the screen
 * through bindProfileData and setBasicInfo. Taps go through onClick, which opens InputActivity for
 * edits, asks for confirmation before clearing records, and hands send and other rows to the
 * listener inherited from ProfileFragment. Mute and remark changes go to the IM SDK, and the shown
 * value is put back if the call fails.
 */
package com.tencent.tim.modules.contact;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.model.BaseResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.tim.R;
import com.tencent.tim.bean.InviterInfo;
import com.tencent.tim.component.dialog.CommonDialog;
import com.tencent.tim.component.eventbus.EventConstants;
import com.tencent.tim.component.eventbus.MessageEventHelper;
import com.tencent.tim.component.network.api.GroupAPI;
import com.tencent.tim.modules.chat.C2CChatManagerKit;
import com.tencent.tim.modules.conversation.ConversationManagerKit;
import com.tencent.tim.modules.input.InputActivity;
import com.tencent.tim.modules.input.InputExtras;
import com.tencent.tim.utils.TUIKitLog;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.LineControllerView;
import com.tencent.ui.view.TitleBarLayout;

import java.util.ArrayList;

public class FriendProfileFragment extends ProfileFragment implements View.OnClickListener {
    private TitleBarLayout mTitleBar;
    private SimpleDraweeView mAvatarView;
    private TextView mNickNameView;
    private TextView mIDView;
    private LineControllerView mSignView;
    private TextView mSendView;
    private LineControllerView mRemarkView;
    private LineControllerView mMomentsView;
    private LineControllerView mChatTopView;
    private LineControllerView mClearRecords;
    private LineControllerView mInviterView;
    private LineControllerView mBlockView;
    private LineControllerView mReportView;
    private View mDeleteView;
    private LineControllerView mMuteNotifications;
    /**
     * The profile being shown. It stays null when the fragment has no arguments, and then
     * initialize binds nothing and onClick ignores every tap.
     */
    private ContactItemBean mContactInfo;

    /**
     * The "content" key must match the key initialize reads, which casts the value back to
     * ContactItemBean.
     */
    public static FriendProfileFragment newInstance(ContactItemBean item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("content", item);

        FriendProfileFragment fragment = new FriendProfileFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_profile_friend, container, false);

        mTitleBar = rootView.findViewById(R.id.friend_profile_titlebar);
        mAvatarView = rootView.findViewById(R.id.friend_profile_avatar);
        mNickNameView = rootView.findViewById(R.id.friend_profile_name);
        mIDView = rootView.findViewById(R.id.friend_profile_id);
        mSignView = rootView.findViewById(R.id.friend_profile_sign);
        mRemarkView = rootView.findViewById(R.id.friend_profile_remark);
        mMomentsView = rootView.findViewById(R.id.friend_profile_moments);
        mChatTopView = rootView.findViewById(R.id.friend_profile_chat_to_top);
        mInviterView = rootView.findViewById(R.id.friend_profile_inviter_info);
        mBlockView = rootView.findViewById(R.id.friend_profile_blackList);
        mReportView = rootView.findViewById(R.id.friend_profile_report);
        mDeleteView = rootView.findViewById(R.id.friend_profile_delete_friend);
        mMuteNotifications = rootView.findViewById(R.id.friend_profile_mute_notifications);
        mClearRecords = rootView.findViewById(R.id.friend_profile_clear_records);
        mSendView = rootView.findViewById(R.id.friend_profile_btn_send);

        // initialize is called only after every view field is assigned, because it sets listeners
        // on them and reads from them.
        initialize();
        return rootView;
    }

    private void initialize() {
        // 返回
        mTitleBar.setOnLeftClickListener(view -> onBackPressed());
        // 信息栏
        mSignView.setOnClickListener(this);
        mRemarkView.setOnClickListener(this);
        mMomentsView.setOnClickListener(this);
        mClearRecords.setOnClickListener(this);
        mSendView.setOnClickListener(this);
        mBlockView.setOnClickListener(this);
        mReportView.setOnClickListener(this);
        mDeleteView.setOnClickListener(this);
        // Only changes made while the switch is pressed call the SDK, so setChecked in
        // bindProfileData and the revert in setMuteNotifications' onError do not send another
        // request.
        mMuteNotifications.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                setMuteNotifications(isChecked);
            }
        });

        if (getArguments() != null) {
            mContactInfo = (ContactItemBean) getArguments().getSerializable("content");
        }
        if (mContactInfo != null) {
            // 如果是群聊，显示群资料
            int titleRes = (mContactInfo.isGroup()) ? R.string.group_detail : R.string.profile_details;
            mTitleBar.setTitle(titleRes);

            loadInviterInfo(mContactInfo);
            bindProfileData();
        }
    }

    /**
     * Asks the server who brought this member into the group, but only when the item has a
     * non-empty group code. If the inviter's TX code equals the contact's own id, the row shows
     * the self-applied text. Otherwise it shows the inviter's nickname.
     */
    private void loadInviterInfo(ContactItemBean item) {
        String groupCode = item.getGroupTXCode();

        if (TextUtils.isEmpty(groupCode)) {
            return;
        }

        GroupAPI.requestInviterInfo(groupCode, item.getId(), new SimpleCallBack<BaseResult<InviterInfo>>() {
            @Override
            public void onSuccess(BaseResult<InviterInfo> result) {
                super.onSuccess(result);
                // The response arrives asynchronously, so the row is changed only when there is
                // data and isUnsafe() returns false.
                if (result.data == null || isUnsafe()) {
                    return;
                }
                InviterInfo inviterInfo = result.data;
                mInviterView.setVisibility(View.VISIBLE);
                if (TextUtils.equals(mContactInfo.getId(), inviterInfo.getTXCode())) {
                    mInviterView.setContentText(getString(R.string.group_self_applied));
                } else {
                    mInviterView.setContentText(getString(R.string.group_invited_by, inviterInfo.getNickname()));
                }
            }
        });
    }

    /**
     * Chooses what to show from two flags. The send button reads "send message" for a friend,
     * "apply to join" for a group that is not a friend, and "apply to be friends" for anyone else.
     * Remark, moments, delete and mute rows appear only for a friend who is not a group. Pinning
     * and clearing records appear for any friend, group or not.
     */
    private void bindProfileData() {
        if (mContactInfo == null) {
            return;
        }

        boolean isFriend = mContactInfo.isFriend();
        boolean isGroup = mContactInfo.isGroup();

        Resources resources = getResources();

        mIDView.setVisibility(View.VISIBLE);
        mSendView.setVisibility(View.VISIBLE);
        if (isFriend) {
            mSendView.setText(R.string.send_message);
        } else {
            if (isGroup) {
                mSendView.setText(R.string.group_apply_joint);
            } else {
                mSendView.setText(R.string.profile_apply_to_be_friends);
            }
        }
        String none = resources.getString(R.string.none);

        // 个性签名（群公告）
        if (isGroup) {
            mSignView.setTitleText(R.string.group_notice);
        } else {
            mSignView.setTitleText(R.string.self_signature);
        }
        // An empty signature or group notice is shown as the "none" text instead of a blank
        // subtitle.
        if (TextUtils.isEmpty(mContactInfo.getSignature())) {
            mSignView.setSubtitleText(none);
        } else {
            mSignView.setSubtitleText(mContactInfo.getSignature());
        }

        // 对于好友
        if (isFriend && !isGroup) {
            // 备注
            mRemarkView.setVisibility(View.VISIBLE);
            // An empty remark shows "none", so the row never looks blank.
            String remark = TextUtils.isEmpty(mContactInfo.getRemark()) ? none : mContactInfo.getRemark();

            mRemarkView.setContentText(remark);
            // 朋友圈
            mMomentsView.setVisibility(View.VISIBLE);
            // 删除好友
            mDeleteView.setVisibility(View.VISIBLE);
            // 消息免打扰
            mMuteNotifications.setVisibility(View.VISIBLE);
            mMuteNotifications.setChecked(mContactInfo.isMuted());
        } else {
            mRemarkView.setVisibility(View.GONE);
            mMomentsView.setVisibility(View.GONE);
            mDeleteView.setVisibility(View.GONE);
            mMuteNotifications.setVisibility(View.GONE);
        }

        if (isFriend) {
            // 会话置顶
            String conversationId = mContactInfo.getId();

            mChatTopView.setVisibility(View.VISIBLE);
            // The switch is set from the stored pin state before the listener is attached, so this
            // first sync does not call setConversationTop. Every toggle after that updates the pin
            // for this conversation id.
            mChatTopView.setChecked(ConversationManagerKit.getInstance().isTopConversation(conversationId));
            mChatTopView.setOnCheckedChangeListener((buttonView, b) -> ConversationManagerKit.getInstance()
                    .setConversationTop(conversationId, b));
        } else {
            mChatTopView.setVisibility(View.GONE);
        }

        // 清空聊天记录
        if (isFriend) {
            mClearRecords.setVisibility(View.VISIBLE);
        } else {
            mClearRecords.setVisibility(View.GONE);
        }

        setBasicInfo(mContactInfo);
    }

    /**
     * Uses the user code as the nickname when none is set, and always formats it into the ID line.
     * An empty avatar URL leaves the avatar view unchanged.
     */
    private void setBasicInfo(ContactItemBean info) {
        String idCode = info.getUserCode();

        if (TextUtils.isEmpty(info.getNickname())) {
            mNickNameView.setText(idCode);
        } else {
            mNickNameView.setText(info.getNickname());
        }
        String code = getString(R.string.id_code_format, idCode);
        mIDView.setText(code);
        if (!TextUtils.isEmpty(info.getAvatarurl())) {
            mAvatarView.setImageURI(info.getAvatarurl());
        }
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = ensureActivity();

        // Taps do nothing without a contact or a host activity, because every branch needs one or
        // both.
        if (mContactInfo == null || activity == null) {
            return;
        }

        int viewId = v.getId();

        if (viewId == R.id.friend_profile_btn_send) {
            // 发送消息
            if (mOnItemActionsListener != null) {
                // The listener gets the tapped view and the contact, with position fixed at 0.
                mOnItemActionsListener.onItemClick(v, mContactInfo, 0);
            }
        } else if (viewId == R.id.friend_profile_sign) {
            // 个性签名（群公告）
            InputExtras extras = InputExtras
                    .startPresentation()
                    .setLines(2)
                    .setTitle(R.string.self_signature)
                    .setContent(mContactInfo.getSignature());

            // Opens the input screen with the current signature and no result callback, so nothing
            // here saves an edit.
            InputActivity.start(activity, extras, null);
        } else if (viewId == R.id.friend_profile_remark) {
            // 好友备注编辑
            InputExtras extras = InputExtras
                    .startModification()
                    .setLines(1)
                    .setTitle(R.string.profile_remark_edit)
                    .setContent(mContactInfo.getRemark())
                    .setHint(R.string.input_hint_alias)
                    .setLimit(20);

            // The row shows the new text at once, before the server confirms it.
            // onUpdateFriendRemark puts the old remark back if the update fails.
            InputActivity.start(activity, extras, (input) -> {
                mRemarkView.setContentText(input);
                onUpdateFriendRemark(mContactInfo, input);
            });
        } else if (viewId == R.id.friend_profile_clear_records) {
            // 清空聊天记录
            new CommonDialog.Builder(activity)
                    .setMessage(R.string.msg_clear_chat_records)
                    .setCommonButtonListener((dialog, which) -> {
                        // Only the positive button clears anything, and any other button just
                        // closes the dialog.
                        if (which != DialogInterface.BUTTON_POSITIVE) {
                            return;
                        }
                        // Deletes the local conversation for this id, posts CODE_CLEAR_RECORD with
                        // the same id, shows a success toast and then calls onForceExit on the C2C
                        // chat manager.
                        ConversationManagerKit.getInstance().deleteConversation(mContactInfo.getId(), false);
                        MessageEventHelper.sendEvent(EventConstants.CODE_CLEAR_RECORD, mContactInfo.getId());
                        ToastUtil.toastLongMessage(R.string.msg_clear_records_success);

                        C2CChatManagerKit.getInstance().onForceExit();
                    })
                    .create()
                    .show();
        } else { // 其他默认功能全部响应点击事件
            if (mOnItemActionsListener != null) {
                mOnItemActionsListener.onItemClick(v, mContactInfo, 0);
            }
        }
    }

    /**
     * 设置免打扰
     *
     * @param enable true : 开启免打扰, false : 解除免打扰
     */
    private void setMuteNotifications(boolean enable) {
        // 2: 接收消息但不提醒, 0: 正常接收消息
        int opt = enable ? 2 : 0;
        // The SDK takes a list of user ids, so one is built holding just this contact.
        ArrayList<String> userIdList = new ArrayList<>();

        userIdList.add(mContactInfo.getId());
        V2TIMManager.getMessageManager().setC2CReceiveMessageOpt(userIdList, opt, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                ToastUtil.toastLongMessage(R.string.msg_action_success);
            }

            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "setC2CReceiveMessageOpt failed, code: " + code + "|desc: " + desc);
                ToastUtil.toastLongMessage(R.string.action_failed);
                // On failure the switch goes back to its state before the tap. This does not call
                // the SDK again, because the switch is not pressed.
                mMuteNotifications.setChecked(!enable);
            }
        });
    }

    /**
     * Sends the new remark to the friendship manager. The bean's remark is updated only on
     * success, so on error it still holds the old value, which is used to restore the row, or
     * "none" when it is empty. CODE_EDIT_FINISHED is posted with true or false in both cases.
     */
    private void onUpdateFriendRemark(ContactItemBean info, String remark) {
        V2TIMFriendInfo friendInfo = new V2TIMFriendInfo();

        friendInfo.setUserID(info.getId());
        friendInfo.setFriendRemark(remark);
        V2TIMManager.getFriendshipManager().setFriendInfo(friendInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                info.setRemark(remark);
                MessageEventHelper.sendEvent(EventConstants.CODE_EDIT_FINISHED, true);
                ToastUtil.toastLongMessage(R.string.msg_modify_success);
            }

            @Override
            public void onError(int code, String desc) {
                MessageEventHelper.sendEvent(EventConstants.CODE_EDIT_FINISHED, false);
                ToastUtil.toastLongMessage(R.string.action_failed);
                // The event and toast are always sent, but the view is touched only when
                // isUnsafe() returns false.
                if (!isUnsafe()) {
                    mRemarkView.setContentText(TextUtils.isEmpty(info.getRemark()) ? getString(R.string.none) : info.getRemark());
                }
            }
        });
    }
}
