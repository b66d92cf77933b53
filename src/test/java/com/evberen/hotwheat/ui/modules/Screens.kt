package com.evberen.hotwheat.ui.modules

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.Logins
import backend.User
import com.evberen.hotwheat.Host
import org.robolectric.shadows.ShadowLooper

/** What the job tests do on screen: start as a user, show a tab, find fragments and rows, tap. */
object Screens {
    /** The start as this user (Host.start logs the previous one out and forgets the activities started before). */
    fun start(user: User): Activity = Host.start(Logins.token(user))

    /** Opens the next activity started from this one. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> next(from: Activity): T = Host.open(Host.nextActivity(from)) as T

    /** Taps the view and opens the activity it starts. */
    @JvmStatic
    fun <T : Activity> tap(from: Activity, id: Int): T = tap(from, from.findViewById(id))

    @JvmStatic
    fun <T : Activity> tap(from: Activity, view: View): T {
        view.performClick()
        return next(from)
    }

    /** Shows a tab of the main page. */
    fun tab(main: Activity, id: Int) {
        main.findViewById<View>(id).performClick()
        Host.settle()
    }

    /** The row at the adapter position, scrolled into view. */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        Host.settle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Waits until the list shows rows. */
    fun loaded(list: RecyclerView, rows: Int = 1): RecyclerView {
        Host.idleUntil("the list") { list.adapter != null && list.adapter!!.itemCount >= rows }
        return list
    }

    /** A finger's tap on a check box or switch (the app reacts only to pressed ones). */
    fun tap(box: CompoundButton) {
        box.isPressed = true
        box.performClick()
        box.isPressed = false
        ShadowLooper.idleMainLooper()
    }

    /** The shown fragment of the type, nested or not. */
    fun <T : Fragment> fragment(activity: Activity, type: Class<T>): T {
        fun find(fragments: List<Fragment>): T? {
            for (f in fragments) {
                if (type.isInstance(f) && f.isVisible) return type.cast(f)
                find(f.childFragmentManager.fragments)?.let { return it }
            }
            return null
        }
        Host.settle()
        return find((activity as FragmentActivity).supportFragmentManager.fragments)!!
    }
}
