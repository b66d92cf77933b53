package com.evberen.hotwheat.ui.modules.home

import android.app.Application
import com.evberen.hotwheat.ui.modules.MainActivity
import com.evberen.hotwheat.ui.modules.UpgradeViewModel
import com.evberen.hotwheat.ui.modules.mine.GestureActivity
import com.tencent.tim.bean.UserInfo
import com.tencent.tim.component.account.AccountManager
import com.tencent.tim.component.error.UIKitCallBackImpl

/**
 * UpgradeViewModel bound to MainActivity. When the main page binds it, a user who turned the
 * gesture lock on is asked for the pattern (GestureActivity's unlock mode) before going on.
 */
class MainViewModel(application: Application) : UpgradeViewModel<MainActivity>(application) {

    override fun setLifecycleOwner(activity: MainActivity) {
        super.setLifecycleOwner(activity)
        // The unlock mode reads the pattern from the loaded user info.
        AccountManager.instance().loadUserInfo(object : UIKitCallBackImpl<UserInfo>() {
            override fun onSuccess(data: UserInfo) {
                if (data.isGestureOpen && !data.gesture.isNullOrEmpty()) {
                    GestureActivity.startForResult(activity, GestureActivity.MODE_VERIFY)
                }
            }
        })
    }
}
