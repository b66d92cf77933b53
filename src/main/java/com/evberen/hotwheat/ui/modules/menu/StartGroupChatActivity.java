/*
 * Lets the user pick contacts and create a group chat with them. Each selection toggle in the
 * contact list adds the contact to or removes it from mMembers. Tapping the title bar's right
 * button runs createGroupChat, which checks the input, joins the member ids into one string and
 * sends a single create request. mCreating blocks a second request while one is pending and is
 * cleared only when the request fails. On success the new group's chat opens and this screen
 * closes.
 */
package com.evberen.hotwheat.ui.modules.menu;

import android.content.Context;
import android.content.Intent;

import com.dalnoza.kommon.tools.ThemeManager;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.BaseResult;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.ui.modules.chat.ChatActivity;
import com.tencent.tim.component.network.api.GroupAPI;
import com.tencent.tim.component.network.result.CreateGroupResult;
import com.tencent.tim.modules.chat.base.ChatInfo;
import com.tencent.tim.modules.contact.ContactItemBean;
import com.tencent.tim.modules.contact.ContactListView;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.TitleBarLayout;

import java.util.ArrayList;
import java.util.Arrays;

public class StartGroupChatActivity extends BaseActivity {

    TitleBarLayout mTitleBar;
    ContactListView mContactListView;

    /**
     * Selected contacts in the order they were ticked; unticking removes the matching entry by
     * equals.
     */
    private ArrayList<ContactItemBean> mMembers = new ArrayList<>();
    private int mGroupType = -1;
    private int mJoinTypeIndex = 2;
    private ArrayList<String> mGroupTypeValue = new ArrayList<>();
    /**
     * Set once a create request has been sent and cleared on error or when the server reports
     * failure; after a success it stays set because the screen is left.
     */
    private boolean mCreating;

    public StartGroupChatActivity() {
        super(R.layout.activity_start_chat);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, StartGroupChatActivity.class);
        intent.putExtra("type", 1);
        context.startActivity(intent);
    }

    @Override
    protected void bindViews() {
        mTitleBar = findViewById(R.id.start_chat_title_bar);
        mContactListView = findViewById(R.id.contact_list_view);
    }

    @Override
    protected void customInitialize() {
        String[] groupTypeArray = getResources().getStringArray(R.array.group_type);
        mGroupTypeValue.addAll(Arrays.asList(groupTypeArray));
        mTitleBar.setTitle(R.string.select_friends);
        mTitleBar.setTitle(R.string.sure, TitleBarLayout.POSITION.RIGHT);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the confirm label is 16sp.
        mTitleBar.getRightTitle().setTextSize(2, 16);
        mTitleBar.getRightTitle().setTextColor(ThemeManager.getPrimaryColor());
        mTitleBar.setOnRightClickListener(v -> createGroupChat());

        mContactListView.loadDataSource(1);
        // Keeps mMembers in step with the checkboxes, so createGroupChat needs no query of the
        // list view.
        mContactListView.setOnSelectChangeListener((contact, selected) -> {
            if (selected) {
                mMembers.add(contact);
            } else {
                mMembers.remove(contact);
            }
        });
    }

    private void createGroupChat() {
        // Ignores repeated taps while a request is in flight, so the group is not created twice.
        if (mCreating) {
            return;
        }

        if (mMembers.isEmpty()) {
            ToastUtil.toastLongMessage(getResources().getString(R.string.tips_empty_group_member));
            return;
        }

        // Blocks creation only when the group type is positive and no join type is chosen (index
        // -1).
        if (mGroupType > 0 && mJoinTypeIndex == -1) {
            ToastUtil.toastLongMessage(getResources().getString(R.string.tips_empty_group_type));
            return;
        }
        if(mGroupType == 0){
            mJoinTypeIndex = -1;
        }
        // Member ids joined by commas
        StringBuilder sBuilder = new StringBuilder();
        // A comma goes before every id except the first, so members with ids a, b and c give
        // "a,b,c".
        for (ContactItemBean member : mMembers) {
            if (sBuilder.length() > 0) {
                sBuilder.append(",");
            }
            sBuilder.append(member.getId());
        }
        GroupRequest(sBuilder.toString());
        mCreating = true;
    }

    private void GroupRequest(String accountsTemp) {
        showLoading();
        // Both callbacks hide the loading dialog; only a response carrying data opens the chat.
        GroupAPI.createGroup(accountsTemp, new SimpleCallBack<BaseResult<CreateGroupResult>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                mCreating = false;
                hideLoading();
                ToastUtil.toastLongMessage(R.string.create_failed);
            }

            @Override
            public void onSuccess(BaseResult<CreateGroupResult> result) {
                super.onSuccess(result);
                hideLoading();
                ToastUtil.toastLongMessage(result.msg);
                // A failed flag or missing data re-enables creation without leaving the screen;
                // the server message has already been shown above.
                if (!result.isSuccess() || result.data == null) {
                    mCreating = false;
                    return;
                }
                CreateGroupResult data = result.data;
                String txquncode = data.getTXGroupCode();
                String qunming = data.getGroupName();
                // The chat is opened from the returned group code, titled with the returned group
                // name.
                ChatInfo chatInfo = new ChatInfo(txquncode, 2);
                chatInfo.setChatName(qunming);
                ChatActivity.start(StartGroupChatActivity.this, chatInfo);
                // Closes this picker after opening the chat, so going back from the chat skips it.
                onBackward();
            }
        });
    }

}
