package com.evberen.hotwheat;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The frame of a job test: Robolectric, the backend replacement, each test from no session, and after it a log-out
 * through the app with its screens destroyed, so that its IM listeners don't reach later tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    @BeforeClass
    public static void backend() {
        Host.backend();
    }

    @Before
    public void noSession() {
        Host.reset();
    }

    @After
    public void logout() {
        Host.logout();
    }
}
