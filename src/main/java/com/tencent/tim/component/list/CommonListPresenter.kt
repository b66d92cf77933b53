/*
 * Drives a paged list screen: it finds the refresh layout, recycler view and empty view under
 * root, feeds page results from loadData into the adapter, and switches between the list and the
 * empty view. Pull-to-refresh restarts at page 1, and load-more requests nextPage. Both report
 * through one shared callback, which advances nextPage from the server's next value. View
 * references are dropped on the owner's ON_DESTROY, and the callback's result type comes from the
 * subclass's generic arguments.
 */
package com.tencent.tim.component.list

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.dalnoza.kommon.extensions.collections.IDiffItem
import com.dalnoza.kommon.extensions.find
import com.dalnoza.kommon.util.ParameterizedTypeImpl
import com.dalnoza.rxhttp.callback.CallBack
import com.dalnoza.rxhttp.callback.IType
import com.dalnoza.rxhttp.callback.SimpleCallBack
import com.dalnoza.rxhttp.exception.ApiException
import com.dalnoza.rxhttp.model.ListResult
import com.dalnoza.rxhttp.utils.Utils
import com.dalnoza.system.immerseNavigation
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.tim.R
import com.tencent.tim.utils.ToastUtil
import com.tencent.ui.view.EmptyLayout
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 列表展示层presenter：
 * 1.若需自定义adapter，重写adapter()
 * 2.重写CommonViewHolder(可附带事件监听)
 * 3.重写loadData()获取数据
 *
 * @param T : xxxBean
 * @param VH : xxxViewHolder
 * @param owner
 * @param root
 */
abstract class CommonListPresenter<VH : CommonViewHolder<T>, T : IDiffItem>(
    owner: LifecycleOwner,
    root: ViewGroup,
) : LifecycleEventObserver, IType<ListResult<T>> {

    /**
     * Any of these views may be missing from root. Every use goes through a safe call, so a
     * missing view only skips that step.
     */
    var refreshLayout: SmartRefreshLayout? = root.find(R.id.common_list_refresh_layout)
        private set
    var recyclerView: RecyclerView? = root.find(R.id.common_list_recycler_view)
        private set
    var emptyLayout: EmptyLayout? = root.find(R.id.common_list_empty_layout)
        private set

    private val _delegate by lazy { delegate() }

    /**
     * Created on first access and attached to recyclerView only at that moment. If recyclerView is
     * null then, the adapter stays detached.
     */
    val adapter by lazy {
        adapter().also {
            recyclerView?.adapter = it
        }
    }

    private val _callback by lazy { callback() }

    /**
     * The page that the next load-more requests. While it is 1, a result replaces the list instead
     * of appending to it.
     */
    var nextPage = 1
        private set

    private var refreshEnabled = true
    private var loadMoreEnabled = true

    init {
        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                reload()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(nextPage, _callback)
            }
        })
        owner.lifecycle.addObserver(this)
    }

    /**
     * 若需自定义adapter实现类，重写此方法
     * @return CommonRVAdapter<T>
     */
    protected open fun adapter(): CommonRVAdapter<VH, T> = object : CommonRVAdapter<VH, T>(_delegate) {}

    /**
     * 若需自定义delegate实现类，重写此方法
     * @return CommonRVDelegate<T>
     */
    protected open fun delegate(): CommonRVDelegate<VH, T> =
        object : CommonRVDelegate<VH, T>(type = Utils.getGenericClass(javaClass)) {}

    /**
     * 加载指定页的数据，结果通过callBack回调
     *
     * @param pageNo Int
     * @param callBack CallBack<ListResult<T>>
     */
    abstract fun loadData(pageNo: Int, callBack: CallBack<ListResult<T>>)

    /**
     * Here, type is this presenter's getType(), that is, ListResult of the subclass's T.
     */
    private fun callback() = object : SimpleCallBack<ListResult<T>>(type) {
        override fun onError(e: ApiException) {
            super.onError(e)
            loadFinished(false)
            ToastUtil.toastLongMessage(R.string.msg_network_error)
            updateLayout(false, false)
        }

        override fun onSuccess(wrapper: ListResult<T>) {
            super.onSuccess(wrapper)
            loadFinished(true)
            if (wrapper.isSuccess()) {
                refreshDataList(wrapper.data, nextPage == 1)
            } else {
                ToastUtil.toastLongMessage(wrapper.msg)
            }
            // This must run before nextPage advances, because updateLayout checks nextPage == 1 to
            // finish a refresh. When the server reports failure, the list and nextPage stay
            // unchanged, but the layouts are still finished as successful.
            updateLayout(true, wrapper.isLast())
            if (wrapper.isSuccess()) {
                nextPage = wrapper.next
            }
        }
    }

    open fun loadFinished(success: Boolean) {

    }

    /**
     * 将本次加载的数据更新到adapter
     * @param list List<T>
     * @param refresh Boolean 是否替换原有数据
     */
    private fun refreshDataList(list: List<T>, refresh: Boolean) {
        adapter.updateWith(list, refresh)
    }

    /**
     * 检查空视图
     * 1.开启允许刷新且为第一页时，结束刷新
     * 2.停止或结束加载更多
     * 3.若列表项为空，显示空页面
     * @param lastPage Boolean
     */
    private fun updateLayout(success: Boolean, lastPage: Boolean) {
        // After a page-1 load, nextPage is still 1 here, so the refresh finishes. After a
        // load-more of page 3, this is skipped and only load-more is finished.
        if (refreshEnabled && nextPage == 1) {
            refreshLayout?.finishRefresh(success)
        }
        if (loadMoreEnabled) {
            if (success && lastPage) {
                refreshLayout?.finishLoadMoreWithNoMoreData()
            } else {
                refreshLayout?.finishLoadMore(success)
            }
        }
        // Checked after the update, so a failed first page with no earlier items shows the empty
        // view.
        if(adapter.list.isEmpty()) {
            refreshLayout?.visibility = View.GONE
            emptyLayout?.setVisible(true)
        }else{
            refreshLayout?.visibility = View.VISIBLE
            emptyLayout?.setVisible(false)
        }
    }

    fun start() {
        // autoRefresh goes through the refresh listener to reload(). Without refresh, or without a
        // refresh layout, the current nextPage is loaded directly.
        if (refreshEnabled && refreshLayout != null) {
            refreshLayout?.autoRefresh()
        } else {
            loadData(nextPage, _callback)
        }
    }

    fun reload() {
        // Sets nextPage to 1 and requests page 1 in one expression, so the result replaces the
        // list.
        loadData(1.also { nextPage = it }, _callback)
    }

    fun setImmersive(flag: Boolean) {
        recyclerView?.immerseNavigation(flag)
    }


    fun setEnableRefresh(enabled: Boolean) {
        // The flag changes only while refreshLayout exists, so after destroy this call does
        // nothing.
        refreshLayout?.let {
            refreshEnabled = enabled
            it.setEnableRefresh(enabled)
        }
    }

    fun setEnableLoadMore(enabled: Boolean) {
        refreshLayout?.let {
            loadMoreEnabled = enabled
            it.setEnableLoadMore(enabled)
        }
    }

    fun setOnItemActionsListener(onItemActionsListener: OnItemActionsListener<T>?) {
        adapter.onItemActionsListener = onItemActionsListener
    }

    /**
     * 在Fragment/Activity的ON_DESTROY时释放视图引用
     */
    private fun destroy() {
        // The adapter and callback objects survive this. Results that arrive later still reach the
        // adapter but skip every view step.
        nextPage = 1
        //解除view的页面绑定
        recyclerView?.adapter = null
        refreshLayout = null
        recyclerView = null
        emptyLayout = null
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> destroy()
            else -> {
            }
        }
    }

    override fun getType(): Type {
        //获得当前类的带有泛型的父类
        val type = javaClass.genericSuperclass
        // For example, NewsPresenter : CommonListPresenter<NewsVH, NewsBean> has arguments
        // [NewsVH, NewsBean], so this returns ListResult<NewsBean>. If the direct superclass has
        // no type arguments, error() throws IllegalStateException.
        return if (type is ParameterizedType) {
            val types = type.actualTypeArguments
            if (types.size > 1) {
                //第二个类型参数T作为ListResult<T>的类型参数
                ParameterizedTypeImpl(ListResult::class.java, types[1])
            } else {
                error("Generic parameter ERROR!")
            }
        } else {
            error("Generic parameter not assigned!")
        }
    }
}
