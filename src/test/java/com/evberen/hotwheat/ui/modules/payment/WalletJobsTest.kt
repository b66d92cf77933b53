/*
 * Tests the wallet reached from the mine tab: withdrawal and the bill list, recharge through a
 * bank web page, the real-name state, the pay password and binding a card. The wallet helper first
 * records a real-name identity for the account and starts the app with a given balance, then opens
 * the wallet and waits for that balance. The identity's phone is the account's number with its
 * first three digits replaced by 137. boundCard binds a card for that phone through PaymentAPI
 * directly, and pickCard chooses it in the card dialog. Balances are checked on screen and in the
 * backend through Logins.balance.
 */
package com.evberen.hotwheat.ui.modules.payment

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import android.app.Activity
import android.webkit.WebView
import android.widget.GridView
import backend.Logins
import backend.Money
import com.dalnoza.rxhttp.model.StringResult
import com.evberen.hotwheat.AppCalls
import com.evberen.hotwheat.data.remote.PaymentAPI
import com.tencent.ui.view.LineControllerView
import org.robolectric.Shadows.shadowOf
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Accounts
import backend.Backend
import com.evberen.hotwheat.Host
import com.evberen.hotwheat.JobTest
import com.evberen.hotwheat.R
import com.evberen.hotwheat.ui.modules.Screens.tap
import com.evberen.hotwheat.ui.modules.chat.MoneyJobs
import com.evberen.hotwheat.ui.modules.chat.MoneyJobs.back
import com.evberen.hotwheat.ui.modules.chat.MoneyJobs.forResult
import com.tencent.tim.component.account.AccountManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** W1-W8 from the mine tab: the wallet of a user the real-name check passed. */
class WalletJobsTest : JobTest() {
    /** The wallet of the mine tab, its balance shown. */
    private fun wallet(phone: String, money: Double): Activity {
        // For "13900001402" the identity's phone becomes "13700001402", the number boundCard and
        // the card screens are given.
        Money.identity(Accounts.verified(phone, "pass123", "张三"), "110101199001011234", "137" + phone.substring(3))
        val main = MoneyJobs.start(phone, MoneyJobs.payer(phone, money))
        val wallet: Activity = tap(MoneyJobs.mine(main), R.id.my_ll1)
        val balance = wallet.findViewById<TextView>(R.id.tv_wallet_money)
        // The balance text must equal the amount formatted with two decimals, so 100.0 is waited
        // for as "100.00".
        Host.idleUntil("the balance") { balance.text.toString() == "%.2f".format(money) }
        return wallet
    }

    /** A card bound before, at the first bank of the list. */
    private fun boundCard(phone: String) {
        // Binding takes two awaited calls: the first returns a card key in its custom info, and
        // the second confirms it with the last SMS sent to the phone.
        val bind = AppCalls.await<StringResult> { PaymentAPI.bindBankCard("张三", "110101199001011234", "6225880000005678", phone, it) }
        val done = AppCalls.await<StringResult> { PaymentAPI.bindCardVerify(bind.getCustomInfo("yinhangkaid"), Backend.lastSms(phone), "ICBC", it) }
        // The failure message is the server's msg, so a refused binding reports why.
        assertTrue(done.msg, done.isSuccess)
    }

    /** Picks the card in the card dialog. */
    private fun pickCard() {
        val rows = MoneyJobs.dialog<RecyclerView>(R.id.dialog_select_list)
        // Waits for two rows in the card dialog and picks the first of them.
        Host.idleUntil("the cards") { rows.childCount == 2 }
        rows.getChildAt(0).performClick()
        MoneyJobs.dialog<View>(R.id.dialog_select_submit).performClick()
    }

    /** W3, W7: a withdrawal with a wrong pay password changes nothing; with the right one it debits, as the bills show. */
    @Test
    fun withdrawalDebitsTheBalanceAndShowsInTheBills() {
        val wallet = wallet("13900001402", 100.0)
        boundCard("13700001402")
        val withdraw: Activity = tap(wallet, R.id.my_wallet_withdrawal)
        val balance = withdraw.findViewById<TextView>(R.id.withdrawal_tv_money)
        // The withdrawal screen shows the balance with a yen sign, so it reads "¥100.00" here.
        Host.idleUntil("the balance") { balance.text.toString() == "¥100.00" }
        withdraw.findViewById<View>(R.id.withdrawal_ll_select_card).performClick()
        pickCard()
        assertEquals("中国工商银行", withdraw.findViewById<TextView>(R.id.withdrawal_tv_card).text.toString())
        withdraw.findViewById<EditText>(R.id.withdrawal_et_amount).setText("30")
        withdraw.findViewById<View>(R.id.withdrawal_btn).performClick()
        MoneyJobs.payPass("111111")
        // A wrong pay password leaves the backend balance at 100.
        MoneyJobs.toast("支付密码错误")
        assertEquals(100.0, Logins.balance(MoneyJobs.user("13900001402")), 0.001)

        withdraw.findViewById<View>(R.id.withdrawal_btn).performClick()
        MoneyJobs.payPass("123456")
        MoneyJobs.toast("提现申请已提交")
        // Withdrawing 30 from 100 leaves "¥70.00".
        Host.idleUntil("the new balance") { balance.text.toString() == "¥70.00" }

        val bills: Activity = tap(wallet, R.id.my_wallet_bill_details)
        val list = bills.findViewById<RecyclerView>(R.id.common_list_recycler_view)
        Host.idleUntil("the bill") { list.childCount == 1 }
        // The one bill is the withdrawal, shown as a debit of 30.00.
        assertEquals("-30.00", list.getChildAt(0).findViewById<TextView>(R.id.tv_place_editor).text.toString())
        bills.findViewById<View>(R.id.bill_list_type_select).performClick()
        val types = MoneyJobs.dialog<GridView>(R.id.dialog_bill_type_list)
        Host.idleUntil("the types") { types.childCount > 1 }
        // Filtering by the recharge type shows the title of that type and an empty list, since
        // only a withdrawal was made.
        types.performItemClick(MoneyJobs.withText(types, "充值")!!, 1, 1)
        assertEquals("充值", bills.findViewById<TextView>(R.id.bill_list_type_title).text.toString())
        Host.idleUntil("no recharge bills") { list.adapter!!.itemCount == 0 }
    }

    /** W2: the recharge's bank page is paid (its form sent as the page would), and the page closes. */
    @Test
    fun rechargeIsPaidOnTheBanksPage() {
        val wallet = wallet("13900001403", 100.0)
        boundCard("13700001403")
        val recharge: Activity = tap(wallet, R.id.my_wallet_recharge)
        val options = recharge.findViewById<RecyclerView>(R.id.recharge_recycler_view)
        // Four amount options are shown and the one labelled 50 is picked.
        Host.idleUntil("the options") { options.childCount == 4 }
        MoneyJobs.withText(options, "50元")!!.performClick()
        assertEquals("50元", recharge.findViewById<TextView>(R.id.recharge_tv_amount).text.toString())
        val model = ViewModelProvider(recharge as ViewModelStoreOwner).get(RechargeViewModel::class.java)
        // The screen's view model must report a pay password state of 1 before the recharge button
        // is tapped.
        Host.idleUntil("the pay password's state") { model.getPayPassState() == 1 }
        val page: Activity = tap(recharge, R.id.wallet_recharge_btn)
        // The view model must no longer be loading once the bank page is open.
        assertFalse("the recharge screen still loads", model.loadStatus.loading())
        val web = page.findViewById<WebView>(R.id.system_message_webview)
        val url = shadowOf(web).lastLoadedUrl
        val http = HttpClient.newHttpClient()
        // The page the WebView loaded is fetched directly over HTTP, since the shadow WebView
        // renders nothing.
        val html = http.send(HttpRequest.newBuilder(URI(url)).build(), HttpResponse.BodyHandlers.ofString()).body()
        // The form's action and its name-value fields are taken from the HTML. Only fields whose
        // name comes before a non-empty value match, and the values are joined as they stand,
        // unencoded.
        val action = Regex("action=\"([^\"]+)\"").find(html)!!.groupValues[1]
        val fields = Regex("name=\"(\\w+)\" value=\"([^\"]+)\"").findAll(html).joinToString("&") { it.groupValues[1] + "=" + it.groupValues[2] }
        // Before the form is sent, the balance is still 100.
        assertEquals(100.0, Logins.balance(MoneyJobs.user("13900001403")), 0.001)

        // the page's form goes to the bank, which ends on frontNotify: the app sees it and closes the page
        http.send(HttpRequest.newBuilder(URI(action)).header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString(fields)).build(), HttpResponse.BodyHandlers.ofString())
        // Loading the action URL in the WebView and reporting full progress lets the app's chrome
        // client see the bank's end of the flow.
        web.loadUrl(action)
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        MoneyJobs.toast("充值成功")
        assertTrue(page.isFinishing)
        // The recharge of 50 takes the balance from 100 to 150.
        assertEquals(150.0, Logins.balance(MoneyJobs.user("13900001403")), 0.001)
    }

    /** W1: the wallet follows the real-name state the server gives as it opens: a user verified since the start recharges. */
    @Test
    fun userVerifiedSinceTheStartRecharges() {
        val phone = "13900001405"
        val main = MoneyJobs.mine(MoneyJobs.start(phone, MoneyJobs.payer(phone, 100.0)))
        // The identity is recorded only after the user's info has loaded. The wallet must
        // therefore read the verified state from the server when it opens.
        Host.idleUntil("the user's info") { AccountManager.instance().userInfo != null }
        Money.identity(Accounts.verified(phone, "pass123", "张三"), "110101199001011234", "137" + phone.substring(3))
        val wallet: Activity = tap(main, R.id.my_ll1)
        val balance = wallet.findViewById<TextView>(R.id.tv_wallet_money)
        Host.idleUntil("the balance") { balance.text.toString() == "100.00" }
        wallet.findViewById<View>(R.id.my_wallet_recharge).performClick()
        // Being verified, the user reaches RechargeActivity from the recharge row.
        assertEquals(RechargeActivity::class.java.name, Host.nextActivity(wallet).component!!.className)
    }

    /** W8: a user without a pay password sets one after the captcha and the SMS check. */
    @Test
    fun payPasswordIsSetAfterTheSmsCheck() {
        val wallet = wallet("13900001404", 0.0)
        Logins.payer("13900001404", "", 0.0)
        // The payment settings row becomes visible once the state has loaded.
        val payment: Activity = tap(wallet, R.id.my_wallet_payment)
        val row = payment.findViewById<LineControllerView>(R.id.payment_pay_pass)
        Host.idleUntil("the state") { row.visibility == View.VISIBLE }
        val password: Activity = tap(payment, row)
        // The captcha and then the SMS code are read from the test backend's last records and
        // typed into the form.
        Host.idleUntil("the captcha") { Backend.lastCaptcha() != null }
        password.findViewById<EditText>(R.id.password_input_verification_img).setText(Backend.lastCaptcha())
        password.findViewById<View>(R.id.password_get_code).performClick()
        Host.idleUntil("the code") { Backend.lastSms("13900001404") != null }
        password.findViewById<EditText>(R.id.password_input_verification).setText(Backend.lastSms("13900001404"))
        val set: Activity = tap(password, R.id.password_btn_submit)
        set.findViewById<EditText>(R.id.pwd_et).setText("654321")
        set.findViewById<View>(R.id.pay_the_password_btn).performClick()
        Host.idleUntil("the password set") { set.isFinishing }
        // The backend then holds the new pay password.
        assertEquals("654321", Money.payPass(MoneyJobs.user("13900001404")))
    }

    /** W4-W6: a card bound at the chosen bank after the SMS check, listed, opened and unbound. */
    @Test
    fun cardIsBoundAfterTheSmsCheckAndUnbound() {
        val wallet = wallet("13900001401", 100.0)
        val cards: Activity = tap(wallet, R.id.my_wallet_bank_card)
        val list = cards.findViewById<RecyclerView>(R.id.my_card_recycler_view)

        // forResult gives a pair whose second element is the screen that was opened, here the card
        // form.
        val bind = forResult(cards) { cards.findViewById<View>(R.id.my_card_add_more).performClick() }
        val form = bind.second
        assertEquals("张三", form.findViewById<EditText>(R.id.bind_card_et_name).text.toString())
        // The form is prefilled with the holder's name and the identity's phone.
        assertEquals("13700001401", form.findViewById<EditText>(R.id.bind_card_et_phone).text.toString())
        form.findViewById<EditText>(R.id.bind_card_et_cardnum).setText("6225880000001234")
        val banks = forResult(form) { form.findViewById<View>(R.id.bind_card_tv_khh).performClick() }
        val bankList = banks.second.findViewById<RecyclerView>(R.id.recyclerview)
        Host.idleUntil("the banks") { bankList.childCount > 2 }
        // The third bank in the list is picked, and back returns the choice to the form.
        bankList.getChildAt(2).performClick()
        back(form, banks)
        assertEquals("中国民生银行", form.findViewById<TextView>(R.id.bind_card_tv_khh).text.toString())

        val verify = forResult(form) { form.findViewById<View>(R.id.bind_card_submit).performClick() }
        // The SMS check screen reuses the pwd_et field for the code.
        verify.second.findViewById<EditText>(R.id.pwd_et).setText(Backend.lastSms("13700001401"))
        verify.second.findViewById<View>(R.id.pay_the_password_btn).performClick()
        back(form, verify)
        back(cards, bind)
        Host.idleUntil("the card") { list.childCount == 1 }
        val row = list.getChildAt(0)
        assertEquals("中国民生银行", row.findViewById<TextView>(R.id.item_card_tv_bank_name).text.toString())
        // The card number ending in 1234 is listed masked, with only its last four digits shown.
        assertEquals("**** **** **** 1234", row.findViewById<TextView>(R.id.item_card_tv_tail_number).text.toString())

        val card = forResult(cards) { row.performClick() }
        val phone = card.second.findViewById<EditText>(R.id.bind_card_et_phone)
        Host.idleUntil("the card's details") { phone.text.toString() == "13700001401" }
        // Submitting from the opened card unbinds it, and the list then empties.
        card.second.findViewById<View>(R.id.bind_card_submit).performClick()
        back(cards, card)
        Host.idleUntil("the list emptied") { list.adapter!!.itemCount == 0 }
    }
}
