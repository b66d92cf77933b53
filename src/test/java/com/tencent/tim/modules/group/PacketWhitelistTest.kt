/*
 * Runs one group through its red-packet whitelist on a TestServer. After a is befriended with b
 * and c and u.act(a), a group of b and c is created. Switching the whitelist on then fails after
 * u.act(b) but succeeds after u.act(a), which also marks b alone with allowReceiveState and sends
 * one packet. Then b's take succeeds, c's fails, and once the whitelist is switched off c's
 * succeeds. The same call gives different results depending on which member was last passed to
 * u.act, so the steps must keep this order.
 */
package com.tencent.tim.modules.group

import backend.TestServer
import com.dalnoza.rxhttp.model.BaseResult
import com.dalnoza.rxhttp.model.StringResult
import com.evberen.hotwheat.data.remote.CustomAPI
import com.evberen.hotwheat.ui.modules.chat.MoneyUsers
import com.tencent.tim.component.network.api.GroupAPI
import com.tencent.tim.component.network.request.SendPackParams
import com.tencent.tim.component.network.result.CreateGroupResult
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** G23: while a group disallows red packets, only the members on its whitelist may take them. */
@RunWith(RobolectricTestRunner::class)
class PacketWhitelistTest {
    private val t = TestServer()
    private val u = MoneyUsers(t)
    private val a = u.add("13900000001", 100.0)
    private val b = u.add("13900000002", 0.0)
    private val c = u.add("13900000003", 0.0)

    @After
    fun tearDown() = t.stop()

    private fun ok(result: StringResult) = result.isSuccess

    @Test
    fun onlyWhitelistedMembersTakePacketsWhileTheGroupDisallowsThem() {
        t.befriend(a, b)
        t.befriend(a, c)
        u.act(a)
        val g = t.call<BaseResult<CreateGroupResult>> { GroupAPI.createGroup("${b.im},${c.im}", it) }.data
        u.act(b)
        assertFalse(ok(t.call { GroupAPI.toggleWhitelist(g.id, true, it) }))
        u.act(a)
        assertTrue(ok(t.call { GroupAPI.toggleWhitelist(g.id, true, it) }))
        assertTrue(ok(t.call { GroupAPI.allowReceiveState(g.id, b.id, 1, it) }))
        assertTrue(ok(t.call { CustomAPI.sendGroupPacket(SendPackParams.random("10", "红包", g.id, 2).apply { payPass = "123456" }, it) }))
        // The packet is the last custom message of msgType "1" in what u.chat returns for b, and
        // its id and receiverId serve every later take.
        val packet = u.chat(b, g.txGroupCode, true).map { it.customMessage }.last { it.msgType == "1" }

        u.act(b)
        assertTrue(ok(t.call { CustomAPI.receiveGroupPacket(packet.id, packet.receiverId, it) }))
        u.act(c)
        assertFalse(ok(t.call { CustomAPI.receiveGroupPacket(packet.id, packet.receiverId, it) }))
        u.act(a)
        assertTrue(ok(t.call { GroupAPI.toggleWhitelist(g.id, false, it) }))
        u.act(c)
        // The packet c was refused moments before is now taken, so that refusal came from the
        // whitelist switch, not from the packet.
        assertTrue(ok(t.call { CustomAPI.receiveGroupPacket(packet.id, packet.receiverId, it) }))
    }
}
