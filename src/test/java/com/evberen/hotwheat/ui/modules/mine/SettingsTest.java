/*
 * Drives the settings screens of the mine tab end to end, each test starting a returning user with
 * its own phone number on the main page through MinePage.start and tapping through to the screen
 * under test. Results are checked both on screen and from outside the app: OtherPhone logs in as a
 * second device, and AccountManager and TUIKit give the session state. Toasts are matched by their
 * text, so ShadowToast is reset before an action whose toast a test waits for. A later toast
 * cannot then be confused with an earlier one. The private deactivate helper walks the two-dialog
 * confirmation that deactivation needs.
 */
package com.evberen.hotwheat.ui.modules.mine;

import static com.evberen.hotwheat.ui.modules.Screens.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evberen.hotwheat.Host;
import com.evberen.hotwheat.JobTest;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.ui.modules.account.LoginActivity;
import com.evberen.hotwheat.ui.modules.account.Screens;
import com.tencent.tim.TUIKit;
import com.tencent.tim.component.account.AccountManager;
import com.tencent.tim.component.dialog.CommonDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Accounts;
import backend.Backend;

/** The settings jobs from the start (A6, A8, A10, A11, P7), on the mine tab of a returning user. */
public class SettingsTest extends JobTest {

    /** A6: the login password is changed with the old one (a wrong old one is refused); then only the new one logs in. */
    @Test
    public void passwordChangedWithTheOldOne() {
        Activity main = MinePage.start("13900001311", "pass123");
        // The first tap opens the settings page from the mine tab and the second opens the
        // password form from it; tap returns the screen it opened, so the calls nest.
        Activity change = tap(tap(main, R.id.my_ll6), R.id.settings_modify_password);
        Screens.type(change, R.id.et_password_yuanmima, "wrong1");
        Screens.type(change, R.id.retrieve_et_password, "newpass1");
        Screens.type(change, R.id.retrieve_et_password_confirm, "newpass1");
        // Only the old-password field is wrong here, so the refusal shows the old password is
        // checked before anything changes.
        Screens.tapUntilToast(change, R.id.retrieve_btn_submit, "原密码错误");
        // A refused change keeps the form open, so the same screen is reused below.
        assertFalse(change.isFinishing());

        // Only the old password is retyped; the new password and its confirmation keep the text
        // typed above.
        Screens.type(change, R.id.et_password_yuanmima, "pass123");
        change.findViewById(R.id.retrieve_btn_submit).performClick();
        Host.idleUntil("the page to close", change::isFinishing);
        // Logging in as a separate device checks the server's password, not the session this
        // device already holds; a null result is taken as a refused login.
        assertNull(OtherPhone.logIn("13900001311", "pass123", "other-phone"));
        assertNotNull(OtherPhone.logIn("13900001311", "newpass1", "other-phone"));
    }

    /** A8: logging out is confirmed first (closing the question keeps the session), then ends the session on the login page. */
    @Test
    public void logOut() {
        Activity main = MinePage.start("13900001312", "pass123");
        main.findViewById(R.id.outlogin).performClick();
        // The close icon of the latest dialog dismisses the question, and the IM login still being
        // active shows the session was kept.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_closeIcon).performClick();
        assertTrue(TUIKit.isIMLogin());

        main.findViewById(R.id.outlogin).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_queren).performClick();
        // The login page is the next started activity and the token is already cleared, while the
        // IM logout is only waited for because it completes later.
        assertEquals(LoginActivity.class.getName(), Host.nextActivity(main).getComponent().getClassName());
        assertNull(AccountManager.instance().getUserToken());
        Host.idleUntil("the IM logout", () -> !TUIKit.isIMLogin());
    }

    /** A10: deactivation wants the agreement ticked and the login password; afterwards the account can't log in. */
    @Test
    public void deactivatedAccountCantLogIn() {
        Activity main = MinePage.start("13900001313", "pass123");
        Activity agreement = tap(tap(main, R.id.my_ll6), R.id.settings_deactivate_account);
        // With the agreement box unticked, the deactivate button only gives the tick-the-agreement
        // toast, so the box is set before the password is tried.
        Screens.tapUntilToast(agreement, R.id.tv_zhuxiao, "请勾选协议内容");
        ((CheckBox) agreement.findViewById(R.id.cb_check)).setChecked(true);
        deactivate(agreement, "wrong1");
        // After the wrong password the IM session must still be active, so the account was not
        // deactivated.
        Host.idleUntil("the refusal", () -> ShadowToast.showedToast("密码错误"));
        assertTrue(TUIKit.isIMLogin());

        deactivate(agreement, "pass123");
        // The right password leads to the login page, which is opened so the same credentials can
        // be tried again.
        LoginActivity login = (LoginActivity) Host.open(Host.nextActivity(agreement));
        Screens.logIn(login, "13900001313", "pass123");
        // Logging in with the old, correct credentials is refused with the deactivated-account
        // toast and leaves no token.
        Host.idleUntil("the refusal", () -> ShadowToast.showedToast("账号已注销"));
        assertNull(AccountManager.instance().getUserToken());
    }

    /** A11: the other device is listed and logged out with the SMS code: its session ends, this one stays. */
    @Test
    public void otherDevicesAreLoggedOut() {
        Accounts.user("13900001314", "pass123");
        // The other device logs in before this one starts, and its token is kept to check that it
        // is invalid at the end.
        String other = OtherPhone.logIn("13900001314", "pass123", "other-phone");
        Activity main = MinePage.start("13900001314", "pass123");
        Activity devices = tap(main, R.id.mine_ll_devices);
        RecyclerView list = devices.findViewById(R.id.act_device_recycler_view);
        // The list shows one row, the other device; the test relies on this device not being
        // listed.
        Host.idleUntil("the other device", () -> list.getAdapter().getItemCount() == 1);

        devices.findViewById(R.id.act_device_login_out_other_devices_btn).performClick();
        // The SMS check opens as a popup window, not a dialog, so its view comes from the latest
        // popup of the application.
        View check = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Toasts are reset so the wait below matches only the code-sent toast of this send.
        ShadowToast.reset();
        check.findViewById(R.id.verify_tv_send_code).performClick();
        Host.idleUntil("the SMS code", () -> ShadowToast.showedToast("验证码已发送"));
        ((EditText) check.findViewById(R.id.verify_et_code)).setText(Backend.lastSms("13900001314"));
        check.findViewById(R.id.verify_tv_submit).performClick();
        Host.idleUntil("the list without it", () -> list.getAdapter().getItemCount() == 0);
        // With no other device left, the log-out-others button is hidden.
        assertEquals(View.GONE, devices.findViewById(R.id.act_device_login_out_other_devices_btn).getVisibility());
        assertFalse(OtherPhone.valid(other));
        // The other device's token is now invalid while this device's own token stays valid.
        assertTrue(OtherPhone.valid(AccountManager.instance().getUserToken()));
    }

    /** P7: the two notification rows open the system settings of the app's message and call channels. */
    @Test
    public void notificationSettingsOpenTheChannels() {
        Activity main = MinePage.start("13900001315", "pass123");
        Activity notify = tap(tap(main, R.id.my_ll6), R.id.settings_notifications);
        NotificationManager manager = notify.getSystemService(NotificationManager.class);
        // Holds the channel id of each row, in the order of rows, so the two can be compared after
        // the loop.
        String[] channels = new String[2];
        int[] rows = {R.id.notify_settings_new_message, R.id.notify_settings_av_call};
        for (int i = 0; i < rows.length; i++) {
            notify.findViewById(rows[i]).performClick();
            Intent next = Host.nextActivity(notify);
            // Each row must start the system's channel notification settings with a channel id
            // that the app has created in NotificationManager.
            assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, next.getAction());
            channels[i] = next.getStringExtra(Settings.EXTRA_CHANNEL_ID);
            assertNotNull(manager.getNotificationChannel(channels[i]));
        }
        // The two rows must point at different channels.
        assertFalse(channels[0].equals(channels[1]));
    }

    /** Confirms the deactivation and gives the password. */
    private static void deactivate(Activity agreement, String password) {
        // The first tap opens a CommonDialog; its positive button then opens a second dialog,
        // which asks for the password.
        agreement.findViewById(R.id.tv_zhuxiao).performClick();
        ((CommonDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        // The password dialog is the latest dialog once the first confirmation is tapped.
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.input_et_password)).setText(password);
        // Reset just before the last click so a caller's toast check sees only the toast of this
        // attempt.
        ShadowToast.reset();
        ((CommonDialog) ask).getPositiveButton().performClick();
    }
}
