/*
 * Builds a two-page moments screen: a title bar whose right icon opens ReleaseDynamicActivity, a
 * ViewPager over two DynamicsFragment pages, and a MagicIndicator tab strip. initView looks up the
 * views, sets up the title bar and pager adapter, then calls initMagicIndicator. That call must
 * come after the pager is assigned, because the indicator reads the pager.
 */
package com.evberen.hotwheat.ui.modules.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.evberen.hotwheat.R
import com.evberen.hotwheat.components.base.BaseFragment
import com.evberen.hotwheat.ui.modules.discovery.DynamicsFragment
import com.evberen.hotwheat.ui.modules.discovery.MomentsNavigatorAdapter
import com.evberen.hotwheat.ui.modules.discovery.ReleaseDynamicActivity
import com.tencent.tim.component.account.AccountManager
import com.tencent.ui.view.TitleBarLayout
import com.tencent.ui.widgets.magicindicator.MagicIndicator
import com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.CommonNavigator

@SuppressLint("RestrictedApi")
class HomeThreeFragment : BaseFragment(R.layout.fragment_home_three) {
    companion object {
        @JvmStatic
        fun newInstance() = HomeThreeFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }
    /**
     * These three views are assigned only in initView, so any use before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tabIndicator: MagicIndicator
    private lateinit var titleBar: TitleBarLayout
    private lateinit var viewPager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView(root: View) {
        titleBar = root.findViewById(R.id.moments_title_bar)
        tabIndicator = root.findViewById(R.id.moments_tab_indicator)
        viewPager = root.findViewById(R.id.moments_view_pager)

        titleBar.setRightIcon(R.drawable.vd_ic_new_moment)
        titleBar.setOnRightClickListener { onNewMoment() }
        titleBar.leftIcon.visibility = View.GONE

        // First page shows all moments, second page only the current user's
        val fragments = arrayOf(
            DynamicsFragment.newInstance(""),
            DynamicsFragment.newInstance(AccountManager.instance().userCode)
        )

        // Both pages are created up front, and getItem hands back those same instances. With this
        // behavior only the visible page is resumed; the other page goes no further than started.
        viewPager.adapter = object : FragmentPagerAdapter(
            childFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }
        }
        // The tabs need the pager's adapter to exist, so this runs last.
        initMagicIndicator()
    }

    private fun onNewMoment() {
        ReleaseDynamicActivity.start(lifecycleActivity)
    }


    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(lifecycleActivity)
        commonNavigator.isAdjustMode = true
        // Tab order must match the fragments array: tab 0 is every user's moments (empty code),
        // and tab 1 is the current user's.
        val titles = arrayOf(this.getString(R.string.all_dynamics), this.getString(R.string.my_dynamic))
        val adapter = MomentsNavigatorAdapter(titles, viewPager)
        commonNavigator.adapter = adapter
        tabIndicator.navigator = commonNavigator
        // Links the tabs to the pager so tab selection follows page swipes.
        tabIndicator.attachToViewPager(viewPager)
    }
}
