/*
 * Opens a contact's profile when an avatar in the moments feed is tapped. onAvatarClick builds a
 * contact bean from the moment. A VIP user gets it posted at once, while anyone else waits for a
 * friend check over the network and gets a toast if the check fails. The observer that setFragment
 * registers on contactData starts the profile screen, so posting a bean is the only step needed to
 * open it.
 */
package com.evberen.hotwheat.ui.modules.discovery

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.evberen.hotwheat.R
import com.evberen.hotwheat.bean.Dynamic
import com.evberen.hotwheat.ui.modules.contact.ProfileActivity
import com.tencent.tim.base.FragmentViewModel
import com.tencent.tim.component.account.AccountManager
import com.tencent.tim.component.error.UIKitCallBackImpl
import com.tencent.tim.component.network.api.FriendAPI
import com.tencent.tim.modules.contact.ContactItemBean
import com.tencent.tim.utils.ToastUtil

class DynamicViewModel(application: Application) : FragmentViewModel<DynamicsFragment>(application) {

    private val contactData = MutableLiveData<ContactItemBean>()

    override fun setFragment(f: DynamicsFragment) {
        super.setFragment(f)
        // Bound to the fragment's lifecycle, so the profile opens only while the fragment is
        // active. The null check skips the value that is cleared below.
        contactData.observe(f) { bean ->
            bean ?: return@observe
            // Without an activity the bean is left in place, so it is delivered again when the
            // observer next becomes active.
            val activity: Context = f.lifecycleActivity ?: return@observe
            // Consume the value so a later observer does not reopen the profile.
            contactData.value = null
            ProfileActivity.start(activity, bean, 3)
        }
    }

    fun onAvatarClick(data: Dynamic) {
        val bean = ContactItemBean(data.txCode)
            .setLocalId(data.userId)
            .setAvatarurl(data.pic)
            .setNickname(data.nickname)

        val userInfo = AccountManager.instance().userInfo
        // VIP users skip the friend check entirely.
        if (userInfo.isVip) {
            contactData.value = bean
            return
        }

        // loadStatus is switched to a temporary state for the duration of the check and restored
        // in onSuccess.
        loadStatus.temporal()
        FriendAPI.checkFriend(data.txCode, object : UIKitCallBackImpl<Boolean>() {
            override fun onSuccess(data: Boolean) {
                loadStatus.restore()
                if (data) {
                    contactData.value = bean
                } else {
                    ToastUtil.toastLongMessage(R.string.msg_not_friend)
                }
            }
        })
    }
}
