/*
 * Runs the login page's jobs the way a user reaches them: the splash opens the login page, a tap
 * opens the SMS login, register or reset screen, and these helpers fill in the captcha that the
 * screen loaded. Codes are read back from the test backend with Backend.lastCaptcha and
 * Backend.lastSms after the app has asked for them. Toasts are reset before each awaited action,
 * so each wait only matches a toast shown after that action.
 */
package com.evberen.hotwheat.ui.modules.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.evberen.hotwheat.Host;
import com.evberen.hotwheat.JobTest;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.ui.modules.MainActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.tim.component.account.AccountManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;

import backend.Accounts;
import backend.Backend;
import backend.User;

/** The jobs of the login page (A4 SMS login, A5 register, A7 reset a forgotten password), from the start. */
public class LoginPageTest extends JobTest {

    /** A4: the phone's SMS code logs in (a wrong one is refused) and opens the main page. */
    @Test
    public void smsLogin() {
        User user = Accounts.user("13900001301", "pass123");
        // tapForCaptcha returns only once the backend has issued a new captcha, and types it in
        // before any SMS is requested.
        Activity verify = Screens.tapForCaptcha(Screens.loginPage(), R.id.user_verify_login, R.id.user_et_img_verify);
        Screens.type(verify, R.id.user_et_account, "13900001301");
        Screens.tapUntilToast(verify, R.id.user_get_code, "验证码已发送");
        // Reads the code the backend sent to this phone after the sent toast; reading it earlier
        // could return nothing or an older code.
        String code = Backend.lastSms("13900001301");

        // The wrong code always differs from the real one: for a sent "482913" it types "000000",
        // and for a sent "000000" it types "111111".
        Screens.type(verify, R.id.user_et_verify, code.equals("000000") ? "111111" : "000000");
        Screens.tapUntilToast(verify, R.id.user_btn_submit, "验证码错误或已过期");
        // The refusal stores no session token.
        assertNull(AccountManager.instance().getUserToken());

        Screens.type(verify, R.id.user_et_verify, code);
        verify.findViewById(R.id.user_btn_submit).performClick();
        assertEquals(MainActivity.class.getName(), Host.nextActivity(verify).getComponent().getClassName());
        assertEquals(Accounts.imId(user), V2TIMManager.getInstance().getLoginUser());
    }

    /** A5: register with captcha, SMS code, nickname, password and a picked avatar (required), then log in as the new user. */
    @Test
    public void registerThenLogIn() throws IOException {
        LoginActivity login = Screens.loginPage();
        Activity register = Screens.tapForCaptcha(login, R.id.user_go_register, R.id.user_et_img_verify);
        Screens.type(register, R.id.register_et_phone, "13900001302");
        Screens.tapUntilToast(register, R.id.register_get_code, "验证码已发送");
        Screens.type(register, R.id.register_et_verify, Backend.lastSms("13900001302"));
        Screens.type(register, R.id.register_et_nickname, "Rita");
        Screens.type(register, R.id.register_et_password, "pass456");
        // Submitting without an avatar is refused, which shows that the picture is required.
        Screens.tapUntilToast(register, R.id.register_btn_submit, "请上传头像");

        File avatar = picture();
        // Camera and storage are granted before the avatar tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        register.findViewById(R.id.register_select_avatar).performClick();
        Intent pick = Host.nextActivity(register);
        // Clearing toasts here keeps the upload wait from matching an earlier toast.
        ShadowToast.reset();
        // Delivers the picked file's URI as the picker's result, as a gallery app would return it.
        shadowOf(register).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(avatar)));
        Host.idleUntil("the upload", () -> ShadowToast.showedToast("操作成功"));
        Screens.tapUntilToast(register, R.id.register_btn_submit, "注册成功");
        Host.idleUntil("the register page to close", register::isFinishing);

        // Registration finished only its own page, so the login page from the start is still there
        // to log in on.
        Screens.logIn(login, "13900001302", "pass456");
        assertEquals(MainActivity.class.getName(), Host.nextActivity(login).getComponent().getClassName());
        V2TIMUserFullInfo profile = Screens.imProfile(V2TIMManager.getInstance().getLoginUser());
        assertEquals("Rita", profile.getNickName());
        // The avatar is checked by downloading the face URL the IM profile holds and comparing its
        // byte count with the file's length.
        assertEquals(avatar.length(), new URL(profile.getFaceUrl()).openStream().readAllBytes().length);
    }

    /** A7: the forgotten password is reset by SMS (the two entries must match); the old one no longer logs in, the new one does. */
    @Test
    public void forgottenPasswordIsResetBySms() {
        Accounts.user("13900001303", "pass123");
        LoginActivity login = Screens.loginPage();
        Activity reset = Screens.tapForCaptcha(login, R.id.user_forget_pwd, R.id.user_et_img_verify);
        Screens.type(reset, R.id.retrieve_et_phone, "13900001303");
        Screens.tapUntilToast(reset, R.id.retrieve_get_code, "验证码已发送");
        Screens.type(reset, R.id.retrieve_et_verify, Backend.lastSms("13900001303"));
        Screens.type(reset, R.id.retrieve_et_password, "newpass1");
        // The two password entries differ on purpose; the wait below expects the mismatch toast,
        // and the confirm field is then corrected.
        Screens.type(reset, R.id.retrieve_et_password_confirm, "newpass2");
        Screens.tapUntilToast(reset, R.id.retrieve_btn_submit, "两次输入的密码不一致");
        Screens.type(reset, R.id.retrieve_et_password_confirm, "newpass1");
        reset.findViewById(R.id.retrieve_btn_submit).performClick();
        Host.idleUntil("the reset page to close", reset::isFinishing);

        // The old password must now be refused, proving that the reset changed it.
        Screens.logIn(login, "13900001303", "pass123");
        Host.idleUntil("the refusal", () -> ShadowToast.showedToast("账号或密码错误"));
        Screens.logIn(login, "13900001303", "newpass1");
        assertEquals(MainActivity.class.getName(), Host.nextActivity(login).getComponent().getClassName());
    }

    /** A small picture as a gallery app saves it. */
    private static File picture() throws IOException {
        // Each call writes to the same avatar.png in the app's cache directory, replacing the
        // previous file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 40 ARGB bitmap is written as a PNG.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
