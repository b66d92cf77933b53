package com.evberen.hotwheat.ui.modules.mine

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Logins
import backend.TestServer
import com.dalnoza.rxhttp.model.BaseResult
import com.evberen.hotwheat.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.evberen.hotwheat.ui.modules.chat.MoneyUsers
import com.tencent.tim.bean.UserInfo
import com.tencent.tim.component.network.api.UserAPI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** W9: buying VIP on the VIP page, through WeChat Pay or Alipay (never paid here) and from the balance. */
@RunWith(RobolectricTestRunner::class)
class VipTest {
    private val t = TestServer()
    private val u = MoneyUsers(t)
    private val me = u.add("13900000031", 100.0)

    @After
    fun tearDown() = t.stop()

    private fun info() = t.call<BaseResult<UserInfo>> { UserAPI.requestUserInfo(it) }.data

    /** Picks the first plan and a payment in the dialog. */
    private fun buy(activity: VipActivity, payment: Int) {
        val plans = activity.findViewById<RecyclerView>(R.id.vip_set_recycler_view)
        TestServer.until { plans.adapter!!.itemCount == 3 && plans.childCount > 0 }
        plans.getChildAt(0).performClick()
        activity.findViewById<View>(R.id.vip_buy_button).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(payment).performClick()
        dialog.findViewById<View>(R.id.dialog_select_submit).performClick()
    }

    @Test
    fun weChatPaidVipStaysUnpaidAndTheBalancePaysIt() {
        u.act(me)
        // as the app's initAll does after the consent
        Fresco.initialize(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(VipActivity::class.java).setup().get()

        // WeChat isn't there to pay the order; Alipay's SDK answers with a failure
        buy(activity, R.id.payment_select_with_wechat)
        TestServer.until { ShadowToast.getTextOfLatestToast() == "订单已创建，等待支付结果" }
        buy(activity, R.id.payment_select_with_alipay)
        TestServer.until { ShadowToast.shownToastCount() == 3 }
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast())
        assertEquals(0, info().vipState)
        assertEquals(100.0, Logins.balance(me.user), 0.001)

        buy(activity, R.id.payment_select_with_remain)
        val paypass: Dialog = ShadowDialog.getLatestDialog()
        paypass.findViewById<EditText>(R.id.paypass_et_input_pwd).setText("123456")
        TestServer.until { ShadowToast.getTextOfLatestToast() == "开通成功" }
        assertEquals(1, info().vipState)
        assertEquals(70.0, Logins.balance(me.user), 0.001)
        val expiry = activity.findViewById<TextView>(R.id.vip_tv_expire_time)
        TestServer.until { expiry.text.contains(info().vipExpired.substring(0, 4)) }
        assertTrue(activity.findViewById<TextView>(R.id.vip_tv_nickname).text.isNotEmpty())
    }
}
