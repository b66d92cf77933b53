/*
 * Shows and edits the settings of one group chat. init inflates the layout, wires the click and
 * switch listeners and creates a GroupInfoPresenter that sends every change. setGroupInfo must be
 * called before anything else: it fills each row, gives the same GroupInfo to the presenter, and
 * shows or hides controls by the member's role. Text edits open InputActivity. The row shows the
 * returned text at once while the presenter sends it, and the presenter reports back through
 * onGroupInfoModified. Clearing records, leaving and dissolving each wait for the positive button
 * of a confirmation dialog.
 */
package com.tencent.tim.modules.group.info;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.kommon.extensions.ContextExtKt;
import com.dalnoza.kommon.extensions.ViewGroupExtKt;
import com.dalnoza.kommon.tools.ContextsKt;
import com.dalnoza.widgets.SimpleItemDecoration;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.tim.R;
import com.tencent.tim.component.dialog.CommonDialog;
import com.tencent.tim.component.dialog.ReportDialog;
import com.tencent.tim.component.eventbus.MessageEvent;
import com.tencent.tim.component.media.MatisseHelper;
import com.tencent.tim.component.router.RouteDistributor;
import com.tencent.tim.modules.chat.GroupChatManagerKit;
import com.tencent.tim.modules.group.interfaces.IGroupMemberLayout;
import com.tencent.tim.modules.group.manage.GroupManagementActivity;
import com.tencent.tim.modules.group.member.IGroupMemberRouter;
import com.tencent.tim.modules.input.InputActivity;
import com.tencent.tim.modules.input.InputExtras;
import com.tencent.tim.utils.TUIKitLog;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.LineControllerView;
import com.tencent.ui.view.TitleBarLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for its own rows, so all row clicks meet in onClick and are told
 * apart by view id.
 */
public class GroupInfoLayout extends LinearLayout implements View.OnClickListener, IGroupMemberLayout {

    private static final String TAG = "GroupInfoLayout";
    /**
     * Copied from mGroupInfo in setGroupInfo and passed to every presenter request started from
     * onClick.
     */
    private String mGroupId;
    private GroupInfo mGroupInfo;
    private TitleBarLayout mTitleBar;

    private TextView mTvMemberCount;
    private GroupMemberAdapter mMemberAdapter;

    private Group mEditGroup;
    private SimpleDraweeView mGroupAvatar;

    private LineControllerView mGroupNameView;
    private LineControllerView mGroupCodeView;
    private LineControllerView mGroupNoticeMemberBar;
    private LineControllerView mGroupIntro;
    private LineControllerView mGroupNotice;
    private LineControllerView mNickView;
    private LineControllerView mTopSwitchView;
    private LineControllerView mMuteNotifications;
    private TextView mDissolveButton;
    private TextView mExitButton;

    private GroupInfoPresenter mPresenter;

    /**
     * Set by setRouter; while it is null, a click on the member bar does nothing.
     */
    private IGroupMemberRouter mMemberPreviewListener;

    public GroupInfoLayout(Context context) {
        this(context, null);
    }

    public GroupInfoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from the constructor, so every view field is set before any other method can use it.
     * The presenter is created last and keeps this layout for its callbacks.
     */
    private void init() {
        inflate(getContext(), R.layout.group_info_layout, this);

        mTitleBar = findViewById(R.id.group_info_title_bar);

        RelativeLayout memberView = findViewById(R.id.group_member_bar);
        mTvMemberCount = findViewById(R.id.group_member_count);
        memberView.setOnClickListener(this);

        RecyclerView memberList = findViewById(R.id.group_members);
        SimpleItemDecoration decoration = new SimpleItemDecoration(ContextsKt.dimen(R.dimen.dp_18), 0, false);

        ViewGroupExtKt.setItemDecoration(memberList, decoration);

        // Kept in a field so that setGroupInfo can give it the members and setRouter can give it
        // the listener.
        memberList.setAdapter(mMemberAdapter = new GroupMemberAdapter());

        mGroupNameView = findViewById(R.id.group_info_name);
        mGroupNameView.setOnClickListener(this);

        mGroupCodeView = findViewById(R.id.group_info_code);

        mGroupAvatar = findViewById(R.id.group_info_avatar);
        mEditGroup = findViewById(R.id.group_info_edit_group);

        findViewById(R.id.group_info_avatar_layout).setOnClickListener(this);

        mGroupIntro = findViewById(R.id.group_info_introduction);
        mGroupIntro.setOnClickListener(this);

        mGroupNotice = findViewById(R.id.group_info_notice);
        mGroupNotice.setOnClickListener(this);

        mGroupNoticeMemberBar = findViewById(R.id.group_manage_bar);
        mGroupNoticeMemberBar.setOnClickListener(this);

        LineControllerView qrcode = findViewById(R.id.group_qr_code);
        qrcode.setOnClickListener(this);

        LineControllerView clearRecords = findViewById(R.id.group_clear_records);
        clearRecords.setOnClickListener(this);

        mNickView = findViewById(R.id.self_nickname_bar);
        mNickView.setOnClickListener(this);

        mTopSwitchView = findViewById(R.id.chat_to_top_switch);
        // isPressed is true only for a user's touch. Because of this, the setChecked call in
        // setGroupInfo does not send the pin state back through the presenter.
        mTopSwitchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                mPresenter.setTopConversation(isChecked);
            }
        });

        mMuteNotifications = findViewById(R.id.chat_mute_notifications);
        // The same touch check applies here: filling the switch from GroupInfo must not change the
        // group's receive option.
        mMuteNotifications.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                mPresenter.setMuteNotifications(isChecked);
            }
        });

        LineControllerView reportView = findViewById(R.id.group_report_view);
        reportView.setOnClickListener(this);

        mDissolveButton = findViewById(R.id.group_dissolve_button);
        mDissolveButton.setOnClickListener(this);

        mExitButton = findViewById(R.id.group_exit_button);
        mExitButton.setOnClickListener(this);

        mPresenter = new GroupInfoPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // Every branch reads mGroupInfo or mGroupId, so clicks before setGroupInfo are logged and
        // dropped.
        if (mGroupInfo == null) {
            TUIKitLog.e(TAG, "mGroupInfo is NULL");
            return;
        }

        // InputActivity, the dialogs and the routes all need a host activity; if the context has
        // none, the click is ignored.
        ComponentActivity activity = ContextExtKt.findLifecycleOwner(getContext());
        if (activity == null) return;

        int viewId = v.getId();

        if (viewId == R.id.group_member_bar) {

            if (mMemberPreviewListener != null) {
                mMemberPreviewListener.forwardListMember(mGroupInfo);
            }

        } else if (viewId == R.id.group_info_name) {

            // When isNormal is true, only a msg_not_management toast appears. The same gate guards
            // the avatar, introduction and notice.
            if (mGroupInfo.isNormal()) {
                ToastUtil.toastShortMessage(R.string.msg_not_management);
                return;
            }

            // One-line editor with a limit of 20, prefilled with the current group name.
            InputExtras extras = InputExtras.startModification().setLines(1).setTitle(R.string.modify_group_setting_name).setContent(mGroupInfo.getGroupName()).setHint(R.string.input_hint_group_name).setLimit(20);

            // The row shows the new name before the server answers. On success,
            // onGroupInfoModified writes the same text again and shows a toast.
            InputActivity.start(activity, extras, content -> {
                mPresenter.modifyGroupName(mGroupId, content);
                mGroupNameView.setContentText(content);
            });

        } else if (viewId == R.id.group_info_avatar_layout) {

            if (mGroupInfo.isNormal()) {
                ToastUtil.toastShortMessage(R.string.msg_not_management);
                return;
            }
            // The picked image is not applied here; the avatar view changes only when
            // onEventBusImage receives its URI.
            MatisseHelper.selectImage(activity, 1, 595);

        } else if (v.getId() == R.id.group_info_introduction) {

            if (mGroupInfo.isNormal()) {
                ToastUtil.toastShortMessage(R.string.msg_not_management);
                return;
            }
            // The introduction and notice both use a two-line editor with a limit of 200,
            // prefilled from GroupInfo.
            InputExtras extras = InputExtras.startModification().setLines(2).setTitle(R.string.modify_group_intro_setting).setContent(mGroupInfo.getIntroduction()).setHint(R.string.input_hint_group_intro).setLimit(200);
            InputActivity.start(activity, extras, content -> {
                mPresenter.modifyGroupIntro(mGroupId, content);
                mGroupIntro.setSubtitleText(content);
            });

        } else if (viewId == R.id.group_info_notice) {

            if (mGroupInfo.isNormal()) {
                ToastUtil.toastShortMessage(R.string.msg_not_management);
                return;
            }
            InputExtras extras = InputExtras.startModification().setLines(2).setTitle(R.string.modify_group_notice_setting).setContent(mGroupInfo.getNotice()).setHint(R.string.input_hint_group_notice).setLimit(200);
            // As with the name, the subtitle changes before the request completes.
            InputActivity.start(activity, extras, content -> {
                mPresenter.modifyGroupNotice(mGroupId, content);
                mGroupNotice.setSubtitleText(content);
            });

        } else if (viewId == R.id.group_manage_bar) {

            // No role check here, because updateFromMemberRole hides this row from members without
            // a managing role.
            GroupManagementActivity.start(activity, mGroupInfo);

        } else if (viewId == R.id.group_qr_code) {

            RouteDistributor.navigateToQRCode(activity, 2, mGroupInfo);

        } else if (viewId == R.id.group_clear_records) {

            CommonDialog.Builder builder = new CommonDialog.Builder(activity);

            CommonDialog dialog = builder.setMessage(R.string.msg_clear_chat_records).setCommonButtonListener((dialog1, which) -> {
                if (which == DialogInterface.BUTTON_POSITIVE) clearRecords(activity);
            }).create();

            // With back and outside touches blocked, only the dialog buttons close it, and only
            // the positive one deletes the records.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        } else if (viewId == R.id.self_nickname_bar) {

            // No role check: every member may set their own name card. The editor is prefilled
            // from the row text, except when it still shows the placeholder set in setGroupInfo.
            boolean showsPlaceholder = TextUtils.isEmpty(mGroupInfo.getNameCard())
                    && TextUtils.equals(mNickView.getContentText(), getResources().getString(R.string.none));
            InputExtras extras = InputExtras.startModification().setLines(1).setTitle(R.string.modify_group_nick_name).setContent(showsPlaceholder ? "" : mNickView.getContentText()).setHint(R.string.input_hint_namecard).setLimit(20);

            InputActivity.start(activity, extras, content -> {
                mPresenter.modifyMyGroupNickname(mGroupId, content);
                mNickView.setContentText(content);
            });

        } else if (viewId == R.id.group_report_view) {

            ReportDialog dialog = new ReportDialog(activity, mGroupId);
            dialog.show();

        } else if (viewId == R.id.group_dissolve_button) {

            // Only the positive button sends the dissolve request. The presenter finishes the
            // activity once the server accepts it.
            CommonDialog dialog = new CommonDialog.Builder(activity).setMessage("\u60a8\u786e\u8ba4\u89e3\u6563\u8be5\u7fa4\uff1f").setCommonButtonListener((dialog1, which) -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    mPresenter.dissolveGroupRequest(mGroupId);
                }
            }).create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        } else if (viewId == R.id.group_exit_button) {

            // The positive button starts the two-step leave in the presenter: the server request
            // first, then the IM SDK.
            CommonDialog dialog = new CommonDialog.Builder(activity).setMessage("\u60a8\u786e\u8ba4\u9000\u51fa\u8be5\u7fa4\uff1f").setCommonButtonListener((dialog1, which) -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    mPresenter.quitGroupRequest(mGroupId);
                }
            }).create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        }
    }

    @Override
    public void setGroupInfo(GroupInfo groupInfo) {
        // Set before the presenter call and the row updates, because onClick and the presenter's
        // switch handlers read these fields.
        mGroupInfo = groupInfo;
        mGroupId = groupInfo.getGroupId();

        mPresenter.setGroupInfo(groupInfo);

        // post event bus
        final MessageEvent<GroupInfo> messageEvent = MessageEvent.obtain(769, groupInfo);
        // Subscribers on the default EventBus get this GroupInfo in a MessageEvent with code 769
        // on every call, before the rows are filled.
        EventBus.getDefault().post(messageEvent);

        // The member count is formatted into the group_member_count string.
        mTvMemberCount.setText(getResources().getString(R.string.group_member_count, groupInfo.getMemberCount()));
        mMemberAdapter.setDataSource(groupInfo);

        mGroupAvatar.setImageURI(groupInfo.getFaceUrl());
        mGroupNameView.setContentText(groupInfo.getGroupName());
        mGroupCodeView.setContentText(groupInfo.getGroupCode());

        // An empty name card shows the none string. onClick compares the row text with that string
        // so the editor is not prefilled with it.
        String nameCard = mGroupInfo.getNameCard();
        if (!TextUtils.isEmpty(nameCard)) {
            mNickView.setContentText(nameCard);
        } else {
            mNickView.setContentText(getResources().getString(R.string.none));
        }

        mGroupIntro.setSubtitleText(groupInfo.getIntroduction());
        mGroupNotice.setSubtitleText(groupInfo.getNotice());
        mTopSwitchView.setChecked(groupInfo.isTopChat());
        mMuteNotifications.setChecked(groupInfo.isMuted());

        // Comes last because it only changes visibility and enabled state, not content.
        updateFromMemberRole(groupInfo);
    }

    private void updateFromMemberRole(GroupInfo groupInfo) {
        String groupType = groupInfo.getGroupType();
        boolean notPublic = "Work".equals(groupType) || "Private".equals(groupType);
        // 400: owner, 300: admin; the owner also gets the admin settings
        switch (groupInfo.getRole()) {
            // Role 400 falls through into the 300 branch. For a Work or Private group, the
            // notPublic check then reverses the owner's buttons. Example: owner of a Work group,
            // first dissolve VISIBLE and exit GONE, then dissolve GONE and exit VISIBLE.
            case 400:
                mDissolveButton.setVisibility(View.VISIBLE);
                mExitButton.setVisibility(View.GONE);
            case 300:
                mGroupIntro.setVisibility(View.VISIBLE);
                mGroupNoticeMemberBar.setVisibility(View.VISIBLE);
                if (notPublic) {
                    mDissolveButton.setVisibility(View.GONE);
                    mExitButton.setVisibility(View.VISIBLE);
                }
                mEditGroup.setVisibility(View.VISIBLE);
                mGroupAvatar.setEnabled(true);
                mGroupNameView.setCanNav(true);
                break;
            // Any other role, including unexpected values, loses the edit controls. The dissolve
            // and exit buttons keep whatever visibility they already had.
            default:
                mGroupIntro.setVisibility(View.GONE);
                mGroupNoticeMemberBar.setVisibility(View.GONE);
                mEditGroup.setVisibility(View.GONE);
                mGroupAvatar.setEnabled(false);
                mGroupNameView.setCanNav(false);
                break;
        }
    }

    /**
     * Deletes the group's conversation through the IM SDK. An error only logs and shows a toast.
     * Success leaves the chat screen.
     */
    private void clearRecords(Activity activity) {
        final String conversationId = mGroupInfo.getConversationID();
        V2TIMManager.getConversationManager().deleteConversation(conversationId, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                TUIKitLog.i(TAG, "errCode: " + code + ", " + desc);
                ToastUtil.toastShortMessage(R.string.action_failed);
            }

            @Override
            public void onSuccess() {
                ToastUtil.toastShortMessage(R.string.msg_clear_records_success);

                // Other screens get a MessageEvent with code 257 before this activity finishes.
                final MessageEvent<?> messageEvent = MessageEvent.obtain(257);
                EventBus.getDefault().post(messageEvent);

                // The activity is finished first, then GroupChatManagerKit is told that the group
                // chat has ended.
                activity.finish();

                GroupChatManagerKit.getInstance().onGroupForceExit();
            }
        });
    }

    /**
     * modiType uses the codes passed by GroupInfoPresenter: 1 name, 2 notice, 4 introduction, 17
     * own name card. Any other value does nothing. data is the text that was sent, shown through
     * toString.
     */
    public void onGroupInfoModified(Object data, int modiType) {
        switch (modiType) {
            case 1:
                ToastUtil.toastLongMessage(R.string.modify_group_name_success);
                mGroupNameView.setContentText(data.toString());
                break;
            case 2:
                mGroupNotice.setSubtitleText(data.toString());
                ToastUtil.toastLongMessage(R.string.modify_group_notice_success);
                break;
            case 4:
                mGroupIntro.setSubtitleText(data.toString());
                ToastUtil.toastLongMessage(R.string.modify_group_intro_success);
                break;
            case 17:
                ToastUtil.toastLongMessage(R.string.modify_nickname_success);
                mNickView.setContentText(data.toString());
                break;
        }
    }

    public void onEventBusImage(String uri) {
        // The only place in this class where a newly picked avatar is shown.
        mGroupAvatar.setImageURI(uri);
    }

    /**
     * The same listener serves the member bar click and the member adapter's callback.
     */
    public void setRouter(IGroupMemberRouter listener) {
        mMemberPreviewListener = listener;
        mMemberAdapter.setManagerCallBack(listener);
    }

    @Override
    public void setParentLayout(Object parent) {

    }

    @Override
    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }
}
