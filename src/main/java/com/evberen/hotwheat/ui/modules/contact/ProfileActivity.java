/*
 * Shows the profile screen for a contact and carries out the actions chosen on it. The launch
 * extras pick the source: a ChatInfo, a ContactItemBean or an ApplyData. Data not yet at hand is
 * fetched through UserProfileSource into mLiveData, through the group check or through the
 * friend-info API. Every load path, including the failing ones, ends in initFragment, which
 * chooses the fragment from the "from" code and whether the contact is a friend. That fragment
 * sends clicks back through onItemClick, which starts a chat, an apply request, moments, deletion,
 * blocking, a report, or a decision on an application.
 */
package com.evberen.hotwheat.ui.modules.contact;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.dalnoza.kommon.util.KLog;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.BaseResult;
import com.dalnoza.rxhttp.model.StringResult;
import com.dalnoza.system.SystemBarConfig;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.ui.modules.chat.ChatActivity;
import com.evberen.hotwheat.ui.modules.discovery.DynamicsActivity;
import com.evberen.hotwheat.ui.modules.menu.SendApplyActivity;
import com.tencent.tim.base.IUIKitCallBack;
import com.tencent.tim.bean.ApplyData;
import com.tencent.tim.bean.LocalUserInfo;
import com.tencent.tim.component.dialog.CommonDialog;
import com.tencent.tim.component.dialog.ReportDialog;
import com.tencent.tim.component.list.OnItemActionsListener;
import com.tencent.tim.component.network.api.ApplyAPI;
import com.tencent.tim.component.network.api.FriendAPI;
import com.tencent.tim.component.network.api.GroupAPI;
import com.tencent.tim.component.network.source.UserProfileSource;
import com.tencent.tim.modules.LocalizeHelper;
import com.tencent.tim.modules.chat.C2CChatManagerKit;
import com.tencent.tim.modules.chat.base.ChatInfo;
import com.tencent.tim.modules.contact.ApplicationFragment;
import com.tencent.tim.modules.contact.ContactItemBean;
import com.tencent.tim.modules.contact.FriendProfileFragment;
import com.tencent.tim.modules.contact.ProfileFragment;
import com.tencent.tim.modules.conversation.ConversationManagerKit;
import com.tencent.tim.modules.group.member.GroupMemberProfileFragment;
import com.tencent.tim.utils.ToastUtil;

import java.io.Serializable;

public class ProfileActivity extends BaseActivity implements OnItemActionsListener<Serializable> {
    /**
     * Filled by UserProfileSource in loadUserProfile; its observer, set up in customInitialize, is
     * the only consumer.
     */
    private final MutableLiveData<ContactItemBean> mLiveData = new MutableLiveData<>();
    /**
     * Set only when launched with a ChatInfo; onStartConversation then reuses it instead of
     * building a new one.
     */
    private ChatInfo mChatInfo;
    /**
     * The contact being shown. It starts from the launch payload and is replaced by loaded data;
     * initFragment and the callbacks read it.
     */
    private ContactItemBean mContactInfo;
    private ApplyData mApplyData;
    /**
     * The "from" extra, defaulting to 0. Only 2 and 5 get their own handling; every other value
     * takes the default branch of initFragment.
     */
    private int mType;

    public ProfileActivity() {
        super(R.layout.layout_container);
    }

    /**
     * The content must be a ChatInfo, ContactItemBean or ApplyData for customInitialize to act on
     * it; any other type loads nothing and shows no fragment.
     */
    public static void start(Context context, Serializable content, int from) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("from", from);
        context.startActivity(intent);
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
    protected void customInitialize() {
        Serializable content = getIntent().getSerializableExtra("content");
        mType = getIntent().getIntExtra("from", 0);

        // The observer is registered before any load starts, so the result of loadUserProfile is
        // handled here; a null bean means the load failed, yet initFragment still runs to hide the
        // loading view.
        mLiveData.observe(this, bean -> {
            if (bean != null) {
                // With code 5 the group code of the contact passed in is copied onto the newly
                // loaded bean, so replacing mContactInfo keeps it.
                if (mContactInfo != null && mType == 5) {
                    bean.setGroupTXCode(mContactInfo.getGroupTXCode());
                }

                mContactInfo = bean;
            } else {
                ToastUtil.toastShortMessage(R.string.msg_network_error);
            }

            initFragment();
        });

        if (content instanceof ChatInfo) {
            mChatInfo = (ChatInfo) content;
            // A chat launch loads the profile with isFriend false.
            loadUserProfile(mChatInfo.getId(), false);
        } else if (content instanceof ContactItemBean) {
            mContactInfo = (ContactItemBean) content;
            if (mContactInfo.isGroup()) {
                // mContactInfo is already set here, which checkGroupState's success callback
                // relies on when it calls setFriend.
                checkGroupState(mContactInfo.getGroupId());
            } else if (mContactInfo.isLocalized()) {
                // Localized contacts already hold their data, so the fragment is built at once
                // with no network call.
                initFragment();
            } else {
                loadUserProfile(mContactInfo.getId(), mContactInfo.isFriend());
            }
        } else if (content instanceof ApplyData) {
            mApplyData = (ApplyData) content;
            if (mApplyData.isGroup()) {
                // Group applications are converted locally; only user applications need a fetch.
                mContactInfo = LocalizeHelper.convertApplyData(mApplyData);
                initFragment();
            } else {
                loadFriendsInfo(mApplyData.getUserId());
            }
        }
    }

    /**
     * Runs after every load attempt, so it always hides the loading view first. If the data its
     * branch needs is missing, it returns with no fragment, leaving the container empty.
     */
    private void initFragment() {
        hideLoading();

        boolean isFriend = mContactInfo != null && mContactInfo.isFriend();
        ProfileFragment fragment;
        switch (mType) {
            case 2:
                // Code 2 shows a friend's profile, or otherwise the application page, which needs
                // mApplyData; without it nothing is shown.
                if (isFriend) {
                    fragment = FriendProfileFragment.newInstance(mContactInfo);
                } else {
                    if (mApplyData == null) {
                        return;
                    }
                    fragment = ApplicationFragment.newInstance(mApplyData);
                }
                break;
            case 5:
                if (mContactInfo == null) {
                    return;
                }
                // Code 5 shows a non-friend through GroupMemberProfileFragment instead of the
                // friend profile.
                if (isFriend) {
                    fragment = FriendProfileFragment.newInstance(mContactInfo);
                } else {
                    fragment = GroupMemberProfileFragment.newInstance(mContactInfo);
                }
                break;
            default:
                if (mContactInfo == null) {
                    return;
                }
                fragment = FriendProfileFragment.newInstance(mContactInfo);
                break;
        }

        fragment.setOnItemActionsListener(this);
        // Commit allowing state loss, because this can run from network callbacks after the
        // activity has saved its state, when a plain commit would throw.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, fragment)
                .commitAllowingStateLoss();
    }

    private void loadUserProfile(String userId, boolean isFriend) {
        // An empty id returns before showLoading and never reaches initFragment, so the screen
        // stays blank.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        showLoading();
        UserProfileSource source = new UserProfileSource(userId, isFriend);
        source.subscribe(mLiveData);
    }

    /**
     * Asks the server about the group and sets the friend flag from the reply. A failure still
     * calls initFragment with the flag unchanged.
     */
    private void checkGroupState(final String groupID) {
        showLoading();
        GroupAPI.checkGroupState(groupID, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);

                ToastUtil.toastShortMessage(R.string.msg_network_error);
                initFragment();
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);

                // Only the exact string "1" counts as a friend; any other value, including null,
                // sets it false.
                boolean isFriend = "1".equals(result.data);
                mContactInfo.setFriend(isFriend);

                initFragment();
            }
        });
    }

    /**
     * Builds the contact from the applicant's user info. An unsuccessful result or a null data
     * object shows the server message and leaves mContactInfo unchanged, so with code 2
     * initFragment falls back to the application page.
     */
    private void loadFriendsInfo(final String accId) {
        if (TextUtils.isEmpty(accId)) {
            return;
        }

        showLoading();
        FriendAPI.loadFriendInfo(accId, new IUIKitCallBack<BaseResult<LocalUserInfo>>() {
            @Override
            public void onSuccess(BaseResult<LocalUserInfo> result) {
                if (result.isSuccess() && result.data != null) {
                    ContactItemBean bean = LocalizeHelper.convertFriendInfo(result.data);
                    if (mContactInfo != null && mType == 5) {
                        bean.setGroupTXCode(mContactInfo.getGroupTXCode());
                    }

                    mContactInfo = bean;
                } else {
                    ToastUtil.toastShortMessage(result.msg);
                }

                initFragment();
            }

            @Override
            public void onError(String module, int code, String desc) {
                ToastUtil.toastShortMessage(R.string.msg_network_error);
                initFragment();
            }
        });
    }

    @Override
    public void onItemClick(View view, Serializable serializable, int position) {
        // Only a ContactItemBean or an ApplyData is handled; clicks carrying any other payload are
        // ignored.
        int id = view.getId();
        if (serializable instanceof ContactItemBean) {
            ContactItemBean bean = (ContactItemBean) serializable;
            // The same button either opens a chat with a friend or sends an apply request to a
            // non-friend.
            if (id == R.id.friend_profile_btn_send || id == R.id.member_profile_send_apply) {
                if (bean.isFriend()) {
                    onStartConversation(bean);
                } else {
                    onSendButtonClick(bean);
                }
            } else if (id == R.id.friend_profile_delete_friend) {
                onDeleteFriend(bean);
            } else if (id == R.id.friend_profile_moments) {
                onStartMoments(bean);
            } else if (id == R.id.friend_profile_blackList) {
                onBlocking(bean);
            } else if (id == R.id.friend_profile_report) {
                onReport(bean);
            }
        } else if (serializable instanceof ApplyData) {
            ApplyData data = (ApplyData) serializable;

            if (id == R.id.apply_info_btn_del) {
                onDealApply(data, false);
            } else if (id == R.id.apply_info_btn_confirm) {
                onDealApply(data, true);
            }
        }
    }

    /**
     * A chat name is needed only for a ChatInfo built here: groups use the nickname and users use
     * the alias or name.
     */
    private void onStartConversation(ContactItemBean bean) {
        ChatInfo chatInfo;
        if (mChatInfo != null) {
            chatInfo = mChatInfo;
        } else {
            chatInfo = new ChatInfo(bean.getId(), bean.isGroup());
            if (bean.isGroup()) {
                chatInfo.setChatName(bean.getNickname());
            } else {
                chatInfo.setChatName(bean.getAliasOrName());
            }
        }

        ChatActivity.start(this, chatInfo);
    }

    /**
     * Groups send their group id with type "2"; users send their user id with type "1".
     */
    private void onSendButtonClick(ContactItemBean bean) {
        String associatedId;
        if (bean.isGroup()) {
            associatedId = bean.getGroupId();
        } else {
            associatedId = bean.getId();
        }

        String associatedType;
        if (bean.isGroup()) {
            associatedType = "2";
        } else {
            associatedType = "1";
        }

        SendApplyActivity.start(this, associatedId, associatedType);
    }

    private void onStartMoments(ContactItemBean bean) {
        DynamicsActivity.start(this, bean.getLocalCode());
    }

    private void onDeleteFriend(ContactItemBean bean) {
        // Asks for confirmation first; only the positive button goes on to the delete request.
        new CommonDialog.Builder(this)
                .setMessage(R.string.msg_delete_friend)
                .setCommonButtonListener((dialog1, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        deleteFriend(bean);
                    }
                }).create().show();
    }

    /**
     * On success it removes the local conversation with this user, leaves the screen and calls the
     * chat manager's force exit. On failure it shows a generic error and stays on the screen.
     */
    private void deleteFriend(ContactItemBean bean) {
        showLoading(R.string.msg_delete_waiting);
        FriendAPI.deleteFriend(bean.getLocalCode(), new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);

                hideLoading();
                ToastUtil.toastLongMessage(R.string.action_failed);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);

                hideLoading();
                ToastUtil.toastLongMessage(result.msg);
                ConversationManagerKit.getInstance().deleteConversation(bean.getId(), false);
                onBackward();
                C2CChatManagerKit.getInstance().onForceExit();
            }
        });
    }

    /**
     * Shows loading and sends the accept or decline to the friend or group endpoint; both
     * callbacks hide the loading view.
     */
    public void onDealApply(ApplyData data, boolean isAccept) {
        showLoading();
        if (data.isGroup()) {
            dealGroupApply(data.getId(), isAccept);
        } else {
            dealFriendApply(data.getId(), isAccept);
        }
    }

    private void dealFriendApply(String applyId, boolean isAccept) {
        ApplyAPI.dealFriendApply(applyId, isAccept, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                hideLoading();

                ToastUtil.toastLongMessage(result.msg);
                // The screen is left only when the server reports success; otherwise its message
                // is shown and the user stays on the application.
                if (result.isSuccess()) {
                    onBackward();
                }
            }
        });
    }

    private void dealGroupApply(String applyId, boolean isAccept) {
        ApplyAPI.dealGroupApply(applyId, isAccept, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                hideLoading();

                ToastUtil.toastLongMessage(result.msg);
                if (result.isSuccess()) {
                    onBackward();
                }
            }
        });
    }

    /**
     * Sends the same request as deleteFriend, but without a confirmation dialog, and handles the
     * result the same way.
     */
    private void onBlocking(ContactItemBean bean) {
        showLoading();
        FriendAPI.deleteFriend(bean.getLocalCode(), new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);

                hideLoading();
                ToastUtil.toastLongMessage(R.string.action_failed);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);

                hideLoading();
                ToastUtil.toastLongMessage(result.msg);
                ConversationManagerKit.getInstance().deleteConversation(bean.getId(), false);
                onBackward();
                C2CChatManagerKit.getInstance().onForceExit();
            }
        });
    }

    /**
     * The contact is only logged; the dialog is built without it.
     */
    public void onReport(ContactItemBean bean) {
        KLog.i("ContactInfo: " + bean);

        ReportDialog dialog = new ReportDialog(this, null);
        dialog.show();
    }

}
