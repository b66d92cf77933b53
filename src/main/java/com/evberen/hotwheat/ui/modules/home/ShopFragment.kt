/*
 * Shows the shop tab: a two-column grid of goods loaded page by page, under a header that holds an
 * image banner and a four-column row of categories. initView wires the views, attaches the header
 * to the goods adapter and starts three separate requests, for goods, banners and categories. The
 * goods list and the page counter are shared by the pull-to-refresh and load-more handlers and the
 * request callbacks. Refresh empties the list and restarts at page 1, load-more moves to the next
 * page, and each successful response appends its items. Taps open search, goods details, a web
 * page for a banner, or the category screen.
 */
package com.evberen.hotwheat.ui.modules.home

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dalnoza.rxhttp.EasyHttp
import com.dalnoza.rxhttp.callback.SimpleCallBack
import com.dalnoza.rxhttp.exception.ApiException
import com.dalnoza.rxhttp.model.HttpParams
import com.dalnoza.rxhttp.model.ListResult
import com.dalnoza.view.ImageBannerAdapter
import com.dalnoza.view.LoopBannerView
import com.dalnoza.view.loopviewpager.OnPageActionsListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.evberen.hotwheat.R
import com.evberen.hotwheat.bean.Banner
import com.evberen.hotwheat.bean.Classification
import com.evberen.hotwheat.bean.Goods
import com.evberen.hotwheat.components.base.BaseFragment
import com.evberen.hotwheat.data.remote.ShopAPI
import com.evberen.hotwheat.ui.modules.shop.ShopAllActivty
import com.evberen.hotwheat.ui.modules.shop.ShopDetailsActivity
import com.evberen.hotwheat.ui.modules.shop.ShopSearchActivity
import com.evberen.hotwheat.ui.modules.web.X5WebActivity
import com.evberen.hotwheat.ui.modules.web.X5WebOption
import com.evberen.hotwheat.utils.adapter.BaseQuickAdapter
import com.evberen.hotwheat.utils.adapter.BaseViewHolder
import com.tencent.tim.utils.ToastUtil

/**
 * 商城
 */
class ShopFragment : BaseFragment(R.layout.layout_shop_fragment) {

    /**
     * The banner and the category grid are in the inflated header view, not in the fragment
     * layout, so they are assigned only after initView inflates the header.
     */
    private lateinit var banner: LoopBannerView
    private lateinit var recyclerview: RecyclerView
    private lateinit var recyclerview_type: RecyclerView
    private lateinit var refresh_layout: SmartRefreshLayout


    private lateinit var shopAdapter: ShopAdapter
    /**
     * Backs shopAdapter directly: it is changed here and the adapter is then notified, so it must
     * stay the same list instance the adapter was built with.
     */
    private val dataList = ArrayList<Goods>()

    /**
     * Page number sent to the server, starting at 1. Load-more raises it before requesting, and
     * refresh resets it to 1.
     */
    var pageNo = 1
    var count = 1

    override fun initView(root: View) {

        root.findViewById<ConstraintLayout>(R.id.search_content_layout).setOnClickListener {
            ShopSearchActivity.start(lifecycleActivity)
        }

        recyclerview = root.findViewById(R.id.recyclerview);
        refresh_layout = root.findViewById(R.id.refresh_layout);

        recyclerview.layoutManager = GridLayoutManager(lifecycleActivity, 2)

        shopAdapter = ShopAdapter(dataList)
        recyclerview.adapter = shopAdapter


        refresh_layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The list is cleared before the request because onSuccess only appends, so page 1
                // replaces the items already shown instead of following them.
                dataList.clear()
                shopAdapter.notifyDataSetChanged()
                pageNo = 1
                getData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                ++pageNo
                getData()
            }
        })

        // Inflated without a parent. The adapter shows it as a header above the goods, so the
        // banner and categories scroll with the list.
        val headerView = View.inflate(lifecycleActivity, R.layout.header_home_shop, null)
        banner = headerView.findViewById(R.id.banner)
        recyclerview_type = headerView.findViewById(R.id.recyclerview_type)
        shopAdapter.addHeaderView(headerView)

        // Four columns fit the three categories plus the extra entry that getShopType builds.
        recyclerview_type.layoutManager = GridLayoutManager(lifecycleActivity, 4)

        shopAdapter.setOnItemClickListener { adapter, view, position ->
            ShopDetailsActivity.start(lifecycleActivity, dataList.get(position))
        }
        // The three requests run independently and none waits for another, so their results can
        // arrive in any order.
        getData()
        getBanner()
        getShopType()


    }

    companion object {
        @JvmStatic
        fun newInstance(): ShopFragment {
            // The fragment takes no arguments, so it gets an empty Bundle.
            val args = Bundle()
            val fragment = ShopFragment()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * 获取商品列表
     */
    fun getData() {
        // Only pageNo is sent. The access token and timestamp flags ask the HTTP library to add
        // those to the request.
        val params = HttpParams();
        params.put("pageNo", pageNo)
        EasyHttp.post("/shop/appshangpin/list")
            .params(params)
            .accessToken(true)
            .timeStamp(true)
            .submit(object : SimpleCallBack<ListResult<Goods>>() {
                override fun onError(e: ApiException?) {
                    super.onError(e)
                    hideLoading()
                    ToastUtil.toastLongMessage(R.string.msg_network_error)
                    // A failed load-more returns to the previous page so it can be requested again.
                    if (pageNo > 1) pageNo--
                    // Both indicators are finished; this ends whichever one is running.
                    refresh_layout.finishLoadMore();
                    refresh_layout.finishRefresh();
                }

                override fun onSuccess(result: ListResult<Goods>?) {
                    super.onSuccess(result)
                    hideLoading()
                    // Results are appended, so after pages 1 and 2 load, the list holds page 1's
                    // items followed by page 2's.
                    dataList.addAll(result!!.data)
                    shopAdapter.notifyDataSetChanged();
                    refresh_layout.finishLoadMore();
                    refresh_layout.finishRefresh();

                }

            })

    }


    /**
     * 获取banner列表
     */
    fun getBanner() {
        ShopAPI.getBannerList(object : SimpleCallBack<ListResult<Banner>>() {
            override fun onSuccess(result: ListResult<Banner>?) {
                super.onSuccess(result)
                val list = ArrayList<String>()
                result?.let {

                    // With no banners, the method returns before the banner gets an adapter or a
                    // click listener.
                    if (it.data == null || it.data.size == 0) return@onSuccess;
                    for (item in it.data) {
                        // Image paths are collected in server order, so a clicked position maps
                        // back to the same index in result.data.
                        list.add(item.imgPath)
                    }
                    banner.setupAdapter(list,
                        (object : ImageBannerAdapter.ImageLoader {
                            override fun loadImage(imageView: ImageView?, uri: String?) {
                                // Each banner image loads tied to the fragment's lifecycle and is
                                // drawn with corners rounded by 10 pixels.
                                Glide.with(this@ShopFragment).load(uri)
                                    .apply(
                                        RequestOptions.bitmapTransform(
                                            RoundedCorners(
                                                10
                                            )
                                        )
                                    )
                                    .into(imageView!!)
                            }
                        })
                    )
                    banner.setOnPageActionsListener(object : OnPageActionsListener {
                        override fun onPageClick(v: View?, position: Int) {
                            if (result.data == null || result.data.size == 0) return

                            // The web page opens with default options at the URL of the tapped
                            // banner.
                            var option: X5WebOption = X5WebOption.getDefault()
                            X5WebActivity.start(
                                lifecycleActivity,
                                result.data[position].url, option
                            )
                        }

                    })
                }
            }

        })
    }


    /**
     * 获取商品类型
     */
    fun getShopType() {
        ShopAPI.getClassifications(object : SimpleCallBack<ListResult<Classification>>() {
            override fun onError(e: ApiException?) {
                super.onError(e)
            }

            override fun onSuccess(result: ListResult<Classification>?) {
                super.onSuccess(result)
                val data: MutableList<Classification>? = ArrayList<Classification>()

                // The row is filled only when the server returns more than three categories. With
                // five categories, the grid gets entries 0, 1 and 2 plus the extra entry, four
                // cells in all. With three or fewer, data stays empty and the row shows nothing.
                if (result!!.data.size > 3) {

                    data?.add(result!!.data[0])
                    data?.add(result!!.data[1])
                    data?.add(result!!.data[2])
                    // id -1 marks the "more categories" entry
                    data?.add(Classification(-1))
                }

                recyclerview_type.adapter =
                    object :
                        BaseQuickAdapter<Classification, BaseViewHolder>(
                            R.layout.item_shop_type,
                            data
                        ) {

                        override fun convert(helper: BaseViewHolder, item: Classification) {
                            // Real categories show their name and a circle-cropped picture. The
                            // extra entry shows a fixed title and a bundled icon.
                            if (item.mId != -1) {
                                helper!!.setText(R.id.tv_title, item.mName)
                                val builder =
                                    Glide.with(mContext).load(item.mPic)
                                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                                builder.into(helper.getView(R.id.img) as ImageView)
                            } else {
                                helper!!.setText(R.id.tv_title, "更多分类")
                                helper.setImageResource(R.id.img, R.mipmap.icon_shop_type1)
                            }

                            // The listener is set on every bind, so a recycled view opens the
                            // category screen with the id of the item it now shows. For the extra
                            // entry that id is -1.
                            helper.itemView.setOnClickListener {
                                ShopAllActivty.start(lifecycleActivity, item.mId)
                            }

                        }

                    }


            }


        })
    }

}
