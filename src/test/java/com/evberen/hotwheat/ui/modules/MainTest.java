/*
 * Drives the main page after a stored-session start through Robolectric: each test logs a fresh
 * account in with Host.start, then taps tab buttons, dialogs or rows and waits with Host.idleUntil
 * for the server's answers to reach the views. The helpers tab and shown find the fragment visible
 * in the main container after idling the main looper, and items and hasText walk a view tree
 * depth-first. The update tests change the server's offered version and put back a lower one in
 * finally, and the language test resets the app's locale the same way, because both states outlive
 * a single test.
 */
package com.evberen.hotwheat.ui.modules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.kommon.permission.InstallActivity;
import com.dalnoza.kommon.permission.PermissionActivity;
import com.evberen.hotwheat.Host;
import com.evberen.hotwheat.JobTest;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.ui.modules.contact.ContactsFragment;
import com.evberen.hotwheat.ui.modules.home.HomeFragment;
import com.evberen.hotwheat.ui.modules.home.MessageFragment;
import com.evberen.hotwheat.ui.modules.home.MineFragment;
import com.evberen.hotwheat.ui.modules.home.ShopAdapter;
import com.evberen.hotwheat.ui.modules.home.ShopFragment;
import com.evberen.hotwheat.ui.modules.payment.MyWalletActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.InputStream;
import java.util.Locale;

import backend.Accounts;
import backend.Logins;
import backend.User;

/** The main page's tabs and what reaches the program through it. */
public class MainTest extends JobTest {

    /** The messages tab first; each tab shows its page: M1 the recommended users, S1 the shop, P1 the mine overview. */
    @Test
    public void tabsShowTheirPages() {
        User me = Accounts.user("13900001201", "pass123");
        // A second account is created before the start, so it already exists when the home tab
        // loads its list of users.
        Accounts.user("13900001202", "pass123");
        MainActivity main = (MainActivity) Host.start(Logins.token(me));
        // Before any tap, the page shown is the messages fragment; shown idles the looper first,
        // so the start's own fragment transaction has run.
        assertEquals(MessageFragment.class, shown(main).getClass());

        Fragment home = tab(main, R.id.main_rb_tab_home, HomeFragment.class);
        // Home loads asynchronously, so the wait polls until the first RecyclerView inside the
        // fragment holds at least one item.
        Host.idleUntil("the recommended users", () -> items(home.getView()) > 0);

        tab(main, R.id.main_rb_tab_contacts, ContactsFragment.class);

        Fragment shop = tab(main, R.id.main_rb_tab_discovery, ShopFragment.class);
        RecyclerView goods = shop.getView().findViewById(R.id.recyclerview);
        Host.idleUntil("the shop's goods", () -> !((ShopAdapter) goods.getAdapter()).getData().isEmpty());

        Fragment mine = tab(main, R.id.main_rb_tab_mine, MineFragment.class);
        // hasText matches substrings, so the wait ends once any text view contains u1201; the user
        // code from Logins is checked only after that.
        Host.idleUntil("the user's overview", () -> hasText(mine.getView(), "u1201"));
        assertTrue(hasText(mine.getView(), Logins.userCode(me)));
        mine.getView().findViewById(R.id.my_ll1).performClick();
        // Tapping the wallet row only starts an intent; nextActivity returns it without creating
        // MyWalletActivity.
        assertEquals(MyWalletActivity.class.getName(), Host.nextActivity(main).getComponent().getClassName());

        tab(main, R.id.main_rb_tab_msg, MessageFragment.class);
    }

    /** The messages tab's badge counts the messages received and not read. */
    @Test
    public void unreadBadgeCountsNewMessages() {
        User me = Accounts.user("13900001203", "pass123");
        User friend = Accounts.user("13900001204", "pass123");
        MainActivity main = (MainActivity) Host.start(Logins.token(me));
        TextView badge = main.findViewById(R.id.main_message_unread);
        // With no message yet, the badge starts hidden rather than showing zero.
        assertEquals(View.GONE, badge.getVisibility());
        Accounts.text(friend, me, "hello");
        Accounts.text(friend, me, "are you there?");
        // contentEquals compares the badge's CharSequence with "2", one count per message sent
        // above.
        Host.idleUntil("the badge", () -> "2".contentEquals(badge.getText()));
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    /** A12: a newer version offered at start is downloaded from the dialog and handed to the installer. */
    @Test
    public void newerVersionDownloadsAndInstalls() throws Exception {
        // Storage is granted before the start, so no permission screen opens first, unlike in the
        // next test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        // Registers 1 << 20 = 1048576 blocks of total, free and available space for the data
        // directory.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 20, 1 << 20);
        byte[] apk = {'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        Accounts.offerVersion(15, 2, apk);
        try {
            MainActivity main = (MainActivity) Host.start(Logins.token(Accounts.user("13900001205", "pass123")));
            // The wait needs both a dialog and its confirm button, so an unrelated dialog shown
            // earlier does not end it.
            Host.idleUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm) != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(hasText(dialog.getWindow().getDecorView(), "1.1.3"));
            dialog.findViewById(R.id.btn_dialog_confirm).performClick();
            Intent installer = Host.nextActivity(main);
            assertEquals(InstallActivity.class.getName(), installer.getComponent().getClassName());
            // The installer intent carries a content URI; its stream must hold exactly the bytes
            // that were offered.
            try (InputStream in = main.getContentResolver().openInputStream(installer.getParcelableExtra("extra_apk_uri"))) {
                assertArrayEquals(apk, in.readAllBytes());
            }
        } finally {
            // Runs even when an assertion fails, so later tests are not offered the newer version.
            Accounts.offerVersion(14, 2, apk);
        }
    }

    /** A12: an optional update, storage granted when asked for, stays optional: its dialog can be closed. */
    @Test
    public void optionalUpdateStaysClosableOnceStorageIsGranted() {
        byte[] apk = {'P', 'K', 5, 6};
        Accounts.offerVersion(15, 2, apk);
        try {
            MainActivity main = (MainActivity) Host.start(Logins.token(Accounts.user("13900001207", "pass123")));
            // Without storage permission, the start first opens the permission screen, before any
            // dialog.
            Intent ask = Host.nextActivity(main);
            assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The result carries request code 1 and empty arrays; the grant itself was made on the
            // application just before.
            Host.open(ask).onRequestPermissionsResult(1, new String[0], new int[0]);
            Host.runUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.btn_close) != null);
            // The close button is shown, so the user can still dismiss this update.
            assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.btn_close).getVisibility());
        } finally {
            Accounts.offerVersion(14, 2, apk);
        }
    }

    /** A13: choosing English on the language page sets it on the server and here, and restarts the main page. */
    @Test
    public void languageSwitchRestartsMain() {
        MainActivity main = (MainActivity) Host.start(Logins.token(Accounts.user("13900001206", "pass123")));
        Fragment mine = tab(main, R.id.main_rb_tab_mine, MineFragment.class);
        mine.getView().findViewById(R.id.mine_ll_language).performClick();
        // The tap on the language row only starts an intent; Host.open creates the activity it
        // names.
        Activity language = Host.open(Host.nextActivity(main));
        try {
            language.findViewById(R.id.rb_language_en).performClick();
            ((com.tencent.ui.view.TitleBarLayout) language.findViewById(R.id.language_titlebar)).getRightTitle().performClick();
            Intent restart = Host.nextActivity(language);
            assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
            assertTrue(restart.getBooleanExtra("extra_restart", false));
            // The locale is read from the application's resources, not only from the activity's
            // own resources.
            assertEquals("en", language.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
        } finally {
            // Sets Simplified Chinese back even on failure, because the locale is app-wide and
            // later tests match Chinese texts.
            com.tencent.tim.component.language.MultiLanguageManager.changeAppLanguage(language, Locale.SIMPLIFIED_CHINESE, true);
        }
    }

    /**
     * Taps the tab's button and checks that the visible fragment in the container is of the
     * expected class, returning that fragment.
     */
    private static Fragment tab(MainActivity main, int tab, Class<? extends Fragment> page) {
        main.findViewById(tab).performClick();
        Fragment shown = shown(main);
        assertEquals(page, shown.getClass());
        return shown;
    }

    /**
     * Returns the first fragment in fragment_Layout that is not hidden, or null when there is
     * none; the idle lets the tap's pending transaction commit first.
     */
    private static Fragment shown(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_Layout && !f.isHidden()) return f;
        }
        return null;
    }

    /** The items of the first list in the view. */
    private static int items(View view) {
        // A RecyclerView ends the search even without an adapter: it counts 0, and 0 >= 0 stops
        // the parent's loop.
        if (view instanceof RecyclerView) return ((RecyclerView) view).getAdapter() == null ? 0 : ((RecyclerView) view).getAdapter().getItemCount();
        // Children are searched in order; for a group holding a TextView and then a list of 3
        // items, the TextView gives -1 and is skipped, so the result is 3.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                int n = items(((ViewGroup) view).getChildAt(i));
                if (n >= 0) return n;
            }
        }
        // -1 means that no RecyclerView exists in this subtree.
        return -1;
    }

    private static boolean hasText(View view, String text) {
        // Matching is by substring, so "u1201" is also found in "u12015" or "ID: u1201".
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
