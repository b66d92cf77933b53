/*
 * Tests security flows on a returning user's mine tab: a login password reset by SMS, a real-name
 * check expected to be refused, and a gesture pattern that a new start must ask for. The reset is
 * verified by OtherPhone logging in directly against the backend from another device id, so the
 * check does not go through the app's own session. draw turns cell indices into touch events at
 * cell centres on the PatternLockerView. The gesture test needs its steps in order: verify the
 * password, draw and confirm the pattern, turn the lock on, then start again.
 */
package com.evberen.hotwheat.ui.modules.mine;

import static com.evberen.hotwheat.ui.modules.Screens.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CompoundButton;

import com.evberen.hotwheat.Host;
import com.evberen.hotwheat.JobTest;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.ui.modules.account.Screens;
import com.github.ihsg.patternlocker.PatternLockerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.Accounts;
import backend.Backend;
import backend.Logins;

/** The security jobs from the start (A7 from the security page, A14, A15), on the mine tab of a returning user. */
public class SecurityTest extends JobTest {

    /** A7: the security page resets the login password by SMS; then only the new one logs in. */
    @Test
    public void passwordResetBySms() {
        Activity main = MinePage.start("13900001321", "pass123");
        // The security page is reached through my_ll5; its forget-password entry opens the reset
        // page, passed the id of that page's captcha image view.
        Activity reset = Screens.tapForCaptcha(tap(main, R.id.my_ll5), R.id.security_forget_password,
                R.id.password_input_verification_img);
        // Taps the get-code button until the sent toast shows; Backend.lastSms then gives the code
        // sent to this phone.
        Screens.tapUntilToast(reset, R.id.password_get_code, "验证码已发送");
        Screens.type(reset, R.id.password_input_verification, Backend.lastSms("13900001321"));
        Screens.type(reset, R.id.password_input_new_pass, "newpass1");
        reset.findViewById(R.id.password_btn_submit).performClick();
        Host.idleUntil("the page to close", reset::isFinishing);
        // OtherPhone.logIn returns null when the backend refuses, so the old password must fail
        // and the new one succeed.
        assertNull(OtherPhone.logIn("13900001321", "pass123", "other-phone"));
        assertNotNull(OtherPhone.logIn("13900001321", "newpass1", "other-phone"));
    }

    /** A14: the face check can't pass here: the real-name page shows its refusal and the user stays unverified. */
    @Test
    public void realNameCheckIsRefused() {
        Activity main = MinePage.start("13900001322", "pass123");
        Activity check = tap(main, R.id.my_ll2);
        Screens.type(check, R.id.authentic_et_name, "张三");
        Screens.type(check, R.id.authentic_et_id_number, "110101199001011234");
        // The face check cannot pass in this environment, so the submit is repeated until the
        // refusal toast shows.
        Screens.tapUntilToast(check, R.id.authentic_submit, "实名认证失败,请重试!");
        // The other toast text must never have been shown during the check.
        assertFalse(ShadowToast.showedToast("StringResultcode---0"));
        // After a reshow the mine page must still show the unverified state text.
        MinePage.reshow(main, R.id.tv_shiming_state, "未实名");
    }

    /** A15: the pattern is set with the login password and the lock turned on; the next start asks it, refusing a wrong one. */
    @Test
    public void gestureLockAskedAtStart() {
        Activity main = MinePage.start("13900001323", "pass123");
        Activity security = tap(main, R.id.my_ll5);
        Activity gesture = tap(security, R.id.security_setting_lock);
        // The login password is verified before any pattern can be drawn.
        Screens.type(gesture, R.id.gesture_input_verify, "pass123");
        gesture.findViewById(R.id.gesture_input_submit).performClick();
        // Three cells are under the minimum of 4, so the page shows the too-short message
        // formatted with 4.
        draw(gesture, 0, 1, 2);
        assertEquals(gesture.getString(R.string.lpv_pattern_too_short, 4), MinePage.text(gesture, R.id.gesture_message_text));
        // A four-cell pattern is drawn and confirmed, then drawn again and confirmed a second time
        // to save it.
        draw(gesture, 0, 1, 2, 5);
        gesture.findViewById(R.id.gesture_right_button).performClick();
        draw(gesture, 0, 1, 2, 5);
        gesture.findViewById(R.id.gesture_right_button).performClick();
        Host.idleUntil("the pattern saved", gesture::isFinishing);

        // The lock switch sits inside the security_lock_state row as its element_btn_switch.
        CompoundButton lock = security.findViewById(R.id.security_lock_state).findViewById(R.id.element_btn_switch);
        // Marking the switch pressed makes the click count as a user's touch for any listener that
        // checks isPressed.
        lock.setPressed(true);
        lock.performClick();
        Host.idleUntil("the lock on", lock::isChecked);

        // Starting again with the same user's token stands for the app's next start, which must go
        // to GestureActivity first.
        Activity again = Host.start(Logins.token(Accounts.user("13900001323", "pass123")));
        Intent ask = Host.nextActivity(again);
        assertEquals(GestureActivity.class.getName(), ask.getComponent().getClassName());
        Activity unlock = Host.open(ask);
        // Only the last cell differs from the saved pattern, so the page must show the
        // wrong-pattern message and stay open.
        draw(unlock, 0, 1, 2, 4);
        assertEquals(unlock.getString(R.string.lpv_wrong_pattern), MinePage.text(unlock, R.id.gesture_message_text));
        assertFalse(unlock.isFinishing());
        // A second of main-looper time passes before the next attempt is drawn.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        draw(unlock, 0, 1, 2, 5);
        Host.idleUntil("the unlock", unlock::isFinishing);
    }

    /** Draws the cells (0-8, row by row) on the gesture page's pattern view. */
    private static void draw(Activity gesture, int... cells) {
        // Runs queued main-looper work first, so the view has its laid-out width before cells are
        // placed.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        PatternLockerView view = gesture.findViewById(R.id.gesture_pattern_view);
        // The grid is three cells across the view's width, and rows use the same unit.
        float unit = view.getWidth() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Cell c lies in column c % 3 and row c / 3, at the centre of its square; with width
            // 300 the unit is 100, so cell 5 lands at x 250, y 150.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, unit * (cells[i] % 3 + 0.5f), unit * (cells[i] / 3 + 0.5f), 0));
        }
        int last = cells[cells.length - 1];
        // ACTION_UP at the last cell's centre ends the pattern.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, unit * (last % 3 + 0.5f), unit * (last / 3 + 0.5f), 0));
    }
}
