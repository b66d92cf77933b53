/*
 * Covers group rules on a test server with four accounts, with a as the group's creator and owner.
 * Each test builds a group through group(), then switches the acting account with t.act and checks
 * what GroupAPI and ApplyAPI allow that account. Results are read back through the IM group and
 * message managers. Roles are the numbers the IM SDK reports: in these tests the owner reads 400,
 * a plain member 200 and an admin 300. JUnit makes a fresh instance per test, so each test has its
 * own server and accounts, and the server is stopped after each one.
 */
package com.tencent.tim.modules.group

import android.app.Application
import backend.TestServer
import com.dalnoza.rxhttp.model.BaseResult
import com.dalnoza.rxhttp.model.ListResult
import com.dalnoza.rxhttp.model.StringResult
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.tim.bean.ApplyData
import com.tencent.tim.bean.InviterInfo
import com.tencent.tim.bean.QuitListData
import com.tencent.tim.component.network.api.ApplyAPI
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

/** G6, G12, G17-G19, G21, G22, G24-G26: groups, their members, roles and rules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupJobsTest {
    private val t = TestServer()
    private val a = t.add("13800000001", "Alice")
    private val b = t.add("13800000002", "Bob")
    private val c = t.add("13800000003", "Carol")
    private val d = t.add("13800000004", "Dan")

    @After
    fun tearDown() = t.stop()

    /** A makes a group with the given friends of hers. */
    private fun group(vararg members: TestServer.Account): CreateGroupResult {
        // a befriends each member first, since creating a group with a non-friend fails, as the
        // first test shows; the members' im ids are then joined by commas into one argument.
        for (m in members) t.befriend(a, m)
        t.act(a)
        val created = t.call<BaseResult<CreateGroupResult>> { GroupAPI.createGroup(members.joinToString(",") { it.im }, it) }
        // The server's msg is the assertion message, so a failed creation shows why.
        assertTrue(created.msg, created.isSuccess)
        return created.data
    }

    private fun joined() = t.im<List<V2TIMGroupInfo>> { V2TIMManager.getGroupManager().getJoinedGroupList(it) }

    private fun ok(result: StringResult) = result.isSuccess

    /**
     * Maps each member's IM user id to its role, as seen by whoever is acting.
     */
    private fun members(g: CreateGroupResult) =
        t.im<V2TIMGroupMemberInfoResult> { V2TIMManager.getGroupManager().getGroupMemberList(g.txGroupCode, 0, 0, it) }
            .memberInfoList.associate { it.userID to it.role }

    private fun pendingApplies() =
        t.call<ListResult<ApplyData>> { ApplyAPI.getGroupApplyList(1, it) }.data.filter { it.state == 1 }

    /** 0 when the text reached the group, else the IM error code. */
    private fun send(groupID: String): Int {
        // The callback sets code on either outcome and until waits for it, so the !! after the
        // wait never meets null.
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
        // Both a and b list only the new group, with a as owner and two members; only the role
        // differs between them.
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
        // A plain member's removal is refused, while the owner's succeeds; c then drops out of the
        // IM member list and its joined groups, and loses the right to send.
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
        // After this second muteMember call and the group-wide switch, the owner still sends while
        // b gets 10017. Once the switch is off b sends again, so at that point only the switch was
        // blocking b.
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

    @Test
    fun applicationsAndConfirmedInvitationsWaitForAManager() {
        val g = group(b)
        t.befriend(b, d)
        t.act(c)
        assertTrue(ok(t.call { ApplyAPI.submitGroupApply(g.id, "let me in", it) }))
        t.act(b)
        // c's application is not shown to b, a plain member; the owner a sees it below.
        assertTrue(pendingApplies().isEmpty())
        // without confirmation a member's invitation joins at once
        assertTrue(ok(t.call { GroupAPI.inviteMembersToGroup(g.id, d.code, it) }))
        assertTrue(d.im in members(g))

        t.act(a)
        val apply = pendingApplies().single()
        assertEquals(c.id, apply.userId)
        assertTrue(ok(t.call { ApplyAPI.dealGroupApply(apply.id, true, it) }))
        assertTrue(ok(t.call { GroupAPI.deleteMembers(g.id, d.code, it) }))
        // From here on invitations need confirmation: b's invite of d succeeds, yet d only joins
        // once a accepts the resulting application, and b is then named as d's inviter.
        assertTrue(ok(t.call { GroupAPI.modifyInvitingState(g.id, true, it) }))

        t.act(b)
        assertTrue(ok(t.call { GroupAPI.inviteMembersToGroup(g.id, d.code, it) }))
        assertEquals(setOf(a.im, b.im, c.im), members(g).keys)
        t.act(a)
        assertTrue(ok(t.call { ApplyAPI.dealGroupApply(pendingApplies().single().id, true, it) }))
        assertEquals(setOf(a.im, b.im, c.im, d.im), members(g).keys)
        val inviter = t.call<BaseResult<InviterInfo>> { GroupAPI.requestInviterInfo(g.txGroupCode, d.im, it) }.data
        assertEquals(b.im, inviter.txCode)
    }

    @Test
    fun adminsRemoveMembersOnlyAndOwnershipMovesWithItsRights() {
        val g = group(b, c)
        t.act(b)
        // A plain member can't appoint an admin; the owner can, and b then reads role 300.
        assertFalse(ok(t.call { GroupAPI.addOrRevokeAdmin(g.id, c.id, true, it) }))
        t.act(a)
        assertTrue(ok(t.call { GroupAPI.addOrRevokeAdmin(g.id, b.id, true, it) }))
        assertEquals(300, members(g)[b.im])

        t.act(b)
        // As admin, b can remove the plain member c but not the owner.
        assertFalse(ok(t.call { GroupAPI.deleteMembers(g.id, a.code, it) }))
        assertTrue(ok(t.call { GroupAPI.deleteMembers(g.id, c.code, it) }))

        t.act(a)
        // After the transfer a reads 200 and b reads 400, c is already gone, and a has lost the
        // right to switch the group-wide mute.
        assertTrue(ok(t.call { GroupAPI.transferOwnership(g.id, b.id, it) }))
        assertEquals(mapOf(a.im to 200, b.im to 400), members(g))
        assertEquals(b.im, joined().single().owner)
        assertFalse(ok(t.call { GroupAPI.modifyTalkingState(g.id, true, it) }))
    }

    @Test
    fun quittersAreListedAndOnlyTheOwnerDissolves() {
        val g = group(b, c)
        t.act(c)
        // A plain member can quit, and the group leaves c's joined list; b is not the owner and
        // can't dissolve.
        assertTrue(ok(t.call { GroupAPI.quitGroup(g.id, it) }))
        assertTrue(joined().isEmpty())
        t.act(b)
        assertFalse(ok(t.call { GroupAPI.dissolveGroup(g.id, it) }))
        assertEquals(listOf(c.code), t.call<ListResult<QuitListData>> { GroupAPI.getQuitGroupList(g.id, 1, it) }.data.map { it.usercode })

        t.act(a)
        // The owner can't quit but can dissolve; afterwards neither a nor b has the group, and
        // checkGroupState fails.
        assertFalse(ok(t.call { GroupAPI.quitGroup(g.id, it) }))
        assertTrue(ok(t.call { GroupAPI.dissolveGroup(g.id, it) }))
        assertTrue(joined().isEmpty())
        t.act(b)
        assertTrue(joined().isEmpty())
        assertFalse(ok(t.call { GroupAPI.checkGroupState(g.id, it) }))
    }
}
