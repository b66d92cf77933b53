package com.evberen.hotwheat.ui.modules.chat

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
import com.evberen.hotwheat.ui.modules.Screens.tap
import com.evberen.hotwheat.ui.modules.chat.MoneyJobs.more
import com.evberen.hotwheat.ui.modules.chat.MoneyJobs.start
import com.evberen.hotwheat.ui.modules.chat.MoneyJobs.user
import com.evberen.hotwheat.ui.modules.contact.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/** C10-C12 through the chats: a transfer to a friend and its record, a friend's name card sent and opened. */
@Config(qualifiers = "h1600dp") // a tall screen: every row of the lists shows
class TransferJobsTest : JobTest() {
    /** The bill list of the wallet (mine tab) as the user of this phone sees it: the rows' amounts. */
    private fun bills(phone: String): List<String> {
        val wallet: Activity = tap(MoneyJobs.mine(start(phone, Logins.token(user(phone)))), R.id.my_ll1)
        val list = Screens.next<Activity>(wallet.also { it.findViewById<View>(R.id.my_wallet_bill_details).performClick() })
            .findViewById<RecyclerView>(R.id.common_list_recycler_view)
        Host.idleUntil("the bills") { list.childCount > 0 }
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_place_editor).text.toString() }
    }

    /** C10, C11: a wrong pay password moves nothing; the right one moves the money at once, as both bill lists show. */
    @Test
    fun transferMovesTheBalanceAtOnce() {
        Money.friends(user("13900001441"), user("13900001442"))
        MoneyJobs.payer("13900001442", 1.0)
        val a = start("13900001441", MoneyJobs.payer("13900001441", 50.0))
        val transfer = more(MoneyJobs.chatWith(a, "u1442"), R.string.custom_action_transfer)
        val code = transfer.findViewById<TextView>(R.id.transfer_cash_id_code)
        Host.idleUntil("the friend's profile") { code.text.toString() == "ID: " + Logins.userCode(user("13900001442")) }
        transfer.findViewById<EditText>(R.id.transfer_cash_amount_input).setText("12.5")
        transfer.findViewById<View>(R.id.transfer_cash_amount_submit).performClick()
        MoneyJobs.payPass("654321")
        MoneyJobs.toast("支付密码错误")
        assertEquals(50.0, Logins.balance(user("13900001441")), 0.001)
        assertEquals(1.0, Logins.balance(user("13900001442")), 0.001)

        transfer.findViewById<View>(R.id.transfer_cash_amount_submit).performClick()
        MoneyJobs.payPass("123456")
        MoneyJobs.toast("转账成功")
        assertEquals(37.5, Logins.balance(user("13900001441")), 0.001)
        assertEquals(13.5, Logins.balance(user("13900001442")), 0.001)
        assertEquals(listOf("-12.50"), bills("13900001441"))

        // the friend sees it in the chat, opens its record and finds it in the bills
        val chat = MoneyJobs.conversation(start("13900001442", Logins.token(user("13900001442"))), "u1441")
        MoneyJobs.tapMessage(chat, "¥12.50")
        val info: Activity = Screens.next(chat)
        val text = info.findViewById<TextView>(R.id.transfer_info_tv_msg)
        Host.idleUntil("the record") { text.text.toString() == "Transfer from u1441" }
        assertEquals(listOf("+12.50"), bills("13900001442"))
    }

    /** C12: a friend's name card sent into a chat opens that friend's profile for the receiver. */
    @Test
    fun nameCardOpensTheProfile() {
        Money.friends(user("13900001451"), user("13900001452"))
        Money.friends(user("13900001451"), user("13900001453"))
        MoneyJobs.payer("13900001452", 0.0)
        val a = start("13900001451", MoneyJobs.payer("13900001451", 0.0))
        val cards = more(MoneyJobs.chatWith(a, "u1452"), R.string.name_card)
        // a contact ticked and unticked again is not sent
        repeat(2) { MoneyJobs.clickable(MoneyJobs.shown(cards, R.id.send_card_contact_list, "u1453")).performClick() }
        cards.findViewById<View>(R.id.page_title_right_text).performClick()
        MoneyJobs.toast(cards.getString(R.string.msg_network_error))
        MoneyJobs.clickable(MoneyJobs.shown(cards, R.id.send_card_contact_list, "u1453")).performClick()
        cards.findViewById<View>(R.id.page_title_right_text).performClick()
        MoneyJobs.toast("名片已发送")

        val chat = MoneyJobs.conversation(start("13900001452", Logins.token(user("13900001452"))), "u1451")
        MoneyJobs.tapMessage(chat, "u1453")
        val profile: Activity = Screens.next(chat)
        assertEquals(ProfileActivity::class.java, profile.javaClass)
        MoneyJobs.shown(profile, R.id.fl_container, "u1453")
    }
}
