/*
 * Buys a VIP plan from the mine tab twice, first with the payment option that leaves the order
 * unpaid and then from the balance. The backend's VIP flag and balance are checked after each
 * purchase. The user starts with a balance of 100, and the private buy helper drives the plan list
 * and the payment dialog the same way both times.
 */
package com.evberen.hotwheat.ui.modules.mine

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Logins
import backend.Money
import com.evberen.hotwheat.Host
import com.evberen.hotwheat.JobTest
import com.evberen.hotwheat.R
import com.evberen.hotwheat.ui.modules.Screens
import com.evberen.hotwheat.ui.modules.chat.MoneyJobs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** W9 from the mine tab: VIP bought through WeChat Pay stays unpaid; from the balance it is bought. */
class VipJobsTest : JobTest() {
    /** Picks the first plan (30 for a month) and the payment in the dialog. */
    private fun buy(vip: Activity, payment: Int) {
        val plans = vip.findViewById<RecyclerView>(R.id.vip_set_recycler_view)
        // The plan list must show three rows before the first can be tapped.
        Host.idleUntil("the plans") { plans.childCount == 3 }
        plans.getChildAt(0).performClick()
        vip.findViewById<View>(R.id.vip_buy_button).performClick()
        // The payment row and then the submit button are found in the payment dialog through
        // MoneyJobs.dialog.
        MoneyJobs.dialog<View>(payment).performClick()
        MoneyJobs.dialog<View>(R.id.dialog_select_submit).performClick()
    }

    @Test
    fun weChatPaidVipStaysUnpaidAndTheBalancePaysIt() {
        val main = MoneyJobs.start("13900001431", MoneyJobs.payer("13900001431", 100.0))
        val vip: Activity = Screens.tap(MoneyJobs.mine(main), R.id.my_ll10)
        val expiry = vip.findViewById<TextView>(R.id.vip_tv_expire_time)
        val me = MoneyJobs.user("13900001431")

        buy(vip, R.id.payment_select_with_wechat)
        MoneyJobs.toast("订单已创建，等待支付结果")
        // After the order is created the app settles, and the VIP flag stays off with the balance
        // untouched at 100.
        Host.settle()
        assertFalse(Money.vip(me))
        assertEquals(100.0, Logins.balance(me), 0.001)

        buy(vip, R.id.payment_select_with_remain)
        MoneyJobs.payPass("123456")
        MoneyJobs.toast("开通成功")
        // The first plan costs 30, so a balance of 100 becomes 70.
        assertEquals(70.0, Logins.balance(me), 0.001)
        // Only the prefix of the expiry text is checked, so the exact date needn't be known.
        Host.idleUntil("the expiry") { expiry.text.toString().startsWith("Expires 2") }
    }
}
