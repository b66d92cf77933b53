/*
 * Shows the app's About screen, with a version label and three rows for the user agreement, the
 * privacy policy and the official website. bindViews stores the views and makes this activity the
 * click listener for all three rows. customInitialize then writes the version text, so it needs
 * bindViews to have run first, because versionView is a lateinit field set only there. onClick
 * sends each row by its view id either to PrivacyPolicyUtil or to X5WebActivity.
 */
package com.evberen.hotwheat.ui.modules.mine

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dalnoza.kommon.extensions.bindClick
import com.dalnoza.kommon.extensions.find
import com.dalnoza.kommon.util.AppConfigUtil
import com.evberen.hotwheat.R
import com.evberen.hotwheat.components.base.BaseActivity
import com.evberen.hotwheat.ui.modules.account.PrivacyPolicyUtil
import com.evberen.hotwheat.ui.modules.web.X5WebActivity
import com.evberen.hotwheat.ui.modules.web.X5WebOption
import com.tencent.ui.view.LineControllerView
import com.tencent.ui.view.TitleBarLayout

class AboutActivity : BaseActivity(R.layout.activity_about_us), View.OnClickListener {
    private lateinit var titleBar: TitleBarLayout
    private lateinit var versionView: TextView
    private lateinit var agreementsView: LineControllerView
    private lateinit var privacyView: LineControllerView
    private lateinit var officialView: LineControllerView

    override fun bindViews() {
        titleBar = find(R.id.about_title_bar)
        versionView = find(R.id.about_version_name)
        agreementsView = find(R.id.about_agreements)
        privacyView = find(R.id.about_privacy)
        officialView = find(R.id.about_official_web)
        // One listener serves all three rows and onClick tells them apart by id, so a new row
        // needs both its id here and a branch in onClick.
        bindClick(this, R.id.about_agreements, R.id.about_privacy, R.id.about_official_web)
    }

    override fun customInitialize() {
        val versionName = AppConfigUtil.getAppVersionName(this)
        // The label is the localized prefix and the version name joined by one space.
        versionView.text = "${getString(R.string.version_name)} $versionName"
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.about_agreements -> {
                // Both agreement rows go through startAgreements and differ only in the title
                // resource they pass.
                PrivacyPolicyUtil.startAgreements(this, R.string.title_user_agreement, null)
            }
            R.id.about_privacy -> {
                PrivacyPolicyUtil.startAgreements(this, R.string.title_privacy_policy, null)
            }
            R.id.about_official_web -> {
                // The official site opens in the in-app web view with the default options, not in
                // an external browser.
                X5WebActivity.start(this, OFFICIAL_WEB_URL, X5WebOption.getDefault())
            }
        }
    }

    companion object {
        const val OFFICIAL_WEB_URL = "https://www.official-site.example/"

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, AboutActivity::class.java)
            context.startActivity(intent)
        }
    }
}
