/*
 * Shows recommended users in a two-column grid using a CommonListPresenter, which is built in
 * initView and started in loadData. The presenter's paging hook ignores the page number and
 * fetches the full recommendation list in one request. Load-more is therefore switched off and
 * only pull-to-refresh reloads. Tapping a user opens that user's profile.
 */
package com.evberen.hotwheat.ui.modules.person

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.dalnoza.kommon.extensions.find
import com.dalnoza.kommon.tools.dimen
import com.dalnoza.widgets.BottomSpaceDecoration
import com.dalnoza.rxhttp.callback.CallBack
import com.dalnoza.rxhttp.model.ListResult
import com.evberen.hotwheat.R
import com.evberen.hotwheat.bean.RecommendUser
import com.evberen.hotwheat.components.base.BaseFragment
import com.evberen.hotwheat.data.remote.HomeAPI
import com.evberen.hotwheat.ui.widget.GridSpaceItemDecoration
import com.tencent.tim.component.list.CommonListPresenter
import com.tencent.tim.component.list.OnItemActionsListener
import com.tencent.ui.view.TitleBarLayout
import kotlin.jvm.JvmStatic

class RecommendFragment : BaseFragment(R.layout.layout_list_page), OnItemActionsListener<RecommendUser> {

    private lateinit var titleBar: TitleBarLayout

    /**
     * Stays null until initView runs. Until then, the safe call in loadData starts nothing.
     */
    private var presenter: CommonListPresenter<*, *>? = null

    companion object {
        private const val SPAN_COUNT = 2

        @JvmStatic
        fun newInstance(): RecommendFragment {
            val args = Bundle()
            val fragment = RecommendFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun bindViews(root: View) {
        titleBar = root.find(R.id.common_list_title_bar)
    }

    override fun initView(root: View) {
        // The shared list layout includes a title bar that this page does not use.
        titleBar.visibility = View.GONE
        val listPresenter = object : CommonListPresenter<RecommendViewHolder, RecommendUser>(this, root as ViewGroup) {
            override fun loadData(pageNo: Int, callBack: CallBack<ListResult<RecommendUser>>) {
                // pageNo is not passed on, so every request returns the same full list. This is
                // why load-more is disabled below.
                HomeAPI.getRecommendUserList(callBack)
            }
        }
        listPresenter.apply {
            setEnableRefresh(true)
            setEnableLoadMore(false)
        }.recyclerView?.apply {
            layoutManager = GridLayoutManager(getLifecycleActivity(), SPAN_COUNT)
            val horizontalSpace = dimen(R.dimen.page_margin_horizontal)
            // The horizontal page margin goes into the RecyclerView's padding on both sides, and
            // the grid decoration gets 0 for that argument.
            setPaddingRelative(horizontalSpace, 0, horizontalSpace, 0)
            val verticalSpace = dimen(R.dimen.dp_10)
            // verticalSpace is passed both to the grid decoration and to the bottom decoration
            // added next.
            val decoration = GridSpaceItemDecoration(SPAN_COUNT, 0, verticalSpace)
            addItemDecoration(decoration)
            val bottomDecoration = BottomSpaceDecoration(verticalSpace)
            addItemDecoration(bottomDecoration)
        }
        listPresenter.setOnItemActionsListener(this)
        presenter = listPresenter
    }

    override fun loadData() {
        presenter?.start()
    }

    override fun onItemClick(view: View, data: RecommendUser, position: Int) {
        // A click that arrives while no activity is available is ignored.
        val activity = ensureActivity() ?: return
        UserProfileActivity.start(activity, data)
    }

}
