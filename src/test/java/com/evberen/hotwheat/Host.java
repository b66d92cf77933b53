package com.evberen.hotwheat;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * The device the app runs on in tests, as the start command sets it up: the backend replacement on loopback (the
 * env-manager app's provider, installed beside the app by the host manifest, answers with its address). Call
 * {@link #backend()} from a @BeforeClass: the app reads the address when it is created, before each test.
 */
public final class Host {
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
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            ShadowLooper.shadowMainLooper().idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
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
}
