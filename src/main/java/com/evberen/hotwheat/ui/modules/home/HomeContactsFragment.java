/*
 * Contacts page: the friend list under four entries whose badges show pending friend and group
 * applications. initView sets the badges from the fragment arguments, using an ApplyMessage under
 * "extra_data" if present and otherwise the two count strings from newInstance. It wires the entry
 * taps and friend taps to their pages. Later apply events update the badges, and the friend list
 * reloads whenever the page becomes visible again.
 */
package com.evberen.hotwheat.ui.modules.home;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseFragment;
import com.evberen.hotwheat.ui.modules.contact.GroupNotificationActivity;
import com.evberen.hotwheat.ui.modules.contact.MyGroupsActivity;
import com.evberen.hotwheat.ui.modules.contact.NewFriendActivity;
import com.evberen.hotwheat.ui.modules.contact.ProfileActivity;
import com.evberen.hotwheat.ui.modules.mine.CustomerServiceActivity;
import com.tencent.tim.component.eventbus.EventConstants;
import com.tencent.tim.component.eventbus.MessageEvent;
import com.tencent.tim.modules.contact.ContactLayout;
import com.tencent.tim.modules.message.ApplyMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通讯录: the friends with the index bar, under four entries (new friends, my groups, group
 * notifications, official service) whose badges count the pending friend and group applications.
 * The counts come as two strings (newInstance), as an ApplyMessage under "extra_data" (the
 * contacts route), and then from each apply event.
 */
public class HomeContactsFragment extends BaseFragment {
    private static final String EXTRA_FRIENDS_NUM = "extra_friends_num";
    private static final String EXTRA_GROUPS_NUM = "extra_groups_num";

    private ContactLayout mContactLayout;

    public HomeContactsFragment() {
        super(R.layout.fragment_contacts);
    }

    /**
     * The counts are strings and pass through the same check as any other count, so null, empty or
     * non-numeric values simply hide a badge.
     */
    public static HomeContactsFragment newInstance(String friendsNum, String groupsNum) {
        Bundle args = new Bundle();
        args.putString(EXTRA_FRIENDS_NUM, friendsNum);
        args.putString(EXTRA_GROUPS_NUM, groupsNum);
        HomeContactsFragment fragment = new HomeContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindViews(View view) {
        mContactLayout = view.findViewById(R.id.contact_layout);
    }

    @Override
    protected void initView(View contentView) {
        // Without arguments the badges keep whatever the layout starts with until an apply event
        // arrives.
        Bundle args = getArguments();
        if (args != null) {
            // An ApplyMessage takes precedence, and the count strings are read only when it is
            // absent.
            Parcelable data = args.getParcelable("extra_data");
            if (data instanceof ApplyMessage) {
                setUnread((ApplyMessage) data);
            } else {
                setUnread(mContactLayout.getUnread(), args.getString(EXTRA_FRIENDS_NUM));
                setUnread(mContactLayout.getUc_group_num(), args.getString(EXTRA_GROUPS_NUM));
            }
        }
        // Types 1 to 3 open the three list entries. Any other value goes to customer service.
        mContactLayout.setOnClickTop(type -> {
            switch (type) {
                case 1:
                    NewFriendActivity.start(getContext());
                    break;
                case 2:
                    MyGroupsActivity.start(getContext());
                    break;
                case 3:
                    GroupNotificationActivity.start(getContext());
                    break;
                default:
                    CustomerServiceActivity.start(getContext());
                    break;
            }
        });
        // Tapping a friend opens the profile, passing 0 as the third argument.
        mContactLayout.getContactListView().setOnItemClickListener((view, position, contact) ->
                ProfileActivity.start(getContext(), contact, 0));
    }

    /**
     * Reloads the friends each time the page shows, so a friend added or deleted elsewhere appears.
     */
    @Override
    protected void lazyLoad(boolean invokeInResumeOrPause) {
        // Loading only while visible avoids fetching the list for a page the user cannot see.
        if (isVisibleToUser()) {
            mContactLayout.loadDatas();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hide/show transaction does not resume the fragment, so this catches the page being
        // shown again by such a transaction.
        if (!hidden) {
            mContactLayout.loadDatas();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplyEvent(MessageEvent<?> event) {
        // Other event codes, or a payload of another type, are ignored.
        if (event.getWhat() == EventConstants.CODE_UNREAD_APPLY && event.getData() instanceof ApplyMessage) {
            setUnread((ApplyMessage) event.getData());
        }
    }

    private void setUnread(ApplyMessage message) {
        // The integer counts become strings so they go through the same display rule as the
        // argument strings.
        setUnread(mContactLayout.getUnread(), String.valueOf(message.getFriendNum()));
        setUnread(mContactLayout.getUc_group_num(), String.valueOf(message.getGroupNum()));
    }

    /**
     * The badge shows a count above zero and hides otherwise.
     */
    private void setUnread(TextView badge, String count) {
        // Example: "3" shows the badge with 3, while "0", "", null and "-1" all hide it, the last
        // because the minus sign is not a digit.
        boolean show = !TextUtils.isEmpty(count) && TextUtils.isDigitsOnly(count) && Integer.parseInt(count) > 0;
        badge.setText(show ? count : "");
        badge.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
