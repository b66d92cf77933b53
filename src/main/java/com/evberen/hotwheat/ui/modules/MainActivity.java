/*
 * Runs the app's main screen, a bar of five tabs over one fragment container. Each tab button
 * calls showTab. showTab builds that tab's fragment on its first use, caches it in mTabs, and
 * swaps it in by hiding the fragment in mCurrent and then showing or adding the target. The
 * activity also creates the MainViewModel, hands it to the mine tab, and starts a silent upgrade
 * check. It sets the messages badge from unread events and passes activity results to
 * LookupActivity's scan handling.
 */
package com.evberen.hotwheat.ui.modules;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.databinding.ActivityMainBinding;
import com.evberen.hotwheat.ui.modules.home.HomeFragment;
import com.evberen.hotwheat.ui.modules.home.MainViewModel;
import com.evberen.hotwheat.ui.modules.home.MessageFragment;
import com.evberen.hotwheat.ui.modules.home.MineFragment;
import com.evberen.hotwheat.ui.modules.home.ShopFragment;
import com.evberen.hotwheat.ui.modules.menu.LookupActivity;
import com.tencent.tim.component.eventbus.EventConstants;
import com.tencent.tim.component.eventbus.MessageEvent;
import com.tencent.tim.component.router.RouteDistributor;
import com.tencent.tim.component.router.Routes;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页: the tab bar (home, messages, contacts, discovery, mine) over the fragment of the chosen tab.
 */
public class MainActivity extends BaseActivity {

    private ActivityMainBinding mBinding;
    private MainViewModel mViewModel;
    /**
     * Fragment cache, one slot per tab. The slot index is the tab index used by the click
     * listeners and by createTab (0 home, 1 messages, 2 contacts, 3 discovery, 4 mine).
     */
    private final Fragment[] mTabs = new Fragment[5];
    /**
     * The fragment now on screen. It is null until the first showTab, so the first transaction has
     * nothing to hide.
     */
    private Fragment mCurrent;

    public MainActivity() {
        super(R.layout.activity_main);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP brings an existing main page forward and finishes the activities above it,
        // instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * A new main page in a new task, e.g. after the language changed.
     */
    public static void restart(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TASK empties the task, so a fresh instance is created rather than the old one
        // being reused.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("extra_restart", true);
        context.startActivity(intent);
    }

    @Override
    protected void bindViews() {
        // The layout is set through the base constructor, so the binding attaches to the first
        // child of the content frame instead of inflating again.
        mBinding = ActivityMainBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
    }

    @Override
    protected void customInitialize() {
        mViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        mViewModel.setLifecycleOwner(this);
        // a silent check for a newer version; the mine page's entry checks with hints
        mViewModel.checkUpgrade(false);
        View[] tabs = {mBinding.mainRbTabHome, mBinding.mainRbTabMsg, mBinding.mainRbTabContacts,
                mBinding.mainRbTabDiscovery, mBinding.mainRbTabMine};
        // The position in this array must match the cases in createTab, because the index passed
        // to showTab picks both the cache slot and the fragment built.
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> showTab(index));
        }
        // the messages tab first, as the conversation list is what a user comes back to
        mBinding.mainRbTabMsg.setChecked(true);
        // The badge stays hidden until an unread event reports a count.
        mBinding.mainMessageUnread.setVisibility(View.GONE);
        showTab(1);
    }

    /**
     * This is called only once per tab, from showTab, when the slot is still empty.
     */
    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return HomeFragment.newInstance();
            case 1:
                MessageFragment message = MessageFragment.newInstance();
                message.setWeidunum("0");
                message.setGroupnum("0");
                return message;
            case 2:
                // The contacts tab comes from the router and may be null. showTab then does
                // nothing for this tab.
                return RouteDistributor.navigateToFragment(Routes.CONTACTS.path, null);
            case 3:
                return ShopFragment.newInstance();
            default:
                MineFragment mine = MineFragment.newInstance();
                // Any index other than 0 to 3 ends here. The mine tab shares this activity's view
                // model instead of getting one of its own.
                mine.setViewModel(mViewModel);
                return mine;
        }
    }

    private void showTab(int index) {
        // If creation returned null, the slot stays empty, so a later tap tries to create the
        // fragment again.
        if (mTabs[index] == null) mTabs[index] = createTab(index);
        Fragment target = mTabs[index];
        // Tapping the tab already shown, or a tab without a fragment, commits no transaction.
        if (target == null || target == mCurrent) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrent != null) transaction.hide(mCurrent);
        // A fragment is added once and after that only hidden or shown, so its views and state
        // survive tab switches.
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(R.id.fragment_Layout, target);
        }
        // Allowing state loss keeps a tap that arrives after the state is saved from throwing, at
        // the cost of the change possibly not being restored.
        transaction.commitAllowingStateLoss();
        // mCurrent is updated right after the commit, so the next call hides this fragment even
        // before the transaction has run.
        mCurrent = target;
    }

    /**
     * The messages tab's badge: the unread messages of all conversations, hidden at none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadEvent(MessageEvent<?> event) {
        if (event.getWhat() == EventConstants.CODE_UNREAD_MESSAGE && event.getData() instanceof Integer) {
            int unread = (Integer) event.getData();
            // The count is capped for display: 120 shows as "99+", 7 shows as "7", and 0 hides the
            // badge on the next line.
            mBinding.mainMessageUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            mBinding.mainMessageUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The scan that the menu and the mine page start from here: a found user or group opens its profile.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on with its request code. LookupActivity decides which results
        // are scans.
        LookupActivity.onScanResult(this, requestCode, data);
    }
}
