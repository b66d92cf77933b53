package com.evberen.hotwheat.ui.modules.payment

import backend.Accounts
import backend.Backend
import backend.Logins
import backend.TestServer
import com.dalnoza.rxhttp.model.BaseResult
import com.dalnoza.rxhttp.model.ListResult
import com.dalnoza.rxhttp.model.StringResult
import com.evberen.hotwheat.AppCalls
import com.evberen.hotwheat.bean.CardInfo
import com.evberen.hotwheat.bean.RechargeParam
import com.evberen.hotwheat.data.remote.PaymentAPI
import com.evberen.hotwheat.data.remote.ShopAPI
import com.evberen.hotwheat.ui.modules.chat.MoneyUsers
import com.tencent.tim.bean.BillData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/** W2-W7: bank cards bound with the SMS check and unbound, withdrawal to a card, recharge on the bank's page, bills. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    private val t = TestServer()
    private val u = MoneyUsers(t)
    private val me = u.add("13900000021", 100.0)

    init {
        Accounts.verified("13900000021", "pass123", "张三")
        u.act(me)
    }

    @After
    fun tearDown() = t.stop()

    private fun cards() = t.call<ListResult<CardInfo>> { PaymentAPI.getCardList(it) }.data

    /** Binds a card of the verified holder at the bank chosen from the list; returns its id. */
    private fun bind(number: String): Int {
        val bank = AppCalls.await<ListResult<BindKHHBean>> { ShopAPI.getYingHangKaListInfo(1, "民生", it) }.data.single()
        val step1 = t.call<StringResult> { PaymentAPI.bindBankCard("张三", "110101199001011234", number, "13700000000", it) }
        assertTrue(step1.msg, step1.isSuccess)
        val id = step1.getCustomInfo("yinhangkaid")
        assertFalse(t.call<StringResult> { PaymentAPI.bindCardVerify(id, "000000", bank.yinhangcode, it) }.isSuccess)
        assertTrue(cards().isEmpty())
        assertTrue(t.call<StringResult> { PaymentAPI.bindCardVerify(id, Backend.lastSms("13700000000"), bank.yinhangcode, it) }.isSuccess)
        return id.toInt()
    }

    private fun bills(type: Int) = t.call<ListResult<BillData>> { PaymentAPI.getBillList(type, 1, it) }.data

    @Test
    fun cardIsBoundAfterTheSmsCheckAndUnbound() {
        // only the verified holder's own cards are taken
        assertFalse(t.call<StringResult> { PaymentAPI.bindBankCard("李四", "110101199001011234", "6225880000001234", "13700000000", it) }.isSuccess)

        val id = bind("6225880000001234")
        val card = cards().single()
        assertEquals("中国民生银行", card.bankName)
        assertEquals("1234", card.tailNumber)
        assertEquals("13700000000", t.call<BaseResult<CardInfo>> { PaymentAPI.getCardInfo(id, it) }.data.phone)

        assertTrue(t.call<StringResult> { PaymentAPI.deleteCard(id, it) }.isSuccess)
        assertTrue(cards().isEmpty())
    }

    @Test
    fun withdrawalDebitsTheBalanceOnceThePayPasswordIsRight() {
        val id = bind("6225880000005678")
        assertFalse(t.call<StringResult> { PaymentAPI.makeWithdrawal(id, 30f, "111111", it) }.isSuccess)
        assertFalse(t.call<StringResult> { PaymentAPI.makeWithdrawal(id, 300f, "123456", it) }.isSuccess)
        assertEquals(100.0, Logins.balance(me.user), 0.001)

        assertTrue(t.call<StringResult> { PaymentAPI.makeWithdrawal(id, 30f, "123456", it) }.isSuccess)
        assertEquals(70.0, Logins.balance(me.user), 0.001)
        val line = bills(2).single()
        assertEquals("30.00", line.money)
        assertEquals(1, line.payType)
    }

    @Test
    fun rechargeIsPaidOnTheBanksPage() {
        val card = bind("6225880000009999")
        val option = t.call<ListResult<RechargeParam>> { PaymentAPI.getRechargeConfig(it) }.data.first { it.money == 50.0 }
        val order = t.call<StringResult> { PaymentAPI.orderRecharge(0, option.id, it) }
        val page = order.getCustomInfo("orderhtml")
        val http = HttpClient.newHttpClient()
        val html = http.send(HttpRequest.newBuilder(URI(page)).build(), HttpResponse.BodyHandlers.ofString()).body()
        val action = Regex("action=\"([^\"]+)\"").find(html)!!.groupValues[1]
        val orderId = Regex("name=\"order\" value=\"([^\"]+)\"").find(html)!!.groupValues[1]
        assertTrue(action.endsWith("/appchongzhi/frontNotify"))
        assertEquals(100.0, Logins.balance(me.user), 0.001)

        // the page's form, sent twice, pays the order once
        repeat(2) {
            val form = HttpRequest.newBuilder(URI(action)).header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("order=$orderId&yinhangkaid=$card")).build()
            assertEquals(200, http.send(form, HttpResponse.BodyHandlers.ofString()).statusCode())
        }
        assertEquals(150.0, Logins.balance(me.user), 0.001)
        assertEquals("50.00", bills(1).single().money)
    }
}
