package com.tencent.tim.modules.group

import android.app.Application
import backend.TestServer
import com.dalnoza.rxhttp.model.BaseResult
import com.dalnoza.rxhttp.model.StringResult
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.tim.component.network.api.GroupAPI
import com.tencent.tim.component.network.result.CreateGroupResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** G12, G18, G22: creating a group, removing a member, muting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupJobsTest {
    private val t = TestServer()
    private val a = t.add("13800000001", "Alice")
    private val b = t.add("13800000002", "Bob")
    private val c = t.add("13800000003", "Carol")

    @After
    fun tearDown() = t.stop()

    /** A makes a group with the given friends of hers. */
    private fun group(vararg members: TestServer.Account): CreateGroupResult {
        for (m in members) t.befriend(a, m)
        t.act(a)
        val created = t.call<BaseResult<CreateGroupResult>> { GroupAPI.createGroup(members.joinToString(",") { it.im }, it) }
        assertTrue(created.msg, created.isSuccess)
        return created.data
    }

    private fun joined() = t.im<List<V2TIMGroupInfo>> { V2TIMManager.getGroupManager().getJoinedGroupList(it) }

    private fun ok(result: StringResult) = result.isSuccess

    /** 0 when the text reached the group, else the IM error code. */
    private fun send(groupID: String): Int {
        var code: Int? = null
        val manager = V2TIMManager.getMessageManager()
        manager.sendMessage(manager.createTextMessage("hello"), null, groupID, 0, false, null, object : V2TIMSendCallback<V2TIMMessage> {
            override fun onProgress(progress: Int) {}
            override fun onSuccess(t: V2TIMMessage) {
                code = 0
            }

            override fun onError(c: Int, desc: String?) {
                code = c
            }
        })
        TestServer.until { code != null }
        return code!!
    }

    @Test
    fun createdGroupIsInBothMembersListsWithItsOwnerAndOnlyFriendsCanBeAdded() {
        val g = group(b)
        for ((user, role) in listOf(a to 400, b to 200)) {
            t.act(user)
            val groups = joined()
            assertEquals(listOf(g.txGroupCode), groups.map { it.groupID })
            assertEquals(a.im, groups[0].owner)
            assertEquals(role, groups[0].role)
            assertEquals(2, groups[0].memberCount)
        }
        t.act(a)
        assertFalse(t.call<BaseResult<CreateGroupResult>> { GroupAPI.createGroup(c.im, it) }.isSuccess)
    }

    @Test
    fun removedMemberLeavesTheImMemberListAndMembersCantRemove() {
        val g = group(b, c)
        t.act(b)
        assertFalse(ok(t.call { GroupAPI.deleteMembers(g.id, c.code, it) }))
        t.act(a)
        assertTrue(ok(t.call { GroupAPI.deleteMembers(g.id, c.code, it) }))
        val members = t.im<V2TIMGroupMemberInfoResult> { V2TIMManager.getGroupManager().getGroupMemberList(g.txGroupCode, 0, 0, it) }
        assertEquals(setOf(a.im, b.im), members.memberInfoList.map { it.userID }.toSet())
        t.act(c)
        assertTrue(joined().isEmpty())
        assertEquals(10007, send(g.txGroupCode))
    }

    @Test
    fun mutedMembersAndAllMutedGroupsCantSendButTheOwnerCan() {
        val g = group(b)
        t.act(b)
        assertEquals(0, send(g.txGroupCode))
        // a member can't mute
        assertFalse(ok(t.call { GroupAPI.muteMember(g.id, a.id, 1, it) }))

        t.act(a)
        assertTrue(ok(t.call { GroupAPI.muteMember(g.id, b.id, 1, it) }))
        t.act(b)
        assertEquals(10017, send(g.txGroupCode))

        t.act(a)
        assertTrue(ok(t.call { GroupAPI.muteMember(g.id, b.id, 2, it) }))
        assertTrue(ok(t.call { GroupAPI.modifyTalkingState(g.id, true, it) }))
        assertEquals(0, send(g.txGroupCode))
        t.act(b)
        assertEquals(10017, send(g.txGroupCode))
        t.act(a)
        assertTrue(ok(t.call { GroupAPI.modifyTalkingState(g.id, false, it) }))
        t.act(b)
        assertEquals(0, send(g.txGroupCode))
    }
}
