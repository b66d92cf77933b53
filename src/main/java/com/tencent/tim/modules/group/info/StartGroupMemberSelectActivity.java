/*
 * Lets the user pick group members and returns the choice to the calling activity as a result.
 * startForResult passes the group in. onCreate swaps in the repository's copy of the group when
 * the passed one is not localized. The contact list reports check changes into mMembers.
 * Confirming joins the selected name cards and ids into space-separated strings, while tapping the
 * first list row instead returns the at-all label with a fixed id.
 */
package com.tencent.tim.modules.group.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalnoza.kommon.tools.ThemeManager;
import com.tencent.tim.R;
import com.tencent.tim.base.TXBaseActivity;
import com.tencent.tim.modules.contact.ContactItemBean;
import com.tencent.tim.modules.contact.ContactListView;
import com.tencent.tim.modules.group.manage.GroupRepository;
import com.tencent.ui.view.TitleBarLayout;

import java.util.ArrayList;

public class StartGroupMemberSelectActivity extends TXBaseActivity {
    private GroupInfo mGroupInfo;
    /**
     * Selected contacts in the order they were checked; unchecking removes the first equal entry.
     */
    private ArrayList<ContactItemBean> mMembers = new ArrayList<>();

    public StartGroupMemberSelectActivity() {
        super(R.layout.popup_start_group_select_activity);
    }

    public static void startForResult(Activity activity, GroupInfo groupInfo) {
        final Intent intent = new Intent(activity, StartGroupMemberSelectActivity.class);
        intent.putExtra("extra_group_info", groupInfo);
        // The caller must match request code 1025 in its onActivityResult to read the
        // user_namecard_select and user_id_select extras.
        activity.startActivityForResult(intent, 1025);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGroupInfo = (GroupInfo) getIntent().getSerializableExtra("extra_group_info");
        if (mGroupInfo == null) {
            finish();
            return;
        }
        // The repository copy is preferred when present; if the repository has no entry for this
        // id, the intent's copy is kept.
        if (!mGroupInfo.isLocalized()) {
            GroupInfo groupInfo = GroupRepository.instance()
                    .getGroupInfo(mGroupInfo.getId());
            if (groupInfo != null) {
                mGroupInfo = groupInfo;
            }
        }
        init();
    }

    private void init() {
        // Starts with nothing selected.
        mMembers.clear();
        TitleBarLayout titleBar = findViewById(R.id.group_create_title_bar);
        titleBar.setTitle(R.string.sure, TitleBarLayout.POSITION.RIGHT);
        titleBar.getRightTitle().setTextColor(ThemeManager.getPrimaryColor());
        titleBar.setOnRightClickListener(v -> onSelectFinished(getMembersNameCard(), getMembersUserId()));
        ContactListView contactListView = findViewById(R.id.group_create_member_list);
        contactListView.setShowIndex(false);
        contactListView.setGroupInfo(mGroupInfo);
        contactListView.loadDataSource(5);
        contactListView.setOnItemClickListener((view, position, contact) -> {
            // Row 0 acts as the at-all entry: it drops any checked members and returns at once.
            // Clicks on other rows are ignored here, because selection arrives through the
            // listener below.
            if (position == 0) {
                mMembers.clear();
                onSelectFinished(getString(R.string.at_all), "__kImSDK_MesssageAtALL__");
            }
        });
        contactListView.setOnSelectChangeListener((contact, select) -> {
            if (select) {
                mMembers.add(contact);
            } else {
                mMembers.remove(contact);
            }
        });

    }

    private void onSelectFinished(String nameCard, String userId) {
        final Intent intent = new Intent();

        intent.putExtra("user_namecard_select", nameCard);
        intent.putExtra("user_id_select", userId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private String getMembersNameCard() {
        // With nothing selected both result strings are empty rather than null.
        if (mMembers.size() == 0) return "";

        // Each name card is followed by a space, so members A and B give "A B " with a trailing
        // space; getMembersUserId builds the ids the same way and in the same order, so entries
        // line up by position.
        StringBuilder nameCardString = new StringBuilder();
        for (int i = 0; i < mMembers.size(); i++) {
            nameCardString.append(mMembers.get(i).getNameCard());
            nameCardString.append(" ");
        }
        return nameCardString.toString();
    }

    private String getMembersUserId() {
        if (mMembers.size() == 0) return "";

        StringBuilder userIdString = new StringBuilder();
        for (ContactItemBean member : mMembers) {
            userIdString.append(member.getId());
            userIdString.append(" ");
        }

        return userIdString.toString();
    }
}
