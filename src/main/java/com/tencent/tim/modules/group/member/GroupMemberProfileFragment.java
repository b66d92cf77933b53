/*
 * Fragment that displays one group member's profile. newInstance stores the ContactItemBean under
 * "content", and onCreateView finds the views before initialize reads that bean back and binds
 * avatar, name and signature. If the member's cached group is blocking and normal and the member
 * is not a friend, the id and apply button are hidden and no inviter lookup is made. Otherwise the
 * id is shown, the apply button forwards to mOnItemActionsListener, and the inviter row is filled
 * in asynchronously.
 */
package com.tencent.tim.modules.group.member;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.model.BaseResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tim.R;
import com.tencent.tim.bean.InviterInfo;
import com.tencent.tim.component.network.api.GroupAPI;
import com.tencent.tim.modules.contact.ContactItemBean;
import com.tencent.tim.modules.contact.ProfileFragment;
import com.tencent.tim.modules.group.info.GroupInfo;
import com.tencent.tim.modules.group.manage.GroupRepository;
import com.tencent.ui.view.LineControllerView;
import com.tencent.ui.view.TitleBarLayout;

public class GroupMemberProfileFragment extends ProfileFragment {

    private TitleBarLayout mTitleBar;
    private SimpleDraweeView mAvatarView;
    private TextView mTvName;
    private TextView mTvIdentifier;
    private TextView mTvSign;
    private TextView mBtnApply;

    private ContactItemBean mContactInfo;
    private LineControllerView mInviterView;

    public static GroupMemberProfileFragment newInstance(ContactItemBean data) {
        Bundle bundle = new Bundle();
        // The key "content" must match the one initialize reads back.
        bundle.putSerializable("content", data);
        GroupMemberProfileFragment fragment = new GroupMemberProfileFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_profile_member, container, false);
        mTitleBar = view.findViewById(R.id.member_profile_titlebar);
        mAvatarView = view.findViewById(R.id.member_profile_avatar);
        mTvName = view.findViewById(R.id.member_profile_name);
        mTvIdentifier = view.findViewById(R.id.member_profile_id);
        mTvSign = view.findViewById(R.id.member_profile_tv_sign);
        mInviterView = view.findViewById(R.id.member_profile_inviter_info);
        mBtnApply = view.findViewById(R.id.member_profile_send_apply);
        initialize();
        return view;
    }

    private void initialize() {
        mTitleBar.setOnLeftClickListener(v -> onBackPressed());
        if (getArguments() != null) {
            mContactInfo = (ContactItemBean) getArguments().getSerializable("content");
        }
        // With no arguments or a null entry nothing is bound and the layout keeps its defaults.
        if (mContactInfo != null) {
            bindProfileData();
        }
    }

    private void bindProfileData() {
        if (mContactInfo == null || isUnsafe()) {
            return;
        }
        mAvatarView.setImageURI(mContactInfo.getAvatarurl());
        mTvName.setText(mContactInfo.getAliasOrName());
        String none = getString(R.string.none);
        // A null or empty signature shows the none string instead.
        if (TextUtils.isEmpty(mContactInfo.getSignature())) {
            mTvSign.setText(none);
        } else {
            mTvSign.setText(mContactInfo.getSignature());
        }
        if (mContactInfo.getGroupTXCode() != null) {
            GroupInfo groupInfo = GroupRepository.instance().getGroupInfo(mContactInfo.getGroupTXCode());
            // All four conditions must hold to hide the id and apply button; a group missing from
            // GroupRepository shows the full profile.
            if (groupInfo != null && groupInfo.isBlockingAccount() && groupInfo.isNormal() && !mContactInfo.isFriend()) {
                mTvIdentifier.setVisibility(View.GONE);
                mBtnApply.setVisibility(View.GONE);
                return;
            }
        }
        // The inviter request starts before the views below are shown; its result arrives later
        // through the callback, which alone makes the inviter row visible.
        loadInviterInfo();
        mTvIdentifier.setVisibility(View.VISIBLE);
        mBtnApply.setVisibility(View.VISIBLE);
        mTvIdentifier.setText(getString(R.string.id_code_format, mContactInfo.getUserCode()));
        mBtnApply.setOnClickListener(v -> {
            // The click is forwarded with the member and position 0, and ignored when no listener
            // is set.
            if (mOnItemActionsListener != null) {
                mOnItemActionsListener.onItemClick(v, mContactInfo, 0);
            }
        });

    }

    private void loadInviterInfo() {
        String xGroupId = mContactInfo.getGroupTXCode();
        // A null or empty group code skips the request and leaves the inviter row untouched.
        if (TextUtils.isEmpty(xGroupId)) return;

        GroupAPI.requestInviterInfo(xGroupId, mContactInfo.getId(), new SimpleCallBack<BaseResult<InviterInfo>>() {
            @Override
            public void onSuccess(BaseResult<InviterInfo> data) {
                super.onSuccess(data);
                // isUnsafe() is checked again because the response can arrive long after binding;
                // null data also leaves the row untouched.
                if (data.data == null || isUnsafe()) return;
                InviterInfo inviterInfo = data.data;
                mInviterView.setVisibility(View.VISIBLE);
                // When the inviter's code equals the member's own id, the self-applied text is
                // shown; otherwise invited-by is shown with the inviter's nickname.
                if (TextUtils.equals(mContactInfo.getId(), inviterInfo.getTXCode())) {
                    mInviterView.setContentText(getString(R.string.group_self_applied));
                } else {
                    mInviterView.setContentText(getString(R.string.group_invited_by, inviterInfo.getNickname()));
                }
            }
        });
    }


}
