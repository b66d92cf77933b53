/*
 * Group management screen with four switches for group-wide settings and rows that open member
 * lists. onCreate reads the group and the caller's role from the intent and shows or hides the
 * admin and transfer rows by role. It hands the group to GroupManagementViewModel and asks it to
 * push the current switch states. Switch changes made by the user go to the view model, which
 * sends them to the server and flips the switch back on failure. Row clicks open
 * QuitGroupListActivity or MemberManageActivity.
 */
package com.tencent.tim.modules.group.manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnoza.kommon.tools.ThemeManager;
import com.dalnoza.system.SystemBarConfig;
import com.tencent.tim.R;
import com.tencent.tim.base.TXBaseActivity;
import com.tencent.tim.modules.group.info.GroupInfo;
import com.tencent.tim.utils.extensions.ComponentsKt;
import com.tencent.ui.view.LineControllerView;

/**
 * 群管理界面
 */
public class GroupManagementActivity extends TXBaseActivity implements View.OnClickListener {

    /**
     * The group must not be null, since its id, role and member count are read here.
     */
    public static void start(Context context, GroupInfo group) {
        Intent intent = new Intent(context, GroupManagementActivity.class);
        intent.putExtra("extra_group_info", group);
        intent.putExtra("extra_group_id", group.getGroupId());
        intent.putExtra("extra_member_role", group.getRole());
        intent.putExtra("extra_member_count", group.getMemberCount());
        context.startActivity(intent);
    }

    /**
     * Package-private so the view model's observers can set these switches and the whitelist row
     * directly.
     */
    LineControllerView mNeedConfirm;
    LineControllerView mNoTalking;
    LineControllerView mBlockAccount;
    LineControllerView mDisallowPacket;
    LineControllerView mWhitelist;

    private GroupInfo mGroupInfo;
    private String mGroupId;

    private GroupManagementViewModel mViewModel;

    public GroupManagementActivity() {
        super(R.layout.group_management_activity);
    }

    @Override
    protected void onNavigationConfigured(SystemBarConfig config) {
        config.setColor(ThemeManager.getColor(R.color.common_bg));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGroupInfo = (GroupInfo) getIntent().getSerializableExtra("extra_group_info");
        mGroupId = getIntent().getStringExtra("extra_group_id");
        // Role 400 shows the admin and transfer rows and role 300 hides them; any other value,
        // including the default 0, leaves them as the layout declares.
        int role = getIntent().getIntExtra("extra_member_role", 0);
        if (mGroupInfo == null) {
            finish();
            return;
        }
        // setGroupInfo must come before refreshState, which does nothing while the view model
        // holds no group.
        mViewModel = ComponentsKt.obtainViewModel(this, GroupManagementViewModel.class);
        mViewModel.setGroupInfo(mGroupInfo);
        mNeedConfirm = findViewById(R.id.group_manage_need_confirm);
        mNoTalking = findViewById(R.id.group_manage_no_talking);
        mBlockAccount = findViewById(R.id.group_manage_block_account);
        mDisallowPacket = findViewById(R.id.group_manage_packet_states);
        LineControllerView adminSetting = findViewById(R.id.group_manage_admin_setting);
        LineControllerView transferGroup = findViewById(R.id.group_manage_transfer_group);
        LineControllerView forbiddenMembers = findViewById(R.id.group_manage_forbidden_members);
        LineControllerView quitList = findViewById(R.id.group_manage_quit_list);
        mWhitelist = findViewById(R.id.group_manage_packet_whitelist);

        switch (role) {
            case 400:
                adminSetting.setVisibility(View.VISIBLE);
                transferGroup.setVisibility(View.VISIBLE);
                break;
            case 300:
                adminSetting.setVisibility(View.GONE);
                transferGroup.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        mViewModel.refreshState();

        mNeedConfirm.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed is true only for a user touch, so in all four listeners a check set from
            // code, such as the view model moving a switch back after a failed request, does not
            // send another request.
            if (buttonView.isPressed()) {
                mViewModel.modifyInvitingState(isChecked);
            }
        });
        mNoTalking.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                mViewModel.modifyNoTalking(isChecked);
            }
        });
        mBlockAccount.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                mViewModel.modifyNoAddFriends(isChecked);
            }
        });
        mDisallowPacket.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                mViewModel.toggleDisallowPacket(isChecked);
            }
        });
        adminSetting.setOnClickListener(this);
        transferGroup.setOnClickListener(this);
        forbiddenMembers.setOnClickListener(this);
        quitList.setOnClickListener(this);
        mWhitelist.setOnClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact pair of request and result codes closes the screen; any other result
        // returning here is ignored.
        if (1024 == requestCode
                && 1026 == resultCode) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.group_manage_quit_list) {
            // The quit list needs only the group id, while MemberManageActivity gets the whole
            // group plus a separate mode number for each row.
            QuitGroupListActivity.start(this, mGroupId);
        } else if (id == R.id.group_manage_transfer_group) {
            MemberManageActivity.start(this, mGroupInfo, 1);
        } else if (id == R.id.group_manage_admin_setting) {
            MemberManageActivity.start(this, mGroupInfo, 2);
        } else if (id == R.id.group_manage_packet_whitelist) {
            MemberManageActivity.start(this, mGroupInfo, 3);
        } else if (id == R.id.group_manage_forbidden_members) {
            MemberManageActivity.start(this, mGroupInfo, 4);
        }
    }
}
