package com.evberen.hotwheat.ui.modules.contact

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Friends
import backend.Logins
import com.evberen.hotwheat.Host
import com.evberen.hotwheat.R
import com.tencent.tim.TUIKit
import com.tencent.tim.component.account.AccountManager
import com.tencent.tim.modules.contact.ContactItemBean
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 11, G1-G11: the contacts tab, its header entries, search, friend requests and a friend's profile. */
@RunWith(RobolectricTestRunner::class)
class ContactsJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            Host.backend()
        }

        /** The main page of the user's start with the contacts tab chosen. */
        fun contactsTab(main: Activity): View {
            main.findViewById<View>(R.id.main_rb_tab_contacts).performClick()
            Host.settle()
            return main.findViewById(R.id.contact_layout)
        }

        /** The friends the address book lists once n are there: each row as bound, tapped, gives the profile it opens. */
        fun addressBook(main: Activity, tab: View, n: Int): List<ContactItemBean> {
            val list = tab.findViewById<RecyclerView>(R.id.contact_member_list)
            Host.idleUntil("$n friends") { list.adapter!!.itemCount == n }
            val adapter = list.adapter!!
            return (0 until n).map { i ->
                val row = adapter.createViewHolder(list, adapter.getItemViewType(i))
                adapter.bindViewHolder(row, i)
                row.itemView.performClick()
                val profile = Host.nextActivity(main)
                assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
                profile.getSerializableExtra("content") as ContactItemBean
            }
        }
    }

    @Before
    fun loggedOut() {
        AccountManager.instance().onLogout()
        TUIKit.logout(null)
    }

    /** G1, G5-G7 entries: friends under the first letter of their names; the header opens the three lists. */
    @Test
    fun addressBookAndHeaderEntries() {
        val me = Friends.named("13900001101", "Mia")
        for ((phone, name) in listOf("13900001102" to "Zed", "13900001103" to "李雷", "13900001104" to "bob", "13900001105" to "Bea")) {
            Friends.befriend(me, Friends.named(phone, name))
        }
        val main = Host.start(Logins.token(me))
        val tab = contactsTab(main)
        val friends = addressBook(main, tab, 4)
        assertEquals(listOf("Bea", "bob", "李雷", "Zed"), friends.map { it.aliasOrName })
        assertEquals(listOf("B", "B", "L", "Z"), friends.map { it.baseIndexTag })

        for ((icon, screen) in listOf(R.id.addressBook_icon1 to NewFriendActivity::class, R.id.addressBook_icon2 to MyGroupsActivity::class,
                R.id.addressBook_icon3 to GroupNotificationActivity::class)) {
            tab.findViewById<View>(icon).performClick()
            assertEquals(screen.java.name, Host.nextActivity(main).component!!.className)
        }
    }
}
