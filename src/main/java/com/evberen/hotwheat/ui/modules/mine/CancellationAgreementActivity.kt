/*
 * Deactivates the user's account through three gated steps. A tap on tv_zhuxiao calls
 * confirmDeactivate, which requires the agreement checkbox to be ticked and then shows a
 * confirmation dialog. That dialog's positive button opens a password dialog, and a non-empty
 * password is sent to UserAPI.deactivateAccount. A loading indicator covers the request and is
 * hidden in both callbacks, and only a successful result logs the user out through
 * LoginManagerKit. The views and the click binding are set up in customInitialize, so the flow
 * depends on that having run.
 */
package com.evberen.hotwheat.ui.modules.mine

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.dalnoza.kommon.extensions.bindClick
import com.dalnoza.kommon.extensions.find
import com.dalnoza.kommon.extensions.inflate
import com.dalnoza.kommon.tools.toast
import com.dalnoza.rxhttp.callback.SimpleCallBack
import com.dalnoza.rxhttp.exception.ApiException
import com.dalnoza.rxhttp.model.StringResult
import com.evberen.hotwheat.R
import com.evberen.hotwheat.components.base.BaseActivity
import com.tencent.tim.component.account.LoginManagerKit
import com.tencent.tim.component.dialog.CommonDialog
import com.tencent.tim.component.network.api.UserAPI
import com.tencent.tim.utils.ToastUtil
import com.tencent.ui.view.TitleBarLayout

class CancellationAgreementActivity : BaseActivity(R.layout.activity_cancellation_agreement),View.OnClickListener{

    private lateinit var titleBar: TitleBarLayout
    private lateinit var cb_check: CheckBox
    private lateinit var tv_zhuxiao: TextView


    override fun customInitialize() {
        tv_zhuxiao = find(R.id.tv_zhuxiao)
        cb_check = find(R.id.cb_check)
        bindClick(this,R.id.tv_zhuxiao)
        cb_check.setOnCheckedChangeListener { _, _ ->

         }
    }

    /**
     * Continues only when the agreement box is ticked; otherwise it shows a toast asking the user
     * to tick it, and no dialog opens.
     */
    private fun confirmDeactivate() {
        if (cb_check.isChecked) {
            CommonDialog.Builder(this)
                    .setTitle(R.string.deactivate_account)
                    .setMessage("账号注销后，该账号将无法正常使用。是否确定?")
                    .setCommonButtonListener { _, which ->
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            showInputPasswordDialog()
                        }
                    }.create()
                    .show()
        } else {
            ToastUtil.toastLongMessage("请勾选协议内容")
        }
    }

    private fun showInputPasswordDialog() {
        // The layout is inflated again on every call, so each attempt starts with an empty
        // password field.
        val view = inflate<View>(R.layout.layout_input_password)
        val editText = view.findViewById<EditText>(R.id.input_et_password)
        val dialog = CommonDialog.Builder(this)
                .setTitle(R.string.input_hint_login_pwd)
                .setContentView(view)
                .setCommonButtonListener { _, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // A null or empty password shows a hint toast and returns from the lambda
                        // without calling deactivateAccount.
                        if (editText.text.isNullOrEmpty()) {
                            toast(R.string.input_hint_password)
                            return@setCommonButtonListener
                        }
                        deactivateAccount(editText.text.toString())
                    }
                }
                .create()
        dialog.show()
    }

    private fun deactivateAccount(password: String) {
        // This showLoading is matched by hideLoading in both onError and onSuccess, so the
        // indicator clears however the request ends.
        showLoading(R.string.msg_waiting)
        UserAPI.deactivateAccount(password, object : SimpleCallBack<StringResult>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                hideLoading()
                // Every ApiException gets the same generic network-error toast, whatever its
                // cause.
                ToastUtil.toastLongMessage(R.string.msg_network_error)
            }

            override fun onSuccess(result: StringResult) {
                super.onSuccess(result)
                hideLoading()
                // The server's message is shown whether or not the call succeeded; logout happens
                // only when isSuccess is true.
                ToastUtil.toastLongMessage(result.msg)
                if (result.isSuccess) {
                    // The qualified this is needed because a plain this here would refer to the
                    // anonymous callback, not the activity.
                    LoginManagerKit.instance().logout(this@CancellationAgreementActivity)
                }
            }
        })
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.tv_zhuxiao -> confirmDeactivate()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context,CancellationAgreementActivity::class.java)
            context.startActivity(intent)
        }
    }
}
