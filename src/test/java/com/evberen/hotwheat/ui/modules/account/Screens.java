package com.evberen.hotwheat.ui.modules.account;

import static com.evberen.hotwheat.ui.modules.Screens.tap;

import android.app.Activity;
import android.widget.EditText;

import com.dalnoza.kommon.tools.PreferenceHelper;
import com.evberen.hotwheat.Host;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.ui.modules.SplashActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;

/** Test support of the account and mine jobs: the login page as the start opens it, typing, captchas and toasts. */
public final class Screens {
    private Screens() {
    }

    /** The login page as the start opens it: consent given before, no session stored (location asked before). */
    public static LoginActivity loginPage() {
        PreferenceHelper.set("key_agreements_accepted", true);
        PreferenceHelper.set("key_permission_requested", true);
        return (LoginActivity) Host.open(Host.nextActivity(Host.create(SplashActivity.class, null)));
    }

    public static void type(Activity on, int id, String text) {
        ((EditText) on.findViewById(id)).setText(text);
    }

    /** Types phone and password on the login page and submits them. */
    public static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.user_et_account, phone);
        type(login, R.id.user_et_password, password);
        ShadowToast.reset();
        login.findViewById(R.id.user_btn_submit).performClick();
    }

    /** Opens the screen that tapping the view leads to, and types the captcha it loads into the field. */
    public static Activity tapForCaptcha(Activity from, int id, int captchaField) {
        String before = Backend.lastCaptcha();
        Activity next = tap(from, id);
        Host.idleUntil("the captcha", () -> !Objects.equals(Backend.lastCaptcha(), before));
        type(next, captchaField, Backend.lastCaptcha());
        return next;
    }

    /** Taps the view and waits for the toast. */
    public static void tapUntilToast(Activity on, int id, String toast) {
        ShadowToast.reset();
        on.findViewById(id).performClick();
        Host.idleUntil("the toast " + toast, () -> ShadowToast.showedToast(toast));
    }

    /** The user's profile as the app's IM client reads it. */
    public static V2TIMUserFullInfo imProfile(String imId) {
        AtomicReference<V2TIMUserFullInfo> found = new AtomicReference<>();
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(imId), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> infos) {
                found.set(infos.get(0));
            }

            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }
        });
        Host.idleUntil("the IM profile", () -> found.get() != null);
        return found.get();
    }
}
