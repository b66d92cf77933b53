package com.evberen.hotwheat.ui.modules.discovery

import android.app.Application
import backend.Accounts
import backend.Backend
import backend.Logins
import backend.User
import com.dalnoza.rxhttp.model.BaseResult
import com.dalnoza.rxhttp.model.HttpParams
import com.dalnoza.rxhttp.model.ListResult
import com.dalnoza.rxhttp.model.StringResult
import com.evberen.hotwheat.AppCalls
import com.evberen.hotwheat.AppCalls.await
import com.evberen.hotwheat.Host
import com.evberen.hotwheat.bean.AlbumData
import com.evberen.hotwheat.bean.Comment
import com.evberen.hotwheat.bean.Dynamic
import com.evberen.hotwheat.data.remote.DiscoveryAPI
import com.evberen.hotwheat.data.remote.HomeAPI
import com.tencent.tim.component.account.AccountManager
import com.tencent.tim.component.network.api.UploadFileAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date

/** Moments between two users, through the app's DiscoveryAPI, HomeAPI and UploadFileAPI against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MomentsTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val backend: Backend = Host.backend()
    private lateinit var author: User
    private lateinit var other: User
    private lateinit var alice: String
    private lateinit var bob: String

    /** Two new users; the first, the author, is logged in. */
    @Before
    fun setUp() {
        author = Accounts.user("1370000%04d".format(++users), "pass123")
        other = Accounts.user("1370000%04d".format(++users), "pass123")
        alice = Logins.token(author)
        bob = Logins.token(other)
        AppCalls.connect(backend, alice)
    }

    companion object {
        private var users = 0
    }

    private fun asUser(token: String) = AccountManager.instance().setUserToken(token)

    /** Uploads two pictures and publishes them with text, as the release screen does. */
    private fun publish(text: String): Int {
        val params = HttpParams()
        for (name in listOf("a.png", "b.png")) {
            val file = tmp.newFile(name).apply { writeBytes(byteArrayOf(1, 2, 3)) }
            params.put("image", file, file.name, UploadFileAPI.progressCallBack)
        }
        val urls = await<StringResult> { UploadFileAPI.uploadMultipleImage(params, it) }.data
        val release = HttpParams()
        release.put("isdingwei", 2)
        release.put("message", text)
        release.put("image", urls)
        assertEquals(0, await<StringResult> { DiscoveryAPI.releaseDynamic(release, it) }.code)
        return all().first().id
    }

    /** The author's moments in the feed of everyone's (other tests' users post too). */
    private fun all() = await<ListResult<Dynamic>> { DiscoveryAPI.requestDynamicList(1, it) }.data.filter { it.userId == Logins.id(author) }

    private fun authors(userId: String) = await<ListResult<Dynamic>> { DiscoveryAPI.requestUserDynamics(userId, 1, it) }

    private fun album(page: Int) = await<BaseResult<AlbumData>> { HomeAPI.getUserAlbumList(Logins.userCode(author), page, it) }.data

    private fun detail(id: Int) = await<BaseResult<Dynamic>> { DiscoveryAPI.requestDetail(id, it) }

    @Test
    fun momentWithTwoPicturesIsInMyListTheAuthorsListAndTheAlbum() {
        val id = publish("第一条动态")
        val mine = all().single()
        assertEquals("第一条动态", mine.message)
        assertEquals(2, mine.imageList.size)
        assertEquals(Logins.id(author), mine.userId)

        val authors = authors(Logins.id(author))
        assertEquals(id, authors.data.single().id)
        assertTrue(authors.customInfos.containsKey("dongtaibeijing"))
        assertTrue(authors(Logins.id(other)).data.isEmpty())

        // one month per page; the page after the last ends the album
        val month = album(1)
        assertEquals(mine.imageList, month.photoList)
        assertEquals(SimpleDateFormat("yyyy-MM").format(Date()), month.date)
        assertEquals(2, month.next)
        assertEquals(-1, album(2).next)
    }

    @Test
    fun anotherUsersLikeCountsOnceAndIsUndone() {
        val id = publish("点赞")
        asUser(bob)
        await<StringResult> { DiscoveryAPI.likeOrCancel(id, 1, it) }
        await<StringResult> { DiscoveryAPI.likeOrCancel(id, 1, it) }
        assertEquals(1, detail(id).data.likes)
        assertTrue(detail(id).data.isLiked)
        asUser(alice)
        assertEquals(1, all().single().likes)
        assertTrue(!all().single().isLiked)

        asUser(bob)
        await<StringResult> { DiscoveryAPI.likeOrCancel(id, 2, it) }
        assertEquals(0, detail(id).data.likes)
        assertTrue(!detail(id).data.isLiked)
    }

    @Test
    fun aCommentAndItsReplyAreListed() {
        val id = publish("评论")
        asUser(bob)
        assertEquals(0, await<StringResult> { DiscoveryAPI.commentOnDynamic(id, "好看", it) }.code)
        val comment = await<ListResult<Comment>> { DiscoveryAPI.requestComments(id, 1, it) }.data.single()
        assertEquals("好看", comment.content)

        asUser(alice)
        assertEquals(0, await<StringResult> { DiscoveryAPI.replyToComment(comment.id, "谢谢", it) }.code)
        assertEquals(1, detail(id).data.comments)
        val listed = await<ListResult<Comment>> { DiscoveryAPI.requestComments(id, 1, it) }.data.single()
        assertEquals(1, listed.replies)
        assertEquals("谢谢", listed.replyList.single().content)
        val replies = await<ListResult<Comment>> { DiscoveryAPI.requestReplies(id, comment.id, 1, it) }
        assertEquals(listOf("谢谢"), replies.data.map { it.content })
        assertEquals(-1, replies.next)
    }

    @Test
    fun deletingAMomentRemovesItEverywhere() {
        val id = publish("删除")
        asUser(bob)
        assertNotEquals(0, await<StringResult> { DiscoveryAPI.deleteDynamic(id, it) }.code)

        asUser(alice)
        assertEquals(0, await<StringResult> { DiscoveryAPI.deleteDynamic(id, it) }.code)
        assertTrue(all().isEmpty())
        assertTrue(authors(Logins.id(author)).data.isEmpty())
        assertEquals(-1, album(1).next)
        assertNotEquals(0, detail(id).code)
    }
}
