package com.dalnoza.notification

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Process
import android.os.Vibrator
import backend.ImPush
import backend.TestServer
import com.alibaba.android.arouter.launcher.ARouter
import com.dalnoza.push.PushSDK
import com.evberen.hotwheat.components.txkit.ConfigHelper
import com.tencent.tim.TUIKit
import com.evberen.hotwheat.components.base.BaseApplication
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.liteav.model.CallModel
import com.tencent.tim.component.account.AccountManager
import com.tencent.tim.component.account.LoginManagerKit
import com.tencent.tim.component.scheme.SchemeMap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** C16: a call invitation posts the call notification when the app is in the background, and rings when it is in front. */
@RunWith(RobolectricTestRunner::class)
// a sandbox of its own: the app's singletons (NotifyManager, LoginManagerKit, TUIKit's listeners) keep the first
// Application of a sandbox, and every test gets a new one
@Config(instrumentedPackages = ["com.dalnoza.notification"])
class CallNotifyTest {
    private val t = TestServer()
    private val app = BaseApplication.sApplication
    private val notifications = app.getSystemService(NotificationManager::class.java)

    @After
    fun tearDown() {
        LoginManagerKit.instance().logout(BaseApplication.sApplication)
        t.stop()
    }

    private fun inForeground(foreground: Boolean) {
        val process = ActivityManager.RunningAppProcessInfo(app.packageName, Process.myPid(), null)
        process.importance = if (foreground) ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        else ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setProcesses(listOf(process))
    }

    private fun call(from: TestServer.Account, to: TestServer.Account, action: Int) =
        ImPush.call(t, from.im, to.im,
            """{"businessID":"av_call","data":"{\"action\":$action,\"callType\":1,\"invitedList\":[]}"}""", "Voice call")

    private fun posted(): List<Notification> = shadowOf(notifications).allNotifications

    @Test
    fun callIsNotifiedWithTheCallerInTheBackgroundClearedOnHangUpAndRingsInFront() {
        // what BaseApplication.initAll does for routing, IM and push
        ARouter.init(app)
        TUIKit.init(app, 0, ConfigHelper().configs)
        PushSDK.init(app)
        val carl = t.add("13800000041", "Carl")
        val mia = t.add("13800000042", "Mia")
        AccountManager.instance().setUserToken(mia.token)
        LoginManagerKit.instance().autoLogin()
        TestServer.until { V2TIMManager.getInstance().loginUser == mia.im }

        inForeground(false)
        call(carl, mia, 1)
        TestServer.until { posted().isNotEmpty() }
        val notification = posted().single()
        assertEquals(app.getString(com.dalnoza.push.R.string.trtc_notif_channel_id), notification.channelId)
        assertEquals("Carl", notification.extras.getString(Notification.EXTRA_TITLE))
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SchemeMap.getScheme(SchemeMap.PATH_CALL), open.data)
        val model = open.getSerializableExtra("extra_chat_info") as CallModel
        assertEquals(carl.im, model.sender)
        assertEquals(1, model.callType)

        // the caller hangs up: the call notification goes, the hang-up shows as a message
        call(carl, mia, 2)
        TestServer.until { posted().none { it.channelId == notification.channelId } }
        assertEquals(app.getString(com.dalnoza.push.R.string.default_notif_channel_id), posted().single().channelId)

        // in the foreground the phone rings and the call screen notifies, not the app
        inForeground(true)
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        call(carl, mia, 1)
        TestServer.until { vibrator.isVibrating }
        assertTrue(posted().none { it.channelId == notification.channelId })
    }
}
