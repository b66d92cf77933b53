/*
 * Runs the VIP purchase screen: it shows the user's avatar, nickname and VIP expiry, a list of
 * purchasable sets, and optional HTML instructions. The user picks a set, then a payment method;
 * payment type 0 first needs a pay password to be set, then entered. bindViews looks up the views,
 * then customInitialize creates VipViewModel, attaches the adapter and starts loading. The public
 * bind, update and clear methods push data into the views, and the adapter holds the chosen set
 * that buyVip reads. Pay results arrive as EventBus MessageEvents on the main thread, and the
 * screen closes on success.
 */
package com.evberen.hotwheat.ui.modules.mine

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dalnoza.kommon.extensions.closeItemAnimator
import com.dalnoza.kommon.extensions.convert2Calendar
import com.dalnoza.kommon.extensions.find
import com.dalnoza.kommon.extensions.formatDateString
import com.dalnoza.kommon.extensions.getDaysDiff
import com.dalnoza.kommon.extensions.inflate
import com.dalnoza.kommon.extensions.setFormatSpan
import com.dalnoza.kommon.extensions.setItemDecoration
import com.dalnoza.kommon.tools.dimen
import com.dalnoza.kommon.tools.resString
import com.dalnoza.kommon.util.KLog
import com.dalnoza.system.SystemBarConfig
import com.dalnoza.widgets.SimpleItemDecoration
import com.facebook.drawee.view.SimpleDraweeView
import com.evberen.hotwheat.R
import com.evberen.hotwheat.bean.VipSet
import com.evberen.hotwheat.bean.WxPayEvent
import com.evberen.hotwheat.components.base.BaseActivity
import com.evberen.hotwheat.ui.dialog.PaymentSelectDialog
import com.evberen.hotwheat.ui.dialog.PaypassDialog
import com.tencent.tim.bean.UserInfo
import com.tencent.tim.component.dialog.OnCloseListener
import com.tencent.tim.component.eventbus.EventConstants
import com.tencent.tim.component.eventbus.MessageEvent
import com.tencent.tim.component.list.CommonRVAdapter
import com.tencent.tim.component.list.CommonViewHolder
import com.tencent.tim.component.list.OnItemActionsListener
import com.tencent.tim.component.network.result.ConfigInfo
import com.tencent.tim.utils.StringUtil
import com.tencent.tim.utils.ToastUtil
import com.tencent.ui.view.TitleBarLayout
import com.zzhoujay.richtext.RichText
import java.util.Calendar
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements OnItemActionsListener so the adapter can report row taps back to this activity, which
 * turns them into a selection.
 */
class VipActivity : BaseActivity(R.layout.activity_vip), OnItemActionsListener<VipSet> {
    override fun onStatusConfigured(config: SystemBarConfig) {
        config.mode = 0
        config.isLight = false
    }

    override fun onNavigationConfigured(config: SystemBarConfig) {
        config.mode = 0
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, VipActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var titleBar: TitleBarLayout
    private lateinit var avatarView: SimpleDraweeView
    private lateinit var tvNickname: TextView
    private lateinit var tvExpireTime: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var tvInstruction: TextView
    private lateinit var instrGroup: Group

    override fun bindViews() {
        titleBar = find(R.id.vip_title_bar)
        avatarView = find(R.id.vip_avatar_view)
        tvNickname = find(R.id.vip_tv_nickname)
        tvExpireTime = find(R.id.vip_tv_expire_time)
        recyclerView = find(R.id.vip_set_recycler_view)
        tvInstruction = find(R.id.vip_tv_instruction)
        instrGroup = find(R.id.vip_instruction_group)

        find<View>(R.id.vip_buy_button).setOnClickListener { buyVip() }
    }

    override fun customInitialize() {
        // viewModel is lateinit, so it must be assigned here before any handler or callback
        // touches it.
        viewModel = ViewModelProvider(this).get(VipViewModel::class.java)
        viewModel.setLifecycleOwner(this)

        titleBar.middleTitle.setTextColor(Color.WHITE)

        // The listener is set before the adapter is attached, so rows bound from the start already
        // route clicks to onItemClick.
        adapter.onItemActionsListener = this
        recyclerView.adapter = adapter
        recyclerView.setItemDecoration(SimpleItemDecoration(dimen(R.dimen.dp_12), includeEdge = false))
        recyclerView.closeItemAnimator()

        viewModel.loadData()
    }

    override fun onResume() {
        super.onResume()
        // The pay password state is reloaded on every resume, so a return from PasswordActivity is
        // seen before the next purchase.
        viewModel.loadPayPassState()
    }

    override fun onItemClick(view: View, data: VipSet, position: Int) {
        adapter.selectedData = data
    }

    private fun buyVip() {
        // The selection is null until a row is tapped, and again after clearState.
        val vipSet = adapter.selectedData
        if (vipSet == null) {
            ToastUtil.toastShortMessage(R.string.vip_msg_select_set)
            return
        }

        val dialog = PaymentSelectDialog(this)
        dialog.onCloseListener = OnCloseListener { s, isCancel ->
            if (!isCancel && s != null) {
                // The chosen method is stored on the view model before branching, so later
                // payForVip calls can use it.
                viewModel.payment = s
                if (s == 0) {
                    // Payment type 0 requires a pay password to be set first
                    if (viewModel.getPayPassState() != 1) {
                        ToastUtil.toastShortMessage(R.string.msg_paypass_not_set)
                        // Sends the user to set a password, with request code 2 and the current
                        // state. No payment starts in this callback.
                        PasswordActivity.startForResult(this, 2, viewModel.getPayPassState())
                        return@OnCloseListener
                    }
                }
                if (s == 0) {
                    showPaypassDialog(vipSet)
                } else {
                    viewModel.payForVip(vipSet)
                }
            }
        }
        dialog.show()
    }

    private fun showPaypassDialog(set: VipSet) {
        // realMoney is converted to a Double only so StringUtil can format it for the dialog.
        val money = StringUtil.transformMoney(set.realMoney.toDouble())
        val dialog = PaypassDialog(this).setTitleText(R.string.vip_buy).setMoney(money)
        dialog.setOnCloseListener { s, isCancel ->
            if (isCancel != true && !TextUtils.isEmpty(s)) {
                viewModel.payForVip(set, s)
            }
        }
        dialog.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent<*>) {
        // Events with no payload are dropped before they are logged or inspected.
        if (event.data == null) {
            return
        }
        KLog.d("event: $event")

        // Only pay results that carry a WxPayEvent are handled. The message is always shown, but
        // the screen closes only on success.
        if (event.what == EventConstants.CODE_PAY_RESULT && event.data is WxPayEvent) {
            val data = event.data as WxPayEvent
            ToastUtil.toastLongMessage(data.msg)
            if (data.success) {
                onBackward()
            }
        }
    }

    fun bindUserInfo(userInfo: UserInfo?) {
        if (userInfo == null) {
            return
        }

        avatarView.setImageURI(userInfo.avatarUrl)
        tvNickname.text = userInfo.nickname
        val date = userInfo.vipExpired.convert2Calendar("yyyy-MM-dd HH:mm:ss")
        val now = Calendar.getInstance()
        val diff = date.getDaysDiff(now)
        // A negative day difference between expiry and now shows the expired text; any other value
        // shows the formatted expiry date.
        val expiredDate = if (diff < 0) getString(R.string.expired) else date.formatDateString()
        tvExpireTime.text = getString(R.string.vip_expire_time_format, expiredDate)
    }

    fun updateInstruction(info: ConfigInfo?) {
        val instrText = info?.instrVip
        // A null ConfigInfo, a null instrVip or an empty instrVip all hide the whole instruction
        // group.
        if (TextUtils.isEmpty(instrText)) {
            instrGroup.visibility = View.GONE
        } else {
            instrGroup.visibility = View.VISIBLE
            // The text is read again through a safe call, although the else branch only runs when
            // it is non-empty.
            val text = RichText.fromHtml(info?.instrVip)
            text.into(tvInstruction)
        }
    }

    fun bindDataList(list: List<VipSet>) {
        adapter.updateWith(list)
    }

    fun clearState() {
        adapter.selectedData = null
    }

    private lateinit var viewModel: VipViewModel
    /**
     * The adapter is created lazily on first use, which is in customInitialize, and it lives as
     * long as the activity.
     */
    private val adapter by lazy { VipAdapter() }

    class VipAdapter : CommonRVAdapter<VipSetHolder, VipSet>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipSetHolder {
            return VipSetHolder(parent.inflate(R.layout.item_vip_set))
        }

        override fun onBindViewHolder(holder: VipSetHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // The row is marked selected by equality with the stored selection, so a VipSet equal
            // to the stored one also shows as selected.
            holder.itemView.isSelected = getData(position) == _selectedData
        }

        var selectedData: VipSet?
            get() = _selectedData
            set(vipSet) {
                // The old selection is captured before it is overwritten, so that both the new row
                // and the old row can be redrawn.
                val prevData = _selectedData
                _selectedData = vipSet
                if (vipSet != null) {
                    val selIndex = list.indexOf(vipSet)
                    // If the new set is not in the list, the field is still updated, but the
                    // setter returns without refreshing any row.
                    if (selIndex < 0) {
                        return
                    }
                    notifyItemChanged(selIndex)
                }
                // When the new selection is null, as in clearState, this block alone refreshes the
                // row that was selected before.
                if (prevData != null) {
                    val index = list.indexOf(prevData)
                    if (index >= 0) {
                        notifyItemChanged(index)
                    }
                }
            }
        private var _selectedData: VipSet? = null
    }

    class VipSetHolder(itemView: View) : CommonViewHolder<VipSet>(itemView) {
        override fun bindData(data: VipSet) {
            duration.text = resString(R.string.vip_duration_month_format, data.month)
            // The span sizes text at 25 dip, since the second argument marks the size as
            // device-independent. It is passed to setFormatSpan as the style for the amount.
            val tail = AbsoluteSizeSpan(25, true)
            realMoney.setFormatSpan(resString(R.string.money_amount_num), data.realMoney, tail)
            originalPrice.text = resString(R.string.money_amount_num, data.originalMoney)
            // bindingAdapterPosition is read when the click happens, not at bind time, so the
            // position stays current after list changes.
            itemView.setOnClickListener { v -> _onItemActionsListener?.onItemClick(v, data, bindingAdapterPosition) }
        }

        /**
         * These initializers run in declaration order before the init block, so originalPrice
         * already exists when its paint flags are changed.
         */
        private val duration: TextView = itemView.find(R.id.vip_set_duration)
        private val realMoney: TextView = itemView.find(R.id.vip_set_real_money)
        private val originalPrice: TextView = itemView.find(R.id.vip_set_original_price)

        init {
            // The strike-through flag is set once per holder and stays across rebinds, because
            // bindData only changes the text.
            originalPrice.paintFlags = originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }
}
