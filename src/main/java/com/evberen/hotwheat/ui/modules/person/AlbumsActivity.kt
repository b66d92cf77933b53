/*
 * Full-screen list of a user's albums with pull-to-refresh and load-more. The user id arrives as
 * an Intent extra from start. Both gestures go through loadMore to one lazily created
 * AlbumDataSource. The shared callback uses prevPage, the page the batch began at, to tell a
 * refresh from an append. It then finishes the matching indicator and switches to the empty layout
 * when the adapter has no items.
 */
package com.evberen.hotwheat.ui.modules.person

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.dalnoza.kommon.extensions.find
import com.dalnoza.system.SystemBarConfig
import com.dalnoza.system.immerseNavigation
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.evberen.hotwheat.R
import com.evberen.hotwheat.bean.AlbumData
import com.evberen.hotwheat.components.base.BaseActivity
import com.tencent.tim.component.list.CommonRVAdapter
import com.tencent.tim.component.network.source.DataLoadCallback
import com.tencent.tim.utils.ToastUtil
import com.tencent.ui.view.EmptyLayout
import com.tencent.ui.view.TitleBarLayout
import android.view.View
import kotlin.jvm.JvmStatic

class AlbumsActivity : BaseActivity(R.layout.layout_list_page) {

    companion object {
        @JvmStatic
        fun start(context: Context, userId: String) {
            context.startActivity(Intent(context, AlbumsActivity::class.java).apply {
                putExtra("extra_user_id", userId)
            })
        }
    }

    private lateinit var titleBar: TitleBarLayout
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyLayout: EmptyLayout
    private var adapter: CommonRVAdapter<AlbumPhotoHolder, AlbumData>? = null

    private var dataSource: AlbumDataSource? = null
    /**
     * Page the current batch began at. A value of 1 marks the batch as a refresh, in both the
     * success path and the failure path.
     */
    private var prevPage = 1

    private var userId: String? = null

    private val callback = object : DataLoadCallback<List<AlbumData>> {
        override fun onDataLoaded(data: List<AlbumData>) {
            // -1 is the data source's end-of-listing marker. It turns off further load-more.
            val nextPage = dataSource?.nextPage ?: -1
            updateLayout(data, nextPage == -1)
        }

        override fun onLoadFailed(code: Int, msg: String?, exception: java.lang.Exception?) {
            ToastUtil.toastLongMessage(R.string.msg_network_error)
            // Stops only the indicator that started this batch, so the other gesture's state is
            // not touched.
            if (prevPage == 1) refreshLayout.finishRefresh(false) else refreshLayout.finishLoadMore(false)
        }
    }

    override fun onStatusConfigured(config: SystemBarConfig) {
        config.setMode(0)
    }

    override fun onNavigationConfigured(config: SystemBarConfig) {
        config.setMode(0)
    }

    override fun bindViews() {
        titleBar = find(R.id.common_list_title_bar)
        refreshLayout = find(R.id.common_list_refresh_layout)
        recyclerView = find(R.id.common_list_recycler_view)
        emptyLayout = find(R.id.common_list_empty_layout)
    }

    override fun customInitialize() {
        userId = intent.getStringExtra("extra_user_id")
        titleBar.setTitle(R.string.others_album)

        adapter = object : CommonRVAdapter<AlbumPhotoHolder, AlbumData>() {}
        recyclerView.adapter = adapter
        recyclerView.immerseNavigation()

        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setOnRefreshListener { loadMore(true) }
        refreshLayout.setOnLoadMoreListener { loadMore(false) }
        // Fires the refresh listener, which performs the first load.
        refreshLayout.autoRefresh()
    }

    private fun loadMore(refresh: Boolean) {
        // Without a user id nothing is requested.
        val id = userId ?: return
        // The same source is reused across gestures, so its nextPage carries over from one
        // load-more to the next.
        val source = this.dataSource ?: AlbumDataSource(id).also { dataSource = it }
        if (refresh) {
            // A refresh restarts from the first page, whatever paging state earlier batches left.
            source.nextPage = 1
        }
        prevPage = source.nextPage
        source.subscribe(callback)
    }

    private fun updateLayout(result: List<AlbumData>, isLast: Boolean) {
        // Any batch that started at page 1 counts as a refresh, even when it came from load-more.
        val refresh = prevPage == 1
        if (refresh) {
            refreshLayout.finishRefresh(0)
            if (isLast) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
        } else {
            // The third argument tells the layout whether more data remains. On the last batch it
            // disables further loading.
            refreshLayout.finishLoadMore(0, true, isLast)
        }
        // An empty append leaves the list unchanged. An empty refresh is still passed on, with
        // refresh set to true.
        if (result.isNotEmpty() || refresh) {
            adapter?.updateWith(result, refresh)
        }
        // The check uses the adapter's whole list, not just this batch, so an empty append after
        // earlier data keeps the list visible.
        val empty = adapter?.list.isNullOrEmpty()
        refreshLayout.visibility = if (empty) View.GONE else View.VISIBLE
        emptyLayout.setVisible(empty)
    }
}
