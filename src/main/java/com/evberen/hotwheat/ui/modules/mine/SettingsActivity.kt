/*
 * Shows the account settings screen and sends each row's click to navigation, conversation
 * clearing, deactivation or logout. bindViews looks up the views and registers this activity as
 * the click listener for a fixed set of ids. onClick then maps each id to an action. Deactivation
 * from a row opens CancellationAgreementActivity. A separate password path exists:
 * showInputPasswordDialog collects a password and passes it to deactivateAccount, which logs the
 * user out once the server accepts. Clearing conversations runs on a worker thread and ends its
 * loading state through an event, not through hideLoading.
 */
package com.evberen.hotwheat.ui.modules.mine

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalnoza.kommon.extensions.bindClick
import com.dalnoza.kommon.extensions.find
import com.dalnoza.kommon.extensions.inflate
import com.dalnoza.kommon.tools.resColor
import com.dalnoza.kommon.tools.toast
import com.dalnoza.rxhttp.callback.SimpleCallBack
import com.dalnoza.rxhttp.exception.ApiException
import com.dalnoza.rxhttp.model.StringResult
import com.dalnoza.system.SystemBarConfig
import com.evberen.hotwheat.R
import com.evberen.hotwheat.components.base.BaseActivity
import com.evberen.hotwheat.data.remote.ShopAPI
import com.evberen.hotwheat.ui.modules.account.RetrievePasswordActivity
import com.evberen.hotwheat.ui.modules.address.AddressListActivit
import com.evberen.hotwheat.ui.modules.web.X5WebActivity
import com.evberen.hotwheat.ui.modules.web.X5WebOption
import com.tencent.tim.component.account.LoginManagerKit
import com.tencent.tim.component.dialog.CommonDialog
import com.tencent.tim.component.eventbus.MessageEventHelper
import com.tencent.tim.component.network.api.UserAPI
import com.tencent.tim.modules.conversation.ConversationManagerKit
import com.tencent.tim.utils.ThreadHelper
import com.tencent.tim.utils.ToastUtil
import com.tencent.ui.view.LineControllerView
import com.tencent.ui.view.TitleBarLayout
import kotlin.jvm.JvmStatic

class SettingsActivity : BaseActivity(R.layout.activity_settings), View.OnClickListener {
    private lateinit var titleBar: TitleBarLayout
    private lateinit var notificationsView: LineControllerView
    private lateinit var deactivateAccount: LineControllerView
    private lateinit var logoutButton: TextView

    override fun bindViews() {
        titleBar = find(R.id.settings_title_bar)
        notificationsView = find(R.id.settings_notifications)
        deactivateAccount = find(R.id.settings_deactivate_account)
        logoutButton = find(R.id.settings_logout)
        // Only the ids listed here reach onClick. A new row must be added both here and to the
        // when block.
        bindClick(
            this,
            R.id.settings_clear_records,
            R.id.settings_notifications,
            R.id.settings_more_address,
            R.id.settings_modify_password,
            R.id.settings_forget_password,
            R.id.settings_devices_view,
            R.id.settings_deactivate_account,
            R.id.settings_logout
        )
    }

    override fun onNavigationConfigured(config: SystemBarConfig) {
        config.setColor(resColor(R.color.common_bg))
    }

    override fun customInitialize() {
        // Colours the deactivate row's title with common_negative so it stands apart from the
        // other rows.
        deactivateAccount.title.setTextColor(resColor(R.color.common_negative))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.settings_clear_records -> clearConversations()
            R.id.settings_notifications -> NotifySettingActivity.start(this)
            R.id.settings_more_address -> AddressListActivit.start(this)
            // Modify and forget both open RetrievePasswordActivity with the same second argument.
            // They differ only in the third argument, 0 here and 1 below.
            R.id.settings_modify_password -> RetrievePasswordActivity.start(this, 1, 0)
            R.id.settings_forget_password -> RetrievePasswordActivity.start(this, 1, 1)
            R.id.settings_devices_view -> DeviceActivity.start(this)
            // This row opens the agreement screen rather than the password dialog defined below.
            R.id.settings_deactivate_account -> confirmDeactivate()
            R.id.settings_logout -> LoginManagerKit.instance().logout(this)
        }
    }

    private fun jumpToAddress() {
        // Opens the address list as a web page in X5WebActivity with default options. This differs
        // from the native AddressListActivit that the address row opens.
        val url = ShopAPI.getMyAddressesURL()
        val option = X5WebOption.getDefault()
        X5WebActivity.start(this, url, option)
    }

    private fun clearConversations() {
        showLoading()
        // Clearing runs off the main thread. onStopLoading is called only after clearConversations
        // returns, so the loading indicator stays up for the whole clear.
        ThreadHelper.INST.execute {
            ConversationManagerKit.getInstance().clearConversations()
            MessageEventHelper.onStopLoading()
        }
    }

    private fun confirmDeactivate() {
        CancellationAgreementActivity.start(this)
    }

    private fun showInputPasswordDialog() {
        val view = inflate<View>(R.layout.layout_input_password)
        val password = view.findViewById<EditText>(R.id.input_et_password)

        val dialog = CommonDialog.Builder(this).setTitle(R.string.input_hint_login_pwd)
            .setContentView(view)
            .setCommonButtonListener { _, wh ->
                if (wh == DialogInterface.BUTTON_POSITIVE) {
                    // A null or empty password shows a hint toast and returns from the listener
                    // without sending a request.
                    if (password.text.isNullOrEmpty()) {
                        toast(R.string.input_hint_password)
                        return@setCommonButtonListener
                    }
                    // A non-empty password is sent as typed, with no trimming.
                    deactivateAccount(password.text.toString())
                }
            }
            .create()
        dialog.show()
    }

    private fun deactivateAccount(password: String) {
        // Both callbacks call hideLoading first, so the indicator is cleared on success and on
        // failure alike.
        showLoading(R.string.msg_waiting)
        UserAPI.deactivateAccount(password, object : SimpleCallBack<StringResult>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                hideLoading()
                ToastUtil.toastLongMessage(R.string.msg_network_error)
            }

            override fun onSuccess(result: StringResult) {
                super.onSuccess(result)
                hideLoading()
                // The server message is shown even when deactivation is refused. Only a successful
                // result continues to logout.
                ToastUtil.toastLongMessage(result.msg)

                if (result.isSuccess) {
                    // this@SettingsActivity is needed because a bare this here would be the
                    // anonymous callback.
                    LoginManagerKit.instance()
                        .logout(this@SettingsActivity)
                }
            }
        })
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SettingsActivity::class.java)
            context.startActivity(intent)
        }
    }
}
