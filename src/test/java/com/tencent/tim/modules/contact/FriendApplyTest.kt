/*
 * Runs the friend-request flow on a test server. Two accounts ask a third to befriend them, and
 * the third sees the waiting count and the list of requests. It accepts one request and refuses
 * the other, and then each side's address book is checked. ApplyAPI calls go through t.call and IM
 * SDK calls through t.im, and the checks after each t.act read that account's view.
 */
package com.tencent.tim.modules.contact

import android.app.Application
import backend.TestServer
import com.dalnoza.rxhttp.model.ListResult
import com.dalnoza.rxhttp.model.StringResult
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.tim.bean.ApplyData
import com.tencent.tim.component.network.api.ApplyAPI
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** G4/G5/G1: a friend request, its counter event, and the address book on both sides. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FriendApplyTest {
    private val t = TestServer()

    @After
    fun tearDown() = t.stop()

    private fun friendsOf(): List<String> =
        t.im<List<V2TIMFriendInfo>> { V2TIMManager.getFriendshipManager().getFriendList(it) }.map { it.userID }

    /**
     * Only the first page is read; requests that are still waiting have state 1, and handled ones
     * drop out of this list.
     */
    private fun pending(): List<ApplyData> =
        t.call<ListResult<ApplyData>> { ApplyAPI.getFriendApplyList(1, it) }.data.filter { it.state == 1 }

    @Test
    fun acceptedRequestPutsEachInTheOthersAddressBookAndRefusedDoesNot() {
        val a = t.add("13800000001", "Alice")
        val b = t.add("13800000002", "Bob")
        val c = t.add("13800000003", "Carol")

        t.act(a)
        assertTrue(t.call<StringResult> { ApplyAPI.submitFriendApply(b.im, "hi", it) }.isSuccess)
        t.act(c)
        // c addresses b by b.code where a used b.im, and both forms are accepted.
        assertTrue(t.call<StringResult> { ApplyAPI.submitFriendApply(b.code, null, it) }.isSuccess)

        t.act(b)
        // the system account tells B how many requests wait
        val event = t.im<List<V2TIMMessage>> { V2TIMManager.getMessageManager().getC2CHistoryMessageList("xinadmin", 1, null, it) }
        assertEquals(2, JSONObject(String(event[0].customElem.data)).getInt("geren"))
        val requests = pending()
        // c's later request comes first, so requests[1] is a's, the one that carries "hi".
        assertEquals(listOf(c.id, a.id), requests.map { it.userId })
        assertEquals("hi", requests[1].message)
        assertTrue(t.call<StringResult> { ApplyAPI.dealFriendApply(requests[1].id, true, it) }.isSuccess)
        assertTrue(t.call<StringResult> { ApplyAPI.dealFriendApply(requests[0].id, false, it) }.isSuccess)
        // a handled request can't be handled again
        assertFalse(t.call<StringResult> { ApplyAPI.dealFriendApply(requests[1].id, false, it) }.isSuccess)
        assertTrue(pending().isEmpty())
        assertEquals(listOf(a.im), friendsOf())

        t.act(a)
        assertEquals(listOf(b.im), friendsOf())
        // Once a and b are friends, another request from a to b is refused.
        assertFalse(t.call<StringResult> { ApplyAPI.submitFriendApply(b.im, null, it) }.isSuccess)
        t.act(c)
        assertTrue(friendsOf().isEmpty())
    }
}
