package com.evberen.hotwheat.ui.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalnoza.kommon.tools.PreferenceHelper;
import com.evberen.hotwheat.Host;
import com.evberen.hotwheat.JobTest;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.ui.modules.account.LoginActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.tim.TUIKit;
import com.tencent.tim.base.ContainerActivity;
import com.tencent.tim.component.account.AccountManager;
import com.tencent.tim.component.dialog.CommonDialog;
import com.dalnoza.rxhttp.api.ApiURL;
import com.dalnoza.rxhttp.config.BaseConstants;
import com.tencent.tim.utils.ToastUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import backend.Accounts;
import backend.Logins;
import backend.User;

import static org.robolectric.Shadows.shadowOf;

/** The launcher's start (consent, set-up, auto-login), password login and forced re-login. */
public class StartTest extends JobTest {

    /** Each test starts from a first launch: no session (JobTest) and no consent given yet. */
    @Before
    public void firstLaunch() {
        PreferenceHelper.remove("key_agreements_accepted");
        PreferenceHelper.remove(BaseConstants.SHIMING_CONTENT);
    }

    /** A1/A2: the consent dialog names both documents and its links open them (a page left at once closes quietly); accepting it sets the app up and opens login (no token). */
    @Test
    public void firstLaunchAsksConsentThenOpensLogin() {
        SplashActivity splash = Host.create(SplashActivity.class, null);
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        String text = dialog.getMessage().getText().toString();
        assertTrue(text.contains(splash.getString(R.string.user_agreement)));
        assertTrue(text.contains(splash.getString(R.string.privacy_policy)));

        // The privacy link opens the policy page before consent; what needs consent (the face SDK's info) waits for it.
        Spanned message = (Spanned) dialog.getMessage().getText();
        message.getSpans(0, message.length(), ClickableSpan.class)[1].onClick(dialog.getMessage());
        TextView policy = Host.open(Host.nextActivity(splash)).findViewById(R.id.agreements_tv_content);
        Host.idleUntil("the policy", () -> policy.getText().toString().startsWith("隐私政策："));
        assertFalse(PreferenceHelper.contains(BaseConstants.SHIMING_CONTENT));

        dialog.getPositiveButton().performClick();
        assertTrue(PreferenceHelper.get("key_agreements_accepted", false));
        assertTrue(PreferenceHelper.contains(BaseConstants.SHIMING_CONTENT));
        Intent next = Host.nextActivity(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // a page left before the server's answer comes (the server held meanwhile), as from the consent's link, closes quietly
        message.getSpans(0, message.length(), ClickableSpan.class)[0].onClick(dialog.getMessage());
        Intent agreement = Host.nextActivity(splash);
        synchronized (Host.backend()) {
            Robolectric.buildActivity(ContainerActivity.class, agreement).setup().pause().stop().destroy();
        }
        Host.settle();
    }

    /** A1: refusing consent closes the app without setting it up. */
    @Test
    public void refusingConsentFinishes() {
        SplashActivity splash = Host.create(SplashActivity.class, null);
        ((CommonDialog) ShadowDialog.getLatestDialog()).getNegativeButton().performClick();
        assertTrue(splash.isFinishing());
        assertFalse(PreferenceHelper.get("key_agreements_accepted", false));
    }

    /** A1: with consent given and a stored session, the start logs in by itself and opens the main page. */
    @Test
    public void storedSessionLogsInAndOpensMain() {
        User user = Accounts.user("13900000801", "pass123");
        Activity main = Host.start(Logins.token(user));
        assertEquals(MainActivity.class, main.getClass());
        assertEquals(Accounts.imId(user), V2TIMManager.getInstance().getLoginUser());
    }

    /** A1: leaving the splash within its delay stops the start: nothing opens afterwards. */
    @Test
    public void leavingTheSplashOpensNothing() {
        User user = Accounts.user("13900000806", "pass123");
        PreferenceHelper.set("key_agreements_accepted", true);
        AccountManager.instance().setUserToken(Logins.token(user));
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        for (int i = 0; i < 4; i++) Host.settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /** A1/A9: a stored session the server no longer knows ends on the login page. */
    @Test
    public void expiredSessionEndsOnLogin() {
        PreferenceHelper.set("key_agreements_accepted", true);
        AccountManager.instance().setUserToken("no-such-session");
        SplashActivity splash = Host.create(SplashActivity.class, null);
        Intent next = Host.nextActivity(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(TUIKit.isIMLogin());
    }

    /** A2: the login page's links open the user agreement and the privacy policy that the server's config holds. */
    @Test
    public void agreementLinksOpenTheDocuments() {
        LoginActivity login = openLogin();
        Host.idleUntil("the config", () -> ((TextView) login.findViewById(R.id.tv_user_agreements)).getText() instanceof Spanned);
        Spanned text = (Spanned) ((TextView) login.findViewById(R.id.tv_user_agreements)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] expected = {"用户协议：", "隐私政策："};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(login.findViewById(R.id.tv_user_agreements));
            Activity page = Host.open(Host.nextActivity(login));
            Host.settle();
            TextView content = page.findViewById(R.id.agreements_tv_content);
            assertTrue(content.getText().toString().startsWith(expected[i]));
        }
    }

    /** A3: phone and password log in, store the session, log in to IM and open the main page; a wrong password says so. */
    @Test
    public void passwordLogin() {
        User user = Accounts.user("13900000802", "pass123");
        LoginActivity login = openLogin();
        type(login, "13900000802", "wrong");
        login.findViewById(R.id.user_btn_submit).performClick();
        Host.idleUntil("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertNull(AccountManager.instance().getUserToken());
        assertNull(shadowOf(login).peekNextStartedActivity());

        type(login, "13900000802", "pass123");
        login.findViewById(R.id.user_btn_submit).performClick();
        assertEquals(MainActivity.class.getName(), Host.nextActivity(login).getComponent().getClassName());
        assertNotNull(AccountManager.instance().getUserToken());
        assertEquals(Accounts.imId(user), V2TIMManager.getInstance().getLoginUser());
        assertTrue(TUIKit.isIMLogin());
    }

    /** A3: a login from a new device (code 1009) asks for the SMS check instead of logging in. */
    @Test
    public void newDeviceAsksSmsCheck() {
        Accounts.knownDevice(Accounts.user("13900000803", "pass123"), "another-phone");
        LoginActivity login = openLogin();
        type(login, "13900000803", "pass123");
        login.findViewById(R.id.user_btn_submit).performClick();
        Host.idleUntil("the SMS check", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow check = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(check.isShowing());
        assertEquals(login.getString(R.string.new_device_verify),
                ((TextView) check.getContentView().findViewById(R.id.verify_title)).getText().toString());
        assertNull(AccountManager.instance().getUserToken());
    }

    /** A9: kicked offline by another login, the app logs out and opens the login page. */
    @Test
    public void kickedOfflineOpensLogin() {
        User user = Accounts.user("13900000804", "pass123");
        Activity main = Host.start(Logins.token(user));
        Accounts.loginElsewhere(user);
        Intent next = Host.nextActivity(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(AccountManager.instance().getUserToken());
        assertFalse(TUIKit.isIMLogin());
    }

    /**
     * A9: the env-manager app switching the server (another base URL) logs the user out to the login page;
     * the same broadcast from a sender without the manager's permission changes nothing.
     */
    @Test
    public void environmentChangeOpensLogin() {
        User user = Accounts.user("13900000805", "pass123");
        Activity main = Host.start(Logins.token(user));
        String otherUrl = "http://localhost:" + java.net.URI.create(Host.backend().baseUrl).getPort();
        Intent change = new Intent("com.dalnoza.appmanager.env_changed")
                .putExtra("extra_package_name", main.getPackageName())
                .putExtra("extra_env_code", 1).putExtra("extra_base_url", otherUrl).putExtra("extra_mode", 1);
        main.sendBroadcast(change);
        Host.settle();
        assertEquals(Host.backend().baseUrl, ApiURL.getBaseURL());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.dalnoza.appmanager.permission.ENV_CHANGED");
        main.sendBroadcast(change);
        Intent next = Host.nextActivity(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(AccountManager.instance().getUserToken());
        assertEquals(otherUrl, ApiURL.getBaseURL());
    }

    /** The login page as the start opens it: consent given before, no session stored (location asked before). */
    private static LoginActivity openLogin() {
        PreferenceHelper.set("key_agreements_accepted", true);
        PreferenceHelper.set("key_permission_requested", true);
        SplashActivity splash = Host.create(SplashActivity.class, null);
        return (LoginActivity) Host.open(Host.nextActivity(splash));
    }

    private static void type(LoginActivity login, String phone, String password) {
        ShadowToast.reset();
        ((EditText) login.findViewById(R.id.user_et_account)).setText(phone);
        ((EditText) login.findViewById(R.id.user_et_password)).setText(password);
    }
}
