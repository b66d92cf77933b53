package com.evberen.hotwheat.ui.modules.chat

import backend.Accounts
import backend.Backend
import backend.Logins
import backend.TestServer
import com.dalnoza.rxhttp.model.BaseResult
import com.dalnoza.rxhttp.model.ListResult
import com.dalnoza.rxhttp.model.StringResult
import com.evberen.hotwheat.bean.TransferData
import com.evberen.hotwheat.data.remote.CustomAPI
import com.evberen.hotwheat.data.remote.PaymentAPI
import com.tencent.tim.bean.BillData
import com.tencent.tim.component.account.AccountManager
import com.tencent.tim.component.network.request.TransferParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** C10-C12: a transfer to a friend, paid from the balance at once, the transfer's record, a name card sent into a chat. */
@RunWith(RobolectricTestRunner::class)
class TransferTest {
    private val t = TestServer()
    private val u = MoneyUsers(t)
    private val a = u.add("13900000011", 50.0)
    private val b = u.add("13900000012", 1.0)

    @After
    fun tearDown() = t.stop()

    private fun bills(user: TestServer.Account): List<BillData> {
        u.act(user)
        return t.call<ListResult<BillData>> { PaymentAPI.getBillList(0, 1, it) }.data
    }

    private fun transfer(to: TestServer.Account, money: Float, pass: String, code: String? = null): StringResult =
        t.call { PaymentAPI.transferCash(TransferParams(to.code, money).apply { paypass = pass; allopatryCode = code }, it) }

    @Test
    fun transferMovesTheBalanceAtOnceAndShowsInBothBillLists() {
        t.befriend(a, b)
        u.act(a)
        val done = transfer(b, 12.5f, "123456")
        assertTrue(done.msg, done.isSuccess)
        assertEquals(37.5, Logins.balance(a.user), 0.001)
        assertEquals(13.5, Logins.balance(b.user), 0.001)

        val out = bills(a).single()
        assertEquals(9, out.leixing)
        assertEquals(1, out.payType)
        assertEquals("12.50", out.money)
        assertEquals("u0012", out.duifangnicheng)
        val into = bills(b).single()
        assertEquals(10, into.leixing)
        assertEquals(2, into.payType)
        assertEquals("u0011", into.duifangnicheng)

        // the transfer is in the chat for the receiver, and its record names both sides
        val message = u.chat(b, a.im, false).map { it.customMessage }.single { it.msgType == "6" }
        assertEquals(12.5f, message.money, 0.001f)
        val record = t.call<BaseResult<TransferData>> { PaymentAPI.getTransferInfo(message.transferId, it) }.data
        assertEquals(a.im, record.txCode)
        assertEquals("u0012", record.receiverName)
        assertEquals(message.dateTime, record.createDate.time)
    }

    @Test
    fun wrongPayPasswordOrUnknownDeviceChangesNothingUntilChecked() {
        u.act(a)
        assertFalse(transfer(b, 10f, "654321").isSuccess)
        assertFalse(transfer(b, 80f, "123456").isSuccess)
        assertEquals(50.0, Logins.balance(a.user), 0.001)
        assertEquals(1.0, Logins.balance(b.user), 0.001)
        assertTrue(bills(a).isEmpty())
        assertTrue(bills(b).isEmpty())

        // a user who never logged in on this device gets 1008 and an SMS code; the retry with it pays
        val phone = "13900000013"
        AccountManager.instance().setUserToken(Logins.payer(phone, "123456", 20.0))
        val asked = transfer(b, 5f, "123456")
        assertEquals(1008, asked.code)
        assertEquals(20.0, Logins.balance(Accounts.user(phone, "pass123")), 0.001)
        assertFalse(transfer(b, 5f, "123456", "000000").isSuccess)
        assertTrue(transfer(b, 5f, "123456", Backend.lastSms(phone)).isSuccess)
        assertEquals(15.0, Logins.balance(Accounts.user(phone, "pass123")), 0.001)
    }

    @Test
    fun nameCardIsPostedIntoTheChat() {
        val c = u.add("13900000014", 0.0)
        u.act(a)
        assertFalse(t.call<StringResult> { CustomAPI.sendBusinessCard(c.im, "nobody", 1, it) }.isSuccess)
        assertTrue(t.call<StringResult> { CustomAPI.sendBusinessCard(c.im, b.im, 1, it) }.isSuccess)
        val card = u.chat(b, a.im, false).map { it.customMessage }.single()
        assertEquals("10", card.msgType)
        assertEquals(c.im, card.cardTxCode)
        assertEquals("u0014", card.cardNickname)
    }
}
