/*
 * Shows the contacts list by hosting HomeContactsFragment in the R.id.home_contact container,
 * passing it the friend and group counts. start() stores those counts in static fields instead of
 * intent extras, and customInitialize reads them when it builds the fragment.
 */
package com.evberen.hotwheat.ui.modules.menu;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.ui.modules.home.HomeContactsFragment;

public class MailListActivity extends BaseActivity {
    /**
     * Static so the values given to start() reach customInitialize; each start() call overwrites
     * them, and they stay empty until the first call.
     */
    private static String friendsNum = "";
    private static String groupsNum = "";
    private Fragment mCurrentFragment;

    public MailListActivity() {
        super(R.layout.activity_mail_list);
    }

    public static void start(Context context, String friendsNum, String groupsNum) {
        MailListActivity.friendsNum = friendsNum;
        MailListActivity.groupsNum = groupsNum;
        Intent intent = new Intent(context, MailListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void customInitialize() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        mCurrentFragment = fragmentManager.findFragmentById(R.id.home_contact);
        // After the activity is re-created, the fragment manager has already restored the
        // fragment; adding another would stack a duplicate.
        if (mCurrentFragment != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        mCurrentFragment = HomeContactsFragment.newInstance(friendsNum, groupsNum);

        transaction.add(R.id.home_contact, mCurrentFragment);
        // commitAllowingStateLoss does not throw if the activity's state has already been saved.
        transaction.show(mCurrentFragment)
                .commitAllowingStateLoss();
    }

    protected void bindViews() {
        super.bindViews();
    }
}
