package com.evberen.hotwheat.ui.modules.mine;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.evberen.hotwheat.Host;
import com.evberen.hotwheat.R;
import com.tencent.tim.component.account.AccountManager;

import org.robolectric.RuntimeEnvironment;

import backend.Accounts;
import backend.Logins;
import backend.User;

/** Test support of the mine jobs: the start as a returning user, and the mine tab of the main page. */
final class MinePage {
    /** The device the sessions of Logins.token name. */
    static final String DEVICE = "test-device";

    private MinePage() {
    }

    /**
     * The launcher's start as the user of this phone who logged in on this device before (consent, session and
     * account stored), with the mine tab shown.
     */
    static Activity start(String phone, String password) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        User user = Accounts.user(phone, password);
        AccountManager.instance().setUserAccount(phone);
        Activity main = Host.start(Logins.token(user));
        main.findViewById(R.id.main_rb_tab_mine).performClick();
        Host.idleUntil("the mine page", () -> main.findViewById(R.id.mine_tv_self_id) != null
                && main.findViewById(R.id.mine_tv_self_id).getVisibility() == View.VISIBLE);
        return main;
    }

    /** Back on the mine tab from another one: the page loads the user again and shows what the text's view shows. */
    static void reshow(Activity main, int id, String text) {
        main.findViewById(R.id.main_rb_tab_msg).performClick();
        Host.settle();
        main.findViewById(R.id.main_rb_tab_mine).performClick();
        Host.idleUntil(text + " on the mine page", () -> text(main, id).equals(text));
    }

    static String text(Activity on, int id) {
        return ((TextView) on.findViewById(id)).getText().toString();
    }
}
