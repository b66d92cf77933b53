package com.evberen.hotwheat;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dalnoza.kommon.tools.PreferenceHelper;
import com.evberen.hotwheat.ui.modules.SplashActivity;
import com.tencent.tim.TUIKit;
import com.tencent.tim.base.ActivityStackManager;
import com.tencent.tim.component.account.AccountManager;
import com.tencent.tim.component.account.LoginManagerKit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device the app runs on in tests, as the start command sets it up: the backend replacement on loopback (the
 * env-manager app's provider, installed beside the app by the host manifest, answers with its address). Call
 * {@link #backend()} from a @BeforeClass: the app reads the address when it is created, before each test.
 */
public final class Host {
    private static final List<ActivityController<?>> made = new ArrayList<>();

    private Host() {
    }

    public static Backend backend() {
        try {
            return Backend.current() != null ? Backend.current() : Backend.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds: the network and the IM answer from other threads. */
    public static void idleUntil(String what, BooleanSupplier done) {
        waitFor(what, done, () -> ShadowLooper.shadowMainLooper().idle());
        ShadowLooper.shadowMainLooper().idle();
    }

    /** Lets pending work settle for a moment, when a test waits for something not to happen. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("not on the main thread");
    }

    /**
     * The launcher's start as a user who logged in before finds it (consent given, the session's token stored): the
     * splash sets the app up, logs in by itself and opens the main page, which is created, shown and returned.
     */
    public static Activity start(String token) {
        reset();
        PreferenceHelper.set("key_agreements_accepted", true);
        AccountManager.instance().setUserToken(token);
        return open(nextActivity(create(SplashActivity.class, null)));
    }

    /**
     * The app's singletons outlive a test's Application within one JVM: forgets the activities of earlier tests (still
     * resumed, as nothing destroyed them, they would take the re-login request) and the starts not yet opened, and logs
     * out, as at a first launch.
     */
    public static void reset() {
        for (ActivityController<?> old : made) {
            if (!old.get().isDestroyed()) old.destroy();
        }
        made.clear();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) continue;
        ActivityStackManager.getInstance().clear();
        AccountManager.instance().onLogout();
        TUIKit.logout(null);
    }

    /** For an @After: logs out through the app and destroys the test's activities, whose listeners would reach later tests. */
    public static void logout() {
        LoginManagerKit.instance().logout(RuntimeEnvironment.getApplication());
        reset();
    }

    /** Creates and shows the activity that the intent names, as the system would. */
    public static Activity open(Intent intent) {
        try {
            return create(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Creates and shows an activity (intent may be null); {@link #reset()} destroys it in the next test. */
    public static <T extends Activity> T create(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        made.add(controller);
        return controller.setup().get();
    }

    /** Waits for the next activity started, the clock running along (a screen's fixed delays pass). */
    public static Intent nextActivity(Activity from) {
        runUntil("an activity started from " + from.getClass().getSimpleName(),
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** As {@link #idleUntil}, but the clock runs along: a screen's delayed answers and fixed delays come. */
    public static void runUntil(String what, BooleanSupplier done) {
        waitFor(what, done, () -> ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS));
    }

    /** Takes the step until the condition holds, for at most 15 s. */
    private static void waitFor(String what, BooleanSupplier done, Runnable step) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            step.run();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
