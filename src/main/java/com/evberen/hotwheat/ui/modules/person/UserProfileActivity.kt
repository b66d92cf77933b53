/*
 * Shows the full profile of one recommended user passed in the launching Intent under
 * "extra_data", and handles taps on four actions. bindViews must run before customInitialize,
 * because the lateinit views it fills are read there. customInitialize also stores the user in
 * data, which onClick needs, so taps do nothing while no user is loaded. Private chat and contact
 * requests depend on the current account's VIP flag, and non-members are sent to the VIP page.
 */
package com.evberen.hotwheat.ui.modules.person

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import com.dalnoza.kommon.extensions.bindClick
import com.dalnoza.kommon.extensions.find
import com.dalnoza.kommon.extensions.setDrawableEnd
import com.dalnoza.kommon.extensions.textOrHide
import com.dalnoza.kommon.tools.dimen
import com.dalnoza.kommon.tools.resString
import com.dalnoza.system.SystemBarConfig
import com.facebook.drawee.view.SimpleDraweeView
import com.evberen.hotwheat.R
import com.evberen.hotwheat.bean.RecommendUser
import com.evberen.hotwheat.components.base.BaseActivity
import com.evberen.hotwheat.ui.modules.chat.ChatActivity
import com.evberen.hotwheat.ui.modules.discovery.DynamicsActivity
import com.evberen.hotwheat.ui.modules.menu.SendApplyActivity
import com.evberen.hotwheat.ui.modules.mine.VipActivity
import com.tencent.tim.component.account.AccountManager
import com.tencent.tim.modules.chat.base.ChatInfo
import com.tencent.tim.utils.ToastUtil

class UserProfileActivity : BaseActivity(R.layout.activity_user_profile), View.OnClickListener {

    private lateinit var bgView: SimpleDraweeView
    private lateinit var avatar: SimpleDraweeView
    private lateinit var name: TextView
    private lateinit var ageNSex: TextView
    private lateinit var idView: TextView
    private lateinit var locationView: TextView
    private lateinit var jobView: TextView
    private lateinit var interestsView: TextView
    private lateinit var signatureView: TextView
    private lateinit var chatInPrivate: TextView
    private lateinit var addToContact: TextView

    override fun onStatusConfigured(config: SystemBarConfig) {
        config.setMode(0)
    }

    override fun onNavigationConfigured(config: SystemBarConfig) {
        config.setMode(0)
    }

    override fun bindViews() {

        bgView = find(R.id.profile_header_bg)
        avatar = find(R.id.profile_avatar)
        name = find(R.id.profile_name)
        ageNSex = find(R.id.profile_age_n_sex)
        idView = find(R.id.profile_id_view)
        locationView = find(R.id.profile_location)
        jobView = find(R.id.profile_job)
        interestsView = find(R.id.profile_interests)
        signatureView = find(R.id.profile_signature)
        chatInPrivate = find(R.id.profile_chat_in_private)
        addToContact = find(R.id.profile_add_to_contact)

        // The activity itself is the click listener for these four ids, and onClick dispatches on
        // the view id.
        bindClick(
            this,
            R.id.profile_dynamics_view,
            R.id.profile_album_view,
            R.id.profile_chat_in_private,
            R.id.profile_add_to_contact
        )
    }

    /**
     * Null until customInitialize reads a RecommendUser from the extras.
     */
    private var data: RecommendUser? = null

    override fun customInitialize() {
        // The extra is read as a plain Parcelable and then safe-cast, so a missing bundle, a
        // missing key or another type all stop here with the views left at their layout defaults.
        val user = intent.extras?.getParcelable<Parcelable>("extra_data") as? RecommendUser ?: return
        data = user

        // The header falls back to the avatar when there is no dynamic background URL.
        bgView.setImageURI(user.dynamicBgUrl ?: user.avatarUrl)
        avatar.setImageURI(user.avatarUrl)
        name.text = user.nickname

        // Only a positive age sets text and icon spacing; otherwise the view keeps its layout
        // text.
        if (user.age > 0) {
            ageNSex.textOrHide(resString(R.string.age_format, user.age))
            ageNSex.compoundDrawablePadding = dimen(R.dimen.dp_4)
        }
        // Sex 1 gets the male icon and background, 2 the female ones, and the view is made visible
        // even when the age branch set no text; other codes leave it untouched.
        if (user.sex == 1 || user.sex == 2) {
            if (user.sex == 1) {
                ageNSex.setDrawableEnd(R.drawable.vd_ic_male)
                ageNSex.setBackgroundResource(R.drawable.bg_age_male)
            } else {
                ageNSex.setDrawableEnd(R.drawable.vd_ic_female)
                ageNSex.setBackgroundResource(R.drawable.bg_age_female)
            }
            ageNSex.visibility = View.VISIBLE
        }

        // Each line is passed its value together with a format resource, so a null value goes to
        // textOrHide as null.
        idView.textOrHide(R.string.profile_id, user.userCode)
        locationView.textOrHide(R.string.profile_location_format, user.city)
        jobView.textOrHide(R.string.profile_job_format, user.job)
        // Labels are joined with the default ", " separator, e.g. [music, travel] becomes "music,
        // travel"; null labels pass null.
        interestsView.textOrHide(R.string.profile_interests_format, user.labels?.joinToString())
        signatureView.text = user.signature
    }

    override fun onClick(v: View) {
        // A null userCode quietly cancels the dynamics and album branches below.
        val user = data ?: return
        when (v.id) {
            R.id.profile_dynamics_view -> {
                DynamicsActivity.start(this, user.userCode ?: return)
            }
            R.id.profile_album_view -> {
                AlbumsActivity.start(this, user.userCode ?: return)
            }
            R.id.profile_chat_in_private -> {
                if (AccountManager.instance().userInfo.isVip) {
                    // Chat is addressed by txCode rather than userCode, with the nickname as the
                    // chat title.
                    val info = ChatInfo(user.txCode, false)
                    info.chatName = user.nickname
                    ChatActivity.start(this, info)
                } else {
                    ToastUtil.toastLongMessage("您不是会员，无法进行相关操作")
                    VipActivity.start(this)
                }
            }
            // Uses the same VIP check as private chat: non-members get a long toast and the VIP
            // page.
            R.id.profile_add_to_contact -> {
                if (AccountManager.instance().userInfo.isVip) {
                    SendApplyActivity.start(this, user.userCode, "1")
                } else {
                    ToastUtil.toastLongMessage("您不是会员，无法进行相关操作")
                    VipActivity.start(this)
                }
            }
        }
    }

    companion object {

        /**
         * Uses the same "extra_data" key that customInitialize reads, so the two must change
         * together.
         */
        fun start(context: Context, user: RecommendUser) {
            context.startActivity(
                Intent(context, UserProfileActivity::class.java)
                    .putExtra("extra_data", user)
            )
        }
    }
}
