/*
 * Builds the home screen as a two-page ViewPager, with RecommendFragment at index 0 and
 * DynamicsFragment at index 1, under a tab strip. A release button is shown only on the second
 * page. initView binds the views, fills the pager, registers the page listener, and then sets up
 * the indicator and the button's click handler. The fragment array and the title array in
 * initMagicIndicator must keep the same order, because the listener's index 1 and the tab indices
 * both refer to pager positions.
 */
package com.evberen.hotwheat.ui.modules.home

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dalnoza.kommon.extensions.find
import com.evberen.hotwheat.R
import com.evberen.hotwheat.components.base.BaseFragment
import com.evberen.hotwheat.ui.modules.discovery.DynamicsFragment
import com.evberen.hotwheat.ui.modules.discovery.ReleaseDynamicActivity
import com.evberen.hotwheat.ui.modules.person.RecommendFragment
import com.tencent.ui.widgets.magicindicator.MagicIndicator
import com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.CommonNavigator

class HomeFragment : BaseFragment(R.layout.fragment_home) {
	companion object {
		@JvmStatic
		fun newInstance() = HomeFragment().apply {
			// An empty Bundle is attached so that arguments is non-null even though nothing is
			// stored in it.
			arguments = Bundle()
		}
	}

	private lateinit var magicIndicator: MagicIndicator
	private lateinit var viewPager: ViewPager
	private lateinit var releaseDynamic: ImageView

	override fun initView(root: View) {
		magicIndicator = root.find(R.id.home_page_indicator)
		viewPager = root.find(R.id.home_view_pager)
		releaseDynamic = root.find(R.id.home_release_dynamic)
		val fragments: Array<Fragment> = arrayOf(
			RecommendFragment.newInstance(),
			DynamicsFragment.newInstance(""),
		)
		// childFragmentManager is used because the pages live inside this fragment. Only the
		// visible page is resumed.
		viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
			override fun getCount(): Int = fragments.size
			override fun getItem(position: Int): Fragment = fragments[position]
		}
		viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
			override fun onPageSelected(position: Int) {
				// Only position 1 shows the release button. onPageSelected is not called for the
				// starting page, so the button's visibility before the first page change comes
				// from the layout.
				val visibility = when (position) {
					1 -> View.VISIBLE
					else -> View.GONE
				}
				releaseDynamic.visibility = visibility
			}
		})
		initMagicIndicator()
		releaseDynamic.setOnClickListener {
			ReleaseDynamicActivity.start(lifecycleActivity)
		}
	}

	private fun initMagicIndicator() {
		// Without an activity the method returns early, and the tab strip is never set up.
		val activity = ensureActivity() ?: return
		val commonNavigator = CommonNavigator(activity)
		// With adjust mode off, the titles are not stretched to fill the width.
		commonNavigator.isAdjustMode = false
		commonNavigator.adapter = HomeNavigatorAdapter(
			titles = arrayOf(getString(R.string.recommend), getString(R.string.dynamic)),
			viewPager = viewPager,
		)
		magicIndicator.navigator = commonNavigator
		magicIndicator.attachToViewPager(viewPager)
	}
}
