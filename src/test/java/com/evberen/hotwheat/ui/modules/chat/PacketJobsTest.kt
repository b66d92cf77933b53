package com.evberen.hotwheat.ui.modules.chat

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Accounts
import backend.Backend
import backend.Logins
import backend.Money
import com.dalnoza.rxhttp.model.BaseResult
import com.dalnoza.rxhttp.model.ListResult
import com.evberen.hotwheat.AppCalls
import com.evberen.hotwheat.Host
import com.evberen.hotwheat.JobTest
import com.evberen.hotwheat.data.remote.PaymentAPI
import com.tencent.tim.bean.BillData
import com.tencent.tim.component.network.api.GroupAPI
import com.tencent.tim.component.network.result.CreateGroupResult
import com.evberen.hotwheat.R
import com.evberen.hotwheat.ui.modules.Screens
import com.evberen.hotwheat.ui.modules.Screens.tap
import com.evberen.hotwheat.ui.modules.chat.MoneyJobs.more
import com.evberen.hotwheat.ui.modules.chat.MoneyJobs.start
import com.evberen.hotwheat.ui.modules.chat.MoneyJobs.user
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** C6-C9 through the chats: red packets sent from the balance, opened and claimed, their details and records. */
@Config(qualifiers = "h1600dp") // a tall screen: every row of the lists shows
class PacketJobsTest : JobTest() {
    /**
     * Fills in the packet screen and pays it with the pay password. As a user does, taps "send" again while the
     * screen was still loading the receiver (a tap before that only reloads it).
     */
    private fun send(packet: Activity, money: String, title: String) {
        packet.findViewById<EditText>(R.id.send_packet_et_amount).setText(money)
        packet.findViewById<EditText>(R.id.send_packet_et_title).setText(title)
        Host.idleUntil("the pay password dialog") {
            if (ShadowDialog.getLatestDialog()?.isShowing != true) packet.findViewById<View>(R.id.send_packet_tv_submit).performClick()
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.paypass_et_input_pwd) != null
        }
        MoneyJobs.payPass("123456")
    }

    /** The group of a with b and c, made in a's session as a group of friends is; returns its name. */
    private fun group(a: String, b: String, c: String): String {
        Money.friends(user(a), user(b))
        Money.friends(user(a), user(c))
        val ids = Accounts.imId(user(b)) + "," + Accounts.imId(user(c))
        assertTrue(AppCalls.await<BaseResult<CreateGroupResult>> { GroupAPI.createGroup(ids, it) }.isSuccess)
        return listOf(a, b, c).joinToString("、") { "u" + it.takeLast(4) }
    }

    /** The user of this phone starts the app, opens the chat and taps the packet of this title. */
    private fun tapPacket(phone: String, chat: String, title: String): Activity {
        val main = start(phone, Logins.token(user(phone)))
        val chatView = MoneyJobs.conversation(main, chat)
        MoneyJobs.tapMessage(chatView, title)
        return chatView
    }

    /** Opens the packet's dialog and claims it: the details page. */
    private fun claim(phone: String, chat: String, title: String): Activity {
        val chatView = tapPacket(phone, chat, title)
        MoneyJobs.dialog<View>(R.id.pack_iv_open).performClick()
        return Screens.next(chatView)
    }

    /** C6, C7, C8, C9: a lucky packet of 3 in a group claimed by two members leaves the rest; the claims and records show it. */
    @Test
    fun luckyPacketOfThreeClaimedByTwoLeavesTheRest() {
        MoneyJobs.payer("13900001422", 0.0)
        MoneyJobs.payer("13900001423", 0.0)
        val a = start("13900001421", MoneyJobs.payer("13900001421", 100.0))
        val name = group("13900001421", "13900001422", "13900001423")
        val packet = more(MoneyJobs.conversation(a, name), R.string.custom_action_redpack)
        packet.findViewById<EditText>(R.id.send_packet_et_number).setText("3")
        send(packet, "10", "大吉")
        MoneyJobs.toast("红包已发送")
        assertEquals(90.0, Logins.balance(user("13900001421")), 0.001)

        claim("13900001422", name, "大吉")
        val details = claim("13900001423", name, "大吉")
        val got = Logins.balance(user("13900001422")) + Logins.balance(user("13900001423"))
        assertTrue(got < 10.0)
        val info = details.findViewById<TextView>(R.id.packet_detail_tv_info)
        Host.idleUntil("the claims") { info.text.toString() == "2/3 opened, %.2f/10.00 yuan".format(got) }
        val claims = details.findViewById<RecyclerView>(R.id.packet_detail_list)
        Host.idleUntil("the claims") { claims.childCount == 2 }
        val line = AppCalls.await<ListResult<BillData>> { PaymentAPI.getBillList(0, 1, it) }.data.single()
        assertEquals(6, line.leixing)
        assertEquals(Logins.balance(user("13900001423")), line.money.toDouble(), 0.001)

        val records: Activity = tap(details, details.findViewById<View>(R.id.page_title_right_text))
        val count = records.findViewById<TextView>(R.id.packet_records_tv_number)
        Host.idleUntil("the records") { count.text.toString() == "1" }
        val rows = records.findViewById<RecyclerView>(R.id.recy_RedPackView)
        Host.idleUntil("the record's row") { rows.childCount == 1 }
        assertEquals(View.GONE, rows.getChildAt(0).findViewById<View>(R.id.tv_shouqizuijia).visibility)
    }

    /** C6, C7: an exclusive packet, sent from a member's avatar, can be claimed by its receiver only. */
    @Test
    fun exclusivePacketIsForItsReceiverOnly() {
        MoneyJobs.payer("13900001482", 0.0)
        MoneyJobs.payer("13900001483", 0.0)
        start("13900001481", MoneyJobs.payer("13900001481", 100.0))
        val name = group("13900001481", "13900001482", "13900001483")
        MoneyJobs.say(MoneyJobs.conversation(start("13900001482", Logins.token(user("13900001482"))), name), "谢谢")

        val chat = MoneyJobs.conversation(start("13900001481", Logins.token(user("13900001481"))), name)
        MoneyJobs.message(chat, "谢谢").findViewById<View>(R.id.left_user_icon_view).performLongClick()
        val actions = MoneyJobs.dialog<RecyclerView>(R.id.list_recycler_view)
        Host.idleUntil("the actions") { actions.childCount == 3 }
        val packet: Activity = tap(chat, actions.getChildAt(1))
        val receiver = packet.findViewById<TextView>(R.id.send_packet_tv_receiver)
        Host.idleUntil("the receiver") { receiver.text.toString() == "u1482" }
        send(packet, "5", "给你")
        MoneyJobs.toast("红包已发送")

        // another member goes straight to the details, and can't claim it
        val other = tapPacket("13900001483", name, "给你")
        assertEquals(RedPacketDetailActivity::class.java.name, Host.nextActivity(other).component!!.className)
        claim("13900001482", name, "给你")
        MoneyJobs.toast("领取成功，5.00元已存入钱包")
        assertEquals(0.0, Logins.balance(user("13900001483")), 0.001)
        assertEquals(5.0, Logins.balance(user("13900001482")), 0.001)
        assertEquals(95.0, Logins.balance(user("13900001481")), 0.001)
    }

    /** C6, C7, C8 in a one-to-one chat, claimed by the friend, who then sees it in the details. */
    @Test
    fun oneToOnePacketIsClaimedByTheFriend() {
        Money.friends(user("13900001411"), user("13900001412"))
        MoneyJobs.payer("13900001412", 0.0)
        val a = start("13900001411", MoneyJobs.payer("13900001411", 100.0))
        val packet = more(MoneyJobs.chatWith(a, "u1412"), R.string.custom_action_redpack)
        send(packet, "8", "恭喜发财")
        MoneyJobs.toast("红包已发送")
        assertEquals(92.0, Logins.balance(user("13900001411")), 0.001)

        val b = start("13900001412", Logins.token(user("13900001412")))
        val chat = MoneyJobs.conversation(b, "u1411")
        MoneyJobs.tapMessage(chat, "恭喜发财")
        MoneyJobs.dialog<View>(R.id.pack_iv_open).performClick()
        MoneyJobs.toast("领取成功，8.00元已存入钱包")
        val details: Activity = Screens.next(chat)
        val claims = details.findViewById<RecyclerView>(R.id.packet_detail_list)
        Host.idleUntil("the claim") { claims.childCount == 1 }
        assertEquals("u1412", claims.getChildAt(0).findViewById<TextView>(R.id.tv_NameLQ).text.toString())
        assertEquals(8.0, Logins.balance(user("13900001412")), 0.001)
    }

    /** C6: from a device the sender never used, the packet waits for the SMS check (1008), then goes. */
    @Test
    fun packetFromAnotherDeviceAsksTheSmsCheck() {
        Money.friends(user("13900001461"), user("13900001462"))
        val a = start("13900001461", Logins.payer("13900001461", "123456", 100.0))
        val packet = more(MoneyJobs.chatWith(a, "u1462"), R.string.custom_action_redpack)
        send(packet, "8", "恭喜发财")
        Host.idleUntil("the SMS check") { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        val check = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        assertEquals(100.0, Logins.balance(user("13900001461")), 0.001)
        check.findViewById<EditText>(R.id.verify_et_code).setText(Backend.lastSms("13900001461"))
        check.findViewById<View>(R.id.verify_tv_submit).performClick()
        MoneyJobs.toast("红包已发送")
        assertEquals(92.0, Logins.balance(user("13900001461")), 0.001)
    }

    /** C7, C8: an expired packet can't be opened; its money goes back to the sender, as the details show. */
    @Test
    fun expiredPacketGoesBackToItsSender() {
        Money.friends(user("13900001471"), user("13900001472"))
        MoneyJobs.payer("13900001472", 0.0)
        val a = start("13900001471", MoneyJobs.payer("13900001471", 100.0))
        val chat = MoneyJobs.chatWith(a, "u1472")
        val ttl = Money.ttl(0)
        try {
            send(more(chat, R.string.custom_action_redpack), "8", "过期")
            MoneyJobs.toast("红包已发送")
        } finally {
            Money.ttl(ttl)
        }
        MoneyJobs.tapMessage(chat, "过期")
        val info = Screens.next<Activity>(chat).findViewById<TextView>(R.id.packet_detail_tv_info)
        Host.idleUntil("the details") { info.text.toString() == "Total 8.00 yuan, not opened yet" }
        assertEquals(100.0, Logins.balance(user("13900001471")), 0.001)

        tapPacket("13900001472", "u1471", "过期")
        assertEquals(View.VISIBLE, MoneyJobs.dialog<View>(R.id.pack_time_out_group).visibility)
        assertFalse(MoneyJobs.dialog<View>(R.id.pack_iv_open).hasOnClickListeners())
    }
}
