/*
 * Shows a dialog listing saved debug accounts and switches the app to the account the user taps.
 * The dialog builds an adapter over the account names from AccountRepository. Tapping a row's
 * username dismisses the dialog, then passes the host activity and that name to
 * DebugAPI.switchAccount. Apart from choosing an account, the only way to close it is the cancel
 * action on the right of the title bar.
 */
package com.tencent.tim.develop.account

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalnoza.kommon.extensions.dimen
import com.dalnoza.kommon.extensions.find
import com.dalnoza.kommon.extensions.screenWidth
import com.dalnoza.kommon.extensions.inflate
import com.dalnoza.kommon.extensions.setItemDecoration
import com.dalnoza.kommon.extensions.textOrHide
import com.dalnoza.kommon.tools.resColor
import com.dalnoza.widgets.SimpleItemDecoration
import com.tencent.tim.R
import com.tencent.tim.component.list.OnItemActionsListener
import com.tencent.tim.develop.DebugAPI
import com.tencent.ui.view.TitleBarLayout

class AccountListDialog(private val activity: Activity) : Dialog(activity, R.style.MyDialog) {

    /**
     * Back presses and touches outside the dialog do not close it, so the user must pick an
     * account or tap cancel.
     */
    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_list_dialog)
        // The dialog is 60% of the screen width, so a 1080 px screen gives 648 px. Its height
        // wraps the list.
        window?.setLayout((activity.screenWidth * 0.6f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        findViewById<TitleBarLayout>(R.id.common_list_title_bar)?.apply {
            setTitle(R.string.cancel, TitleBarLayout.POSITION.RIGHT)
            setLeftIcon(null)
            setOnRightClickListener {
                cancel()
            }
        }

        findViewById<RecyclerView>(R.id.common_list_recycler_view)?.apply {
            val adapter = AccountAdapter().also {
                it.listener = object : OnItemActionsListener<String> {
                    override fun onItemClick(view: View, data: String, position: Int) {
                        // Closes the dialog first, then starts the switch using the dialog's host
                        // activity.
                        dismiss()
                        DebugAPI.switchAccount(activity, data)
                    }
                }
            }
            this.adapter = adapter
            setItemDecoration(SimpleItemDecoration(dimen(R.dimen.divider_height), resColor(R.color.divider_theme_color)))
        }
    }

    private class AccountAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Taken once, as a copy of the names, when the adapter is created. Accounts saved while
         * the dialog is open do not appear until a new dialog is built.
         */
        private val accountList = AccountRepository.getAccountList()
        var listener: OnItemActionsListener<String>? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(parent.inflate(R.layout.item_account)) {

            }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A position outside the list binds nothing instead of throwing.
            val account = accountList.getOrNull(position) ?: return
            holder.itemView.run {
                val username = find<TextView>(R.id.account_tv_username)
                username.textOrHide(account)
                // Only the username view reacts to clicks, not the whole row. The listener is read
                // at click time, so setting it after binding still works.
                username.setOnClickListener {
                    listener?.onItemClick(it, account, position)
                }
            }
        }

        override fun getItemCount() = accountList.size
    }

}
