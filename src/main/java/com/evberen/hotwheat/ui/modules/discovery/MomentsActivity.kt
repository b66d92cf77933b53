/*
 * Shows two DynamicsFragment pages in a ViewPager, with a tab strip above them and a title-bar
 * button that opens ReleaseDynamicActivity. bindViews looks up the three views and
 * customInitialize uses them, so bindViews has to run first or the lateinit fields throw.
 * customInitialize builds the fragments and installs the pager adapter, and only then calls
 * initMagicIndicator, so tab clicks act on a pager that already has pages. The tab titles and the
 * fragments are two separate two-element arrays that must stay in the same order.
 */
package com.evberen.hotwheat.ui.modules.discovery

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dalnoza.kommon.extensions.find
import com.dalnoza.system.SystemBarConfig
import com.evberen.hotwheat.R
import com.evberen.hotwheat.components.base.BaseActivity
import com.tencent.tim.component.account.AccountManager
import com.tencent.ui.view.TitleBarLayout
import com.tencent.ui.widgets.magicindicator.MagicIndicator
import com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.CommonNavigator

class MomentsActivity : BaseActivity(R.layout.activity_moments) {
    private lateinit var titleBar: TitleBarLayout
    private lateinit var tabIndicator: MagicIndicator
    private lateinit var viewPager: ViewPager

    override fun onStatusConfigured(config: SystemBarConfig) = config.setMode(0)
    override fun onNavigationConfigured(config: SystemBarConfig) = config.setMode(0)

    override fun bindViews() {
        titleBar = find(R.id.moments_title_bar)
        tabIndicator = find(R.id.moments_tab_indicator)
        viewPager = find(R.id.moments_view_pager)
    }

    override fun customInitialize() {
        titleBar.setRightIcon(R.drawable.vd_ic_new_moment)
        titleBar.setOnRightClickListener { onNewMoment() }
        // The two pages differ only in their argument: an empty string at index 0 and the
        // signed-in account's userCode at index 1. The userCode is read once, when the activity
        // initializes.
        val fragments: Array<DynamicsFragment> = arrayOf(
            DynamicsFragment.newInstance(""),
            DynamicsFragment.newInstance(AccountManager.instance().userCode),
        )
        // getItem returns the instances built above rather than creating new ones. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED.
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = fragments.size
            override fun getItem(position: Int): Fragment = fragments[position]
        }
        initMagicIndicator()
    }

    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the two titles across the full width of the indicator.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = MomentsNavigatorAdapter(
            titles = arrayOf(getString(R.string.all_dynamics), getString(R.string.my_dynamic)),
            viewPager = viewPager,
        )
        tabIndicator.navigator = commonNavigator
        // The navigator is set before attaching, so the indicator follows the pager's scrolling
        // with its titles and line already in place.
        tabIndicator.attachToViewPager(viewPager)
    }

    private fun onNewMoment() {
        ReleaseDynamicActivity.start(this)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, MomentsActivity::class.java)
            context.startActivity(starter)
        }
    }
}
