package com.evberen.hotwheat.ui.modules.chat

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Logins
import backend.Money
import com.evberen.hotwheat.Host
import com.evberen.hotwheat.R
import com.evberen.hotwheat.ui.modules.chat.MoneyJobs.more
import com.evberen.hotwheat.ui.modules.chat.MoneyJobs.row
import com.evberen.hotwheat.ui.modules.chat.MoneyJobs.start
import com.evberen.hotwheat.ui.modules.chat.MoneyJobs.tap
import com.evberen.hotwheat.ui.modules.chat.MoneyJobs.user
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** C6-C9 through the chats: red packets sent from the balance, opened and claimed, their details and records. */
@RunWith(RobolectricTestRunner::class)
class PacketJobsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            Host.backend()
        }
    }

    @Before
    fun reset() = MoneyJobs.reset()

    /** Fills in the packet screen and pays it with the pay password. */
    private fun send(packet: Activity, money: String, title: String, pass: String = "123456") {
        Host.settle()
        packet.findViewById<EditText>(R.id.send_packet_et_amount).setText(money)
        packet.findViewById<EditText>(R.id.send_packet_et_title).setText(title)
        packet.findViewById<View>(R.id.send_packet_tv_submit).performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.paypass_et_input_pwd).setText(pass)
    }

    /** C6, C7, C8: a packet in a one-to-one chat, claimed by the friend, who then sees it in the details. */
    @Test
    fun oneToOnePacketIsClaimedByTheFriend() {
        Money.friends(user("13900001411"), user("13900001412"))
        MoneyJobs.payer("13900001412", 0.0)
        val a = start("13900001411", MoneyJobs.payer("13900001411", 100.0))
        val packet = more(MoneyJobs.chatWith(a, "u1412"), R.string.custom_action_redpack)
        send(packet, "8", "恭喜发财")
        MoneyJobs.toast("红包已发送")
        assertEquals(92.0, Logins.balance(user("13900001411")), 0.001)

        MoneyJobs.reset()
        val b = start("13900001412", Logins.token(user("13900001412")))
        val chat = MoneyJobs.conversation(b, "u1411")
        row(chat, R.id.chat_message_layout, "恭喜发财").performClick()
        Host.idleUntil("the packet") { ShadowDialog.getLatestDialog() is RedPacketDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.pack_iv_open).performClick()
        MoneyJobs.toast("领取成功，8.00元已存入钱包")
        val details: Activity = Host.open(Host.nextActivity(chat))
        val claims = details.findViewById<RecyclerView>(R.id.packet_detail_list)
        Host.idleUntil("the claim") { claims.childCount == 1 }
        assertEquals("u1412", claims.getChildAt(0).findViewById<TextView>(R.id.tv_NameLQ).text.toString())
        assertEquals(8.0, Logins.balance(user("13900001412")), 0.001)
    }
}
