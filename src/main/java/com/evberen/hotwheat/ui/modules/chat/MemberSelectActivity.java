/*
 * Lets the user pick group members and returns them to the caller for a mention. The caller starts
 * it through startForResult with request code 1025 and the group under "extra_data". Confirming a
 * selection sets RESULT_OK with space-joined names and codes, while the left button closes without
 * setting a result.
 */
package com.evberen.hotwheat.ui.modules.chat;

import android.app.Activity;
import android.content.Intent;

import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.tencent.tim.modules.contact.ContactItemBean;
import com.tencent.tim.modules.group.info.GroupInfo;
import com.tencent.tim.modules.group.member.GroupMemberSelectLayout;
import com.tencent.ui.view.TitleBarLayout;

import java.util.HashMap;

public class MemberSelectActivity extends BaseActivity {

    GroupMemberSelectLayout mMemberLayout;

    /**
     * The result comes back to ctx with request code 1025, the code ChatFragment checks in
     * onActivityResult.
     */
    public static void startForResult(Activity ctx, GroupInfo groupInfo) {
        Intent intent = new Intent(ctx, MemberSelectActivity.class);
        intent.putExtra("extra_data", groupInfo);
        ctx.startActivityForResult(intent, 1025);
    }

    public MemberSelectActivity() {
        super(R.layout.activity_member_select);
    }

    @Override
    protected void bindViews() {
        mMemberLayout = findViewById(R.id.member_select_layout);
    }

    @Override
    protected void customInitialize() {
        final TitleBarLayout titleBar = mMemberLayout.getTitleBar();
        titleBar.setOnLeftClickListener(v -> finish());
        titleBar.setOnRightClickListener(v -> {
            HashMap<String, ContactItemBean> membs = mMemberLayout.getSelectedMembers();
            // With nothing selected the tap is ignored and the screen stays open.
            if (membs == null || membs.isEmpty()) {
                return;
            }
            StringBuilder names = new StringBuilder();
            StringBuilder codes = new StringBuilder();
            // Names and codes are joined with single spaces in the same loop, so the Nth name
            // matches the Nth code; e.g. two members give "nick1 nick2" and "code1 code2". The
            // order is the map's iteration order, not the order of selection.
            for (ContactItemBean bean : membs.values()) {
                if (names.length() > 0) {
                    names.append(" ");
                }
                names.append(bean.getNickname());
                if (codes.length() > 0) {
                    codes.append(" ");
                }
                codes.append(bean.getLocalCode());
            }
            Intent intent = new Intent();
            intent.putExtra("user_namecard_select", names.toString());
            intent.putExtra("user_id_select", codes.toString());
            setResult(Activity.RESULT_OK, intent);
            onBackward();
        });
        Intent intent = getIntent();
        GroupInfo group = (GroupInfo) intent.getSerializableExtra("extra_data");
        // Without a group in the intent, the layout gets no group info.
        if (group != null) {
            mMemberLayout.setGroupInfo(group);
        }
    }
}
