package com.evberen.hotwheat.ui.modules.chat

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Accounts
import backend.Logins
import backend.User
import com.dalnoza.rxhttp.utils.DeviceUtils
import com.evberen.hotwheat.Host
import com.evberen.hotwheat.R
import com.evberen.hotwheat.ui.modules.Screens.tap
import com.tencent.tim.component.account.AccountManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Test support of the money jobs: users who pay from this device, and the steps through the screens. */
object MoneyJobs {
    /** A user with the pay password 123456 and this balance, who used this device before; returns a session token. */
    fun payer(phone: String, money: Double): String {
        val token = Logins.payer(phone, "123456", money)
        Accounts.knownDevice(user(phone), DeviceUtils.getDeviceId(RuntimeEnvironment.getApplication()))
        return token
    }

    fun user(phone: String): User = Accounts.user(phone, "pass123")

    /**
     * The launcher's start as the returning user of this phone (who logged in with it before): the main page. The
     * screens of a user before are left (Host.start).
     */
    fun start(phone: String, token: String): Activity {
        ShadowToast.reset()
        AccountManager.instance().setUserAccount(phone)
        return Host.start(token)
    }

    /** The mine tab of the main page. */
    fun mine(main: Activity): Activity {
        main.findViewById<View>(R.id.main_rb_tab_mine).performClick()
        Host.idleUntil("the mine tab") { main.findViewById<View>(R.id.my_ll1) != null }
        return main
    }

    /** Opens the activity started for a result; [back] later hands its result to [from]. */
    fun forResult(from: Activity, click: () -> Unit): Pair<Intent, Activity> {
        click()
        val intent = Host.nextActivity(from)
        return intent to Host.open(intent)
    }

    /** What the finished screen set as its result reaches the screen that started it. */
    fun back(to: Activity, started: Pair<Intent, Activity>) {
        val child = shadowOf(started.second)
        Host.idleUntil("the screen to finish") { started.second.isFinishing }
        shadowOf(to).receiveResult(started.first, child.resultCode, child.resultIntent)
        Host.settle()
    }

    /** The chat with this friend: the contacts tab, the friend's profile, "send message". */
    fun chatWith(main: Activity, name: String): Activity {
        main.findViewById<View>(R.id.main_rb_tab_contacts).performClick()
        val profile: Activity = tap(main, clickable(shown(main, R.id.contact_listview, name)))
        Host.idleUntil("the profile") { profile.findViewById<View>(R.id.friend_profile_btn_send) != null }
        return tap(profile, R.id.friend_profile_btn_send)
    }

    /** A chat of the messages tab. */
    fun conversation(main: Activity, name: String): Activity {
        main.findViewById<View>(R.id.main_rb_tab_msg).performClick()
        return tap(main, clickable(shown(main, R.id.conversation_layout, name)))
    }

    /** Opens an action of the chat input's "more" panel. */
    fun more(chat: Activity, title: Int): Activity {
        Host.idleUntil("the chat") { chat.findViewById<View>(R.id.more_btn) != null }
        chat.findViewById<View>(R.id.more_btn).performClick()
        return tap(chat, clickable(shown(chat, R.id.more_groups, chat.getString(title))))
    }

    /** The row of the chat's messages that shows this text. */
    fun message(chat: Activity, text: String): View {
        var view = shown(chat, R.id.chat_message_layout, text)
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    /** Taps the message (a packet, a transfer, a card) showing this text. */
    fun tapMessage(chat: Activity, text: String) = clickable(shown(chat, R.id.chat_message_layout, text)).performClick()

    /** Types a text into the chat and sends it. */
    fun say(chat: Activity, text: String) {
        Host.idleUntil("the chat") { chat.findViewById<View>(R.id.chat_message_input) != null }
        chat.findViewById<EditText>(R.id.chat_message_input).setText(text)
        chat.findViewById<View>(R.id.send_btn).performClick()
        message(chat, text)
    }

    /** The view showing this text under the view of this id, once it shows. */
    fun shown(activity: Activity, id: Int, text: String): View {
        Host.idleUntil("'$text'") { activity.findViewById<View>(id)?.let { withText(it, text) } != null }
        return withText(activity.findViewById(id), text)!!
    }

    /** The view itself or the nearest one around it that takes taps. */
    fun clickable(view: View): View = if (view.hasOnClickListeners()) view else clickable(view.parent as View)

    /** The view under root showing this text. */
    fun withText(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) withText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The view of this id in the dialog shown last, once it shows. */
    fun <T : View> dialog(id: Int): T {
        Host.idleUntil("a dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(id) != null }
        return ShadowDialog.getLatestDialog().findViewById(id)
    }

    /** Types the pay password into its dialog. */
    fun payPass(pass: String) = dialog<EditText>(R.id.paypass_et_input_pwd).setText(pass)

    /** Waits for the toast, the clock running (a screen's short delays pass). */
    fun toast(text: String) = Host.runUntil("the toast $text") { ShadowToast.getTextOfLatestToast() == text }
}
