package com.evberen.hotwheat.ui.modules.chat

import backend.Logins
import backend.Money
import backend.TestServer
import com.dalnoza.rxhttp.model.BaseResult
import com.dalnoza.rxhttp.model.ListResult
import com.dalnoza.rxhttp.model.StringResult
import com.evberen.hotwheat.data.remote.CustomAPI
import com.evberen.hotwheat.data.remote.PaymentAPI
import com.tencent.tim.bean.BillData
import com.tencent.tim.bean.RedPackData
import com.tencent.tim.bean.RedPackRecords
import com.tencent.tim.component.network.api.ConfigAPI
import com.tencent.tim.component.network.api.GroupAPI
import com.tencent.tim.component.network.request.SendPackParams
import com.tencent.tim.component.network.result.CreateGroupResult
import com.tencent.tim.bean.CustomMessageBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** C6-C9: red packets sent from the balance, claimed, refunded when they expire, their details, records and ledger lines. */
@RunWith(RobolectricTestRunner::class)
class RedPacketsTest {
    private val t = TestServer()
    private val u = MoneyUsers(t)
    private val a = u.add("13900000001", 100.0)
    private val b = u.add("13900000002", 0.0)
    private val c = u.add("13900000003", 0.0)

    @After
    fun tearDown() = t.stop()

    /** A's group with B and C. */
    private fun group(): CreateGroupResult {
        t.befriend(a, b)
        t.befriend(a, c)
        u.act(a)
        val created = t.call<BaseResult<CreateGroupResult>> { GroupAPI.createGroup("${b.im},${c.im}", it) }
        assertTrue(created.msg, created.isSuccess)
        return created.data
    }

    /** The packet bubble as the user sees it in the group. */
    private fun bubble(user: TestServer.Account, g: CreateGroupResult, type: String): CustomMessageBean =
        u.chat(user, g.txGroupCode, true).map { it.customMessage }.last { it.msgType == type }

    private fun bills(user: TestServer.Account): List<BillData> {
        u.act(user)
        return t.call<ListResult<BillData>> { PaymentAPI.getBillList(0, 1, it) }.data
    }

    private fun state(user: TestServer.Account, packet: CustomMessageBean): Int {
        u.act(user)
        val state = t.call<StringResult> { ConfigAPI.getPacketState(packet, it) }
        return (state.getCustomInfo("state") ?: state.getCustomInfo("zsstate")).toInt()
    }

    @Test
    fun luckyPacketOfThreeClaimedByTwoLeavesTheRestAndTheLedgerLines() {
        val g = group()
        u.act(a)
        val wrong = t.call<StringResult> { CustomAPI.sendGroupPacket(SendPackParams.random("10", "大吉", g.id, 3).apply { payPass = "000000" }, it) }
        assertFalse(wrong.isSuccess)
        assertEquals(100.0, Logins.balance(a.user), 0.001)
        val sent = t.call<StringResult> { CustomAPI.sendGroupPacket(SendPackParams.random("10", "大吉", g.id, 3).apply { payPass = "123456" }, it) }
        assertTrue(sent.msg, sent.isSuccess)
        assertEquals(90.0, Logins.balance(a.user), 0.001)

        // the packet is in the group for each member, and B and C take their shares
        val packet = bubble(b, g, "1")
        assertEquals("大吉", packet.name)
        assertEquals(g.id.toInt(), packet.receiverId)
        assertEquals(1, state(b, packet))
        assertTrue(t.call<StringResult> { CustomAPI.receiveGroupPacket(packet.id, packet.receiverId, it) }.isSuccess)
        assertFalse(t.call<StringResult> { CustomAPI.receiveGroupPacket(packet.id, packet.receiverId, it) }.isSuccess)
        assertEquals(2, state(b, packet))
        u.act(c)
        assertTrue(t.call<StringResult> { CustomAPI.receiveGroupPacket(packet.id, packet.receiverId, it) }.isSuccess)

        u.act(a)
        val details = t.call<BaseResult<RedPackRecords>> { CustomAPI.getPacketDetails(packet.id, g.id, it) }.data
        assertEquals(3, details.num)
        assertEquals(2, details.receivedNum)
        assertEquals(10f, details.totalMoney, 0.001f)
        val gotB = Logins.balance(b.user)
        val gotC = Logins.balance(c.user)
        assertEquals(gotB + gotC, details.receivedMoney.toDouble(), 0.001)
        assertTrue(gotB + gotC <= 9.99 + 0.0001 && gotB >= 0.01 && gotC >= 0.01)
        assertEquals(gotB + gotC, details.list.sumOf { it.money.toDouble() }, 0.001)

        // each step is a ledger line of its user: sent (out), claimed (in)
        val sentLine = bills(a).single()
        assertEquals(5, sentLine.leixing)
        assertEquals(1, sentLine.payType)
        assertEquals("10.00", sentLine.money)
        val claimLine = bills(b).single()
        assertEquals(6, claimLine.leixing)
        assertEquals(2, claimLine.payType)
        assertEquals(gotB, claimLine.money.toDouble(), 0.001)

        // the sender is told of each claim; the notices to others are hidden from the claimant
        val notices = u.chat(a, g.txGroupCode, true).map { it.customMessage }.filter { it.msgType == "2" && !it.needSkip() }
        assertEquals(2, notices.size)
    }

    @Test
    fun exclusivePacketIsForItsReceiverOnly() {
        val g = group()
        u.act(a)
        val params = SendPackParams.exclusive(b.code, "5", "给你", g.id).apply { payPass = "123456" }
        assertTrue(t.call<StringResult> { CustomAPI.sendExclusivePacket(params, it) }.isSuccess)

        val packet = bubble(c, g, "8")
        assertEquals(b.im, packet.receiverTxCode)
        assertEquals(3, state(c, packet))
        val refused = t.call<StringResult> { CustomAPI.receiveExclusivePacket(packet.id, g.id, it) }
        assertFalse(refused.isSuccess)
        assertEquals(0.0, Logins.balance(c.user), 0.001)

        assertEquals(1, state(b, packet))
        assertTrue(t.call<StringResult> { CustomAPI.receiveExclusivePacket(packet.id, g.id, it) }.isSuccess)
        assertEquals(5.0, Logins.balance(b.user), 0.001)
        assertEquals(95.0, Logins.balance(a.user), 0.001)
    }

    @Test
    fun expiredPacketGoesBackToItsSender() {
        u.act(a)
        val ttl = Money.ttl(0)
        try {
            val params = SendPackParams.exclusive(b.code, "8", "过期").apply { payPass = "123456" }
            assertTrue(t.call<StringResult> { CustomAPI.sendPacket(params, it) }.isSuccess)
        } finally {
            Money.ttl(ttl)
        }
        val packet = u.chat(b, a.im, false).map { it.customMessage }.single { it.msgType == "1" }
        assertTrue(packet.dateTime <= System.currentTimeMillis())
        u.act(b)
        assertFalse(t.call<StringResult> { CustomAPI.receivePacket(packet.id, it) }.isSuccess)
        assertEquals(0.0, Logins.balance(b.user), 0.001)

        assertEquals(100.0, Logins.balance(a.user), 0.001)
        assertEquals(listOf(4, 5), bills(a).map { it.leixing })
        val sent = t.call<ListResult<RedPackData>> { CustomAPI.getPacketRecords(2, 1, it) }
        assertEquals("1", sent.getCustomInfo("shuliang"))
        // the refund notice is the sender's
        val notice = u.chat(a, b.im, false).map { it.customMessage }.single { it.msgType == "7" }
        assertFalse(notice.needSkip())
    }
}
