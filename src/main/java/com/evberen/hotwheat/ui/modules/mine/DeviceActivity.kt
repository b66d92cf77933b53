/*
 * Lists the devices logged in to the account and lets the user sign out all the others after
 * checking a verification code. customInitialize attaches the adapter to the RecyclerView, gets
 * DevicesViewModel scoped to this activity and asks it to load device info. updateLayout takes a
 * device list, passes it to the adapter and shows or hides the exit button to match. The exit
 * button opens a bottom popup where the user requests a code through the view model and submits it
 * to exitOtherDevices. bindViews must run first, because root, exitButton and recyclerView are
 * lateinit fields set there.
 */
package com.evberen.hotwheat.ui.modules.mine

import android.app.Activity
import android.content.Intent
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.dalnoza.kommon.extensions.find
import com.dalnoza.kommon.extensions.inflate
import com.dalnoza.kommon.extensions.setItemDecoration
import com.dalnoza.kommon.tools.dpI
import com.dalnoza.rxhttp.api.ApiURL
import com.dalnoza.widgets.SimpleItemDecoration
import com.evberen.hotwheat.R
import com.evberen.hotwheat.components.base.BaseActivity
import com.tencent.tim.bean.DeviceData
import com.tencent.tim.component.account.AccountManager
import com.tencent.tim.component.dialog.DimPopupWindow
import com.tencent.tim.component.widgets.SimpleCodeTimer
import com.tencent.tim.component.widgets.SpaceFilter
import com.tencent.tim.utils.ToastUtil
import com.tencent.ui.view.TitleBarLayout

class DeviceActivity : BaseActivity(R.layout.activity_device) {
    private lateinit var root: ViewGroup
    private lateinit var titleBar: TitleBarLayout
    private lateinit var exitButton: TextView
    /**
     * Wraps the current-device view in the same holder type as the list rows, so
     * DeviceHolder.bindData can fill it; this works only if that view contains all four row ids.
     */
    lateinit var headerHolder: DeviceAdapter.DeviceHolder
    private lateinit var recyclerView: RecyclerView

    /**
     * The lazy delegate makes one adapter on first use and keeps it for the whole activity.
     */
    private val adapter: DeviceAdapter by lazy { DeviceAdapter() }
    private lateinit var viewModel: DevicesViewModel
    private var verifyWindow: PopupWindow? = null

    override fun bindViews() {
        root = find(R.id.devices_root)
        titleBar = find(R.id.act_device_title_bar)
        exitButton = find(R.id.act_device_login_out_other_devices_btn)
        exitButton.setOnClickListener { startExitVerify() }
        recyclerView = find(R.id.act_device_recycler_view)
        headerHolder = DeviceAdapter.DeviceHolder(find(R.id.devices_current_device))
    }

    override fun customInitialize() {
        val dividerItem = SimpleItemDecoration(dpI(22))
        recyclerView.setItemDecoration(dividerItem)
        recyclerView.adapter = adapter
        // A ViewModelProvider scoped to this activity returns the same DevicesViewModel across
        // configuration changes instead of creating a new one.
        viewModel = ViewModelProvider(this).get(DevicesViewModel::class.java)
        viewModel.setLifecycleOwner(this)
        viewModel.loadDevicesInfo()
    }

    fun updateLayout(list: List<DeviceData>) {
        adapter.updateWith(list)
        // For example, an empty list gives GONE and a list of one or more devices gives VISIBLE,
        // so the exit action appears only when there are devices.
        exitButton.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun startExitVerify() {
        // Any earlier popup is dismissed and replaced, so repeated taps never stack two windows,
        // and each new window starts with an empty code field and a newly loaded image.
        verifyWindow?.dismiss()
        verifyWindow = buildVerifyWindow()
        verifyWindow?.showAtLocation(root, Gravity.BOTTOM, 0, 0)
    }

    private fun buildVerifyWindow(): PopupWindow {
        val view = inflate<View>(R.layout.dialog_verification)
        val window = DimPopupWindow(view, this, focusable = true)
        window.isOutsideTouchable = true
        // ADJUST_RESIZE shrinks the popup's window to make room for the soft keyboard, so the code
        // field stays visible while the user types.
        window.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        window.animationStyle = R.style.anim_menu_bottombar
        val tvTitle: TextView = view.find(R.id.verify_title)
        val etPhone: EditText = view.find(R.id.verify_et_phone)
        val etCode: EditText = view.find(R.id.verify_et_code)
        val user_get_img_code: ImageView = view.findViewById(R.id.user_get_img_code)
        // Using the current time as the Glide signature gives every load its own cache key, so the
        // image is fetched from the server instead of reused from Glide's cache; a tap on the
        // image repeats the load the same way.
        Glide.with(this)
                .load(ApiURL.getBaseURL() + "/applogin/kaptcha")
                .signature(ObjectKey(System.currentTimeMillis()))
                .into(user_get_img_code)
        user_get_img_code.setOnClickListener {
            Glide.with(this)
                    .load(ApiURL.getBaseURL() + "/applogin/kaptcha")
                    .signature(ObjectKey(System.currentTimeMillis()))
                    .into(user_get_img_code)
        }
        tvTitle.setText(R.string.login_out_other_devices)
        val userInfo = AccountManager.instance().userInfo
        etPhone.setText(userInfo.userPhone)
        // The phone number comes from the logged-in account and cannot be edited, so the code is
        // always requested for that account's number.
        etPhone.isEnabled = false
        etCode.filters = arrayOf<InputFilter>(SpaceFilter(6))
        view.find<TextView>(R.id.verify_tv_send_code)
                .setOnClickListener {
                    // Passes the tapped TextView and the retry format string to SimpleCodeTimer,
                    // and only then asks the view model for a code.
                    SimpleCodeTimer.setTimer(it as TextView, R.string.retry_in_format)
                    viewModel.getVerifyCode()
                }
        view.find<View>(R.id.verify_tv_submit)
                .setOnClickListener {
                    // An empty code shows a toast and leaves the popup open; otherwise the popup
                    // is dismissed before the code goes to exitOtherDevices.
                    if (etCode.text.isNullOrEmpty()) {
                        ToastUtil.toastShortMessage(R.string.input_hint_verify_code)
                        return@setOnClickListener
                    }
                    window.dismiss()
                    val verifyCode = etCode.text.toString()
                    viewModel.exitOtherDevices(verifyCode)
                }
        return window
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            val intent = Intent(activity, DeviceActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
