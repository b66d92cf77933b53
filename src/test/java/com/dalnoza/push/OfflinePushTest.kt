package com.dalnoza.push

import backend.ImPush
import com.alibaba.android.arouter.launcher.ARouter
import backend.TestServer
import com.evberen.hotwheat.components.base.BaseApplication
import com.tencent.tim.component.account.AccountManager
import com.tencent.tim.component.account.LoginManagerKit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild

/** N2: the vendor push token reaches the IM service when the user logs in. */
@RunWith(RobolectricTestRunner::class)
// a sandbox of its own: the app's singletons (NotifyManager, LoginManagerKit, TUIKit's listeners) keep the first
// Application of a sandbox, and every test gets a new one
@Config(instrumentedPackages = ["com.dalnoza.push"])
class OfflinePushTest {
    private val t = TestServer()

    @After
    fun tearDown() {
        LoginManagerKit.instance().logout(BaseApplication.sApplication)
        t.stop()
    }

    @Test
    fun vendorTokenGoesToImOnLogin() {
        ShadowBuild.setManufacturer("OPPO")
        // what BaseApplication.initAll does for routing and push
        ARouter.init(BaseApplication.sApplication)
        PushSDK.init(BaseApplication.sApplication)
        val a = t.add("13800000031", "Ann")
        assertNull(ImPush.config(t, a.im))

        // the token a previous login stored: the app logs in by itself
        AccountManager.instance().setUserToken(a.token)
        LoginManagerKit.instance().autoLogin()
        TestServer.until { ImPush.config(t, a.im) != null }
        val config = ImPush.config(t, a.im)!!.split(":")
        assertEquals(PushConstants.TPNS_OPPO_PUSH_ID.toString(), config[0])
        assertTrue(config[1].isNotEmpty())
        assertEquals(Platforms.OPPO, Platform.getValue())
    }
}
