/*
 * Hosts a GroupMemberManageLayout for the group passed in newInstance and turns its title menu
 * choices into screens for inviting or removing members. It listens on the EventBus for the member
 * event; on one, it tags the member with the group id and opens the member's profile. The
 * profile's action button sends a friend request and toasts the outcome.
 */
package com.tencent.tim.modules.group.member;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.StringResult;
import com.tencent.tim.R;
import com.tencent.tim.base.TXBaseFragment;
import com.tencent.tim.component.eventbus.EventConstants;
import com.tencent.tim.component.eventbus.MessageEvent;
import com.tencent.tim.component.network.api.ApplyAPI;
import com.tencent.tim.modules.contact.ContactItemBean;
import com.tencent.tim.modules.group.info.GroupInfo;
import com.tencent.tim.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>描述：群成员列表Fragment</p>
 * A tapped member (the adapter's member event) opens the member's profile in this screen; its
 * button asks the member to be a friend.
 */
public class GroupMemberManageFragment extends TXBaseFragment {
    /**
     * Built anew in each onCreateView and returned as this fragment's view.
     */
    private GroupMemberManageLayout mMemberLayout;
    /**
     * Read from the arguments; while it is null, member events are ignored and the layout gets no
     * group.
     */
    private GroupInfo mGroupInfo;

    /**
     * The layout's menu calls this for adding or removing members.
     */
    private final IGroupMemberRouter mRouter = new IGroupMemberRouter() {
        @Override
        public void forwardListMember(GroupInfo info) {
        }

        @Override
        public void forwardAddMember(GroupInfo info) {
            forward(GroupMemberInviteFragment.newInstance(info), false);
        }

        @Override
        public void forwardDeleteMember(GroupInfo info) {
            forward(GroupMemberDeleteFragment.newInstance(info), false);
        }
    };

    /**
     * The group info travels as a Serializable under "extra_group_info", as in its siblings.
     */
    public static GroupMemberManageFragment newInstance(GroupInfo groupInfo) {
        // onCreateView reads the group back under this same key.
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_group_info", groupInfo);
        GroupMemberManageFragment fragment = new GroupMemberManageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base registers in onCreate and unregisters with the view, so a view made again on
        // returning from the profile registers here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The router and the back action are wired before the group info is set, which starts the
        // member load.
        mMemberLayout = new GroupMemberManageLayout(inflater.getContext());
        mMemberLayout.setParentLayout(this);
        mMemberLayout.setRouter(mRouter);
        mMemberLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mMemberLayout.getTitleBar().setOnLeftClickListener(view -> backward());
        if (getArguments() != null) {
            mGroupInfo = (GroupInfo) getArguments().getSerializable("extra_group_info");
        }
        // Without arguments or group info the layout is shown without any group set.
        if (mGroupInfo != null) {
            mMemberLayout.setGroupInfo(mGroupInfo);
        }
        return mMemberLayout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberEvent(MessageEvent<?> event) {
        // Ignores other event codes, other payload types, a missing group, and any time isUnsafe
        // holds.
        if (event.getWhat() != EventConstants.CODE_MEMBER_INFO || !(event.getData() instanceof ContactItemBean)
                || mGroupInfo == null || isUnsafe()) {
            return;
        }
        ContactItemBean member = (ContactItemBean) event.getData();
        // Sets the group id on the very bean the event carries before the profile is built from
        // it.
        member.setGroupTXCode(mGroupInfo.getId());
        GroupMemberProfileFragment profile = GroupMemberProfileFragment.newInstance(member);
        // Every action on the profile sends a friend request for this member.
        profile.setOnItemActionsListener((view, data, position) -> applyFriend(member));
        forward(profile, false);
    }

    private void applyFriend(ContactItemBean member) {
        ApplyAPI.submitFriendApply(member.getId(), null, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                // Any failure shows the same network error text, whatever the cause.
                super.onError(e);
                ToastUtil.toastShortMessage(R.string.msg_network_error);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                // On success the server's own message is shown as is.
                ToastUtil.toastShortMessage(result.msg);
            }
        });
    }
}
