/*
 * Shows a paged, refreshable list of moments. A non-empty user id in the arguments switches the
 * list from the public feed to that user's own moments. Row taps arrive in onItemClick, which
 * routes by view id. An avatar tap goes to the shared DynamicViewModel, like toggles go to
 * likeDynamic, comment taps open the details screen, and the more button opens the report dialog.
 * likeDynamic changes the Dynamic object in place after the server accepts the change, then
 * rebinds its row.
 */
package com.evberen.hotwheat.ui.modules.discovery

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import android.view.ViewGroup

import com.dalnoza.rxhttp.callback.CallBack
import com.dalnoza.rxhttp.callback.SimpleCallBack
import com.dalnoza.rxhttp.exception.ApiException
import com.dalnoza.rxhttp.model.ListResult
import com.dalnoza.rxhttp.model.StringResult
import com.dalnoza.system.immerseNavigation
import com.evberen.hotwheat.R
import com.evberen.hotwheat.bean.Dynamic
import com.evberen.hotwheat.components.base.BaseFragment
import com.evberen.hotwheat.data.remote.DiscoveryAPI
import com.evberen.hotwheat.ui.dialog.DynamicReportDialog
import com.tencent.tim.base.TXBaseActivity
import com.tencent.tim.component.account.AccountManager
import com.tencent.tim.component.list.CommonListPresenter
import com.tencent.tim.component.list.OnItemActionsListener
import com.tencent.tim.utils.ToastUtil

class DynamicsFragment : BaseFragment(R.layout.layout_refresh_list), OnItemActionsListener<Dynamic> {
    companion object {
        @JvmStatic
        fun newInstance(userId: String): DynamicsFragment {
            val args = Bundle()
            args.putString("extra_user_id", userId)
            val fragment = DynamicsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays null when the host activity is not a TXBaseActivity, in which case avatar taps do
     * nothing.
     */
    private var viewModel: DynamicViewModel? = null

    var userId: String? = null
    /**
     * True only when a non-empty user id came in the arguments. It picks the data source and
     * disables avatar taps.
     */
    var isPersonal = false

    private var presenter: CommonListPresenter<*, *>? = null
    private var isSelf = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = arguments?.getString("extra_user_id")
        isPersonal = !userId.isNullOrEmpty()
        isSelf = userId == AccountManager.instance().userCode

        val activity = this.lifecycleActivity
        if (activity is TXBaseActivity) {
            // Scoped to the activity, so the fragment shares the activity's view model instance.
            // setFragment must run here so that its observer exists before any avatar tap.
            viewModel = ViewModelProvider(activity).get(DynamicViewModel::class.java).apply {
                this.setLifecycleOwner(activity)
                setFragment(this@DynamicsFragment)
            }
        }
    }

    override fun initView(root: View) {
        // The presenter owns the list and the adapter. It calls loadData with each page number, on
        // refresh and on load-more.
        presenter = object : CommonListPresenter<MomentsHolder, Dynamic>(this, root as ViewGroup) {
            override fun loadData(pageNo: Int, callBack: CallBack<ListResult<Dynamic>>) {
                if (!isPersonal) {
                    DiscoveryAPI.requestDynamicList(pageNo, callBack)
                } else {
                    DiscoveryAPI.requestUserDynamics(userId, pageNo, callBack)
                }
            }
        }.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            if (isPersonal) {
                // Only the personal feed extends its list under the navigation bar.
                recyclerView?.immerseNavigation()
            }
            setOnItemActionsListener(this@DynamicsFragment)
        }
    }

    override fun loadData() {
        // Called by BaseFragment after initView has created the presenter. Before that, presenter
        // is null and nothing loads.
        presenter?.start()
    }

    override fun onItemClick(view: View, data: Dynamic, position: Int) {
        val activity = ensureActivity() ?: return
        when (view.id) {
            R.id.moment_sdv_avatar -> {
                // In the personal feed, avatar taps are ignored.
                if (isPersonal) return
                viewModel?.onAvatarClick(data)
            }
            R.id.moment_cb_like -> {
                // 2 cancels an existing like, 1 adds one
                val type = if (data.isLiked) 2 else 1
                likeDynamic(data, type, position)
            }
            R.id.moment_ll_comment -> {
                DynamicDetailsActivity.start(activity, data)
            }
            R.id.moment_more_actions -> DynamicReportDialog(activity).show()
        }
    }

    /**
     * type 1 adds a like and type 2 removes one. The count is only changed when the server reports
     * success.
     */
    private fun likeDynamic(dynamic: Dynamic, type: Int, position: Int) {
        DiscoveryAPI.likeOrCancel(dynamic.id, type, object : SimpleCallBack<StringResult>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                hideLoading()
                ToastUtil.toastLongMessage(R.string.msg_network_error)
                // Rebinding the unchanged row puts the like box back to its previous state after a
                // failed request.
                presenter?.adapter?.notifyItemChanged(position)
            }

            override fun onSuccess(result: StringResult) {
                super.onSuccess(result)
                hideLoading()
                ToastUtil.toastLongMessage(result.msg)
                if (result.isSuccess) {
                    dynamic.setLikedState(type)
                    // For example, 5 likes with type 1 become 6. Type 2 on 0 likes would give -1,
                    // which is clamped to 0.
                    var num = if (type == 1) dynamic.likes + 1 else dynamic.likes - 1
                    if (num < 0) num = 0
                    dynamic.likes = num
                }
                // A refused like rebinds the row too, putting the like box back.
                presenter?.adapter?.notifyItemChanged(position)
            }
        })
    }
}
