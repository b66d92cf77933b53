package com.tencent.tim.modules.contact

import android.app.Application
import android.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import backend.TestServer
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.tim.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** G1/G9: the address book files friends under the first letter of the name shown, the remark before the nickname. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressBookTest {
    private val t = TestServer()

    @After
    fun tearDown() = t.stop()

    @Test
    fun friendsAreListedUnderTheFirstLetterOfTheirRemarkOrName() {
        val me = t.add("13800000001", "Alice")
        val zed = t.add("13800000002", "Zed")
        val li = t.add("13800000003", "李雷")
        val bob = t.add("13800000004", "bob")
        for (friend in listOf(zed, li, bob)) t.befriend(me, friend)
        t.act(me)
        val remark = V2TIMFriendInfo().apply { userID = zed.im; friendRemark = "Amy" }
        t.im<Unit> { cb -> V2TIMManager.getFriendshipManager().setFriendInfo(remark, t.done(cb)) }

        val view = ContactListView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val clicked = mutableListOf<ContactItemBean>()
        view.setOnItemClickListener { _, _, contact -> clicked.add(contact) }
        view.loadDataSource(ContactListView.DataSource.CONTACT_LIST)
        val list = view.findViewById<RecyclerView>(R.id.contact_member_list)
        TestServer.until { list.adapter!!.itemCount == 3 }
        // each row as the list binds it, tapped
        val adapter = view.adapter
        for (i in 0 until adapter.itemCount) {
            val row = adapter.createViewHolder(list, adapter.getItemViewType(i))
            adapter.bindViewHolder(row, i)
            row.itemView.performClick()
        }

        assertEquals(listOf("Amy", "bob", "李雷"), clicked.map { it.aliasOrName })
        assertEquals(listOf("A", "B", "L"), clicked.map { it.baseIndexTag })
        assertEquals(listOf(zed.im, bob.im, li.im), clicked.map { it.id })
    }
}
