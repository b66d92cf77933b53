/*
 * Shows a group's details in a GroupInfoLayout and routes member actions to the member list,
 * invite and delete screens. The group comes from the arguments under "extra_group_info". The full
 * info is fetched again each time the fragment resumes, so the view also refreshes after the user
 * returns from a member screen. The activity calls setImageHead after an avatar change.
 */
package com.tencent.tim.modules.group.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tim.R;
import com.tencent.tim.base.IUIKitCallBack;
import com.tencent.tim.base.TXBaseFragment;
import com.tencent.tim.modules.group.manage.GroupRepository;
import com.tencent.tim.modules.group.member.GroupMemberDeleteFragment;
import com.tencent.tim.modules.group.member.GroupMemberInviteFragment;
import com.tencent.tim.modules.group.member.GroupMemberManageFragment;
import com.tencent.tim.modules.group.member.IGroupMemberRouter;
import com.tencent.tim.utils.ToastUtil;

public class GroupInfoFragment extends TXBaseFragment {

	private GroupInfo mGroupInfo;
	private GroupInfoLayout mInfoLayout;

	/**
	 * Handed to the layout in onCreateView; each method pushes the matching member fragment for
	 * the group it is given.
	 */
	private final IGroupMemberRouter mRouter = new IGroupMemberRouter() {
		@Override
		public void forwardListMember(GroupInfo info) {
			GroupMemberManageFragment fragment = GroupMemberManageFragment.newInstance(info);
			forward(fragment, false);
		}

		@Override
		public void forwardAddMember(GroupInfo info) {
			GroupMemberInviteFragment fragment = GroupMemberInviteFragment.newInstance(info);
			forward(fragment, false);
		}

		@Override
		public void forwardDeleteMember(GroupInfo info) {
			GroupMemberDeleteFragment fragment = GroupMemberDeleteFragment.newInstance(info);
			forward(fragment, false);
		}
	};

	static GroupInfoFragment newInstance(Bundle bundle) {
		GroupInfoFragment f = new GroupInfoFragment();
		f.setArguments(bundle);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle arguments = getArguments();
		// When this returns early, mGroupInfo stays null and onResume loads nothing.
		if (isUnsafe() || arguments == null) {
			return;
		}

		mGroupInfo = (GroupInfo) arguments.getSerializable("extra_group_info");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mInfoLayout = new GroupInfoLayout(inflater.getContext());
		mInfoLayout.setRouter(mRouter);
		mInfoLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return mInfoLayout;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mGroupInfo != null) {
			loadGroupInfo(mGroupInfo);
		}
	}

	public void loadGroupInfo(GroupInfo groupInfo) {
		showLoading();
		// Loads by the ChatInfo ID from getId, not by getGroupId.
		final String groupTXCode = groupInfo.getId();
		IUIKitCallBack<GroupInfo> callBack = new IUIKitCallBack<GroupInfo>() {
			@Override
			public void onSuccess(GroupInfo data) {
				hideLoading();
				// The conversation ID of the loaded object is replaced with the one from the group
				// passed in, before the object reaches the layout.
				data.setConversationID(groupInfo.getConversationID());
				mInfoLayout.setGroupInfo(data);
			}

			@Override
			public void onError(String module, int errCode, String errMsg) {
				hideLoading();
				ToastUtil.toastLongMessage(R.string.msg_network_error);
			}
		};

		// On every call, the cache call for this ID is made before the full-info load is
		// requested.
		GroupRepository.instance().needRefreshCache(groupTXCode);
		GroupRepository.instance().loadGroupFullInfo(groupTXCode, callBack);
	}

	/**
	 * Depends on mInfoLayout, which exists only after onCreateView has run.
	 */
	void setImageHead(String imageUrl) {
		mInfoLayout.onEventBusImage(imageUrl);
	}
}
