/*
 * Shows a bottom sheet that lists the caller's bank cards plus a final add-card row, and reports
 * the outcome through onCloseListener. The adapter keeps the single selected row. The submit
 * button reads that row and closes with the matching card. The last row closes at once with a null
 * card, and cancel closes with null and the cancel flag set. The row array is one longer than
 * list, so each card row's index equals its list index.
 */
package com.evberen.hotwheat.ui.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalnoza.kommon.extensions.closeItemAnimator
import com.dalnoza.kommon.extensions.find
import com.dalnoza.kommon.extensions.findOften
import com.dalnoza.kommon.extensions.inflate
import com.dalnoza.kommon.extensions.setDrawableEnd
import com.dalnoza.kommon.tools.resString
import com.evberen.hotwheat.R
import com.evberen.hotwheat.bean.CardInfo
import com.tencent.tim.component.dialog.BottomSheetDialog
import com.tencent.tim.component.dialog.OnCloseListener
import com.tencent.tim.component.list.OnItemActionsListener
import com.tencent.tim.utils.ToastUtil

class CardSelectDialog(activity: ComponentActivity, private val list: List<CardInfo>) : BottomSheetDialog(activity, R.layout.dialog_select_card),
    OnItemActionsListener<String> {

    var onCloseListener: OnCloseListener<CardInfo?>? = null

    private val recyclerView: RecyclerView by lazy { contentView.find(R.id.dialog_select_list) }

    private val adapter: CardSelectAdapter

    init {
        // Builds one label per card from the bank name and tail number in full-width parentheses.
        // Index list.size has no card, so getOrNull gives null and the add-card string fills that
        // slot. With two cards the rows are card0, card1, add.
        val array = Array<String?>(list.size + 1) {
            list.getOrNull(it)?.let { info -> info.bankName + "（" + info.tailNumber + "）" } ?: resString(R.string.add_bank_card)
        }
        adapter = CardSelectAdapter(array)
        recyclerView.adapter = adapter
        recyclerView.closeItemAnimator()
        adapter.onItemActionsListener = this
        contentView.find<View>(R.id.dialog_select_submit).setOnClickListener {
            // selectedPos stays -1 until a card row is tapped, and the add row never becomes
            // selected. In that case getOrNull returns null, so the toast is shown and the sheet
            // stays open.
            val card = list.getOrNull(adapter.selectedPos)
            if (card == null) {
                ToastUtil.toastLongMessage(R.string.msg_hint_select_card)
            } else {
                dismiss()
                onCloseListener?.onClose(card, false)
            }
        }
        contentView.find<View>(R.id.dialog_select_cancel).setOnClickListener {
            cancel()
            onCloseListener?.onClose(null, true)
        }
    }

    /**
     * Only position list.size, the add-card row, is handled, and the adapter forwards just that
     * row here. The listener gets a null card with the cancel flag false, so this result differs
     * from cancel only by the flag.
     */
    override fun onItemClick(view: View, data: String, position: Int) {
        when (position) {
            list.size -> {
                dismiss()
                onCloseListener?.onClose(null, false)
            }
        }
    }

    class CardSelectAdapter(private val array: Array<String?>) : RecyclerView.Adapter<CardSelectHolder>() {

        var onItemActionsListener: OnItemActionsListener<String>? = null
        /**
         * -1 means nothing is selected; otherwise it holds the index of a card row.
         */
        var selectedPos: Int = -1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardSelectHolder {
            return CardSelectHolder(parent.inflate(R.layout.item_dialog_text))
        }

        override fun onBindViewHolder(holder: CardSelectHolder, position: Int) {
            holder.textView.run {
                text = array[position]
                isSelected = selectedPos == position
                if (isSelected) setDrawableEnd(R.drawable.vd_ic_check) else setDrawableEnd(null)
                setOnClickListener {
                    // Tapping the row that is already selected does nothing. The last row is
                    // forwarded to the listener instead of becoming selected. Any other row moves
                    // the check mark by redrawing both the previous row and the new one.
                    val pos = holder.bindingAdapterPosition
                    if (selectedPos != pos) {
                        if (position == array.lastIndex) {
                            onItemActionsListener?.onItemClick(it, array[pos]!!, pos)
                        } else {
                            val prev = selectedPos
                            selectedPos = position
                            if (prev != -1) notifyItemChanged(prev)
                            notifyItemChanged(position)
                        }
                    }
                }
            }
        }

        override fun getItemCount() = array.size
    }

    class CardSelectHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView = itemView.findOften(R.id.dialog_text_view)

        init {
            textView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            textView.setBackgroundResource(R.drawable.bg_element_transparent)
            textView.isSelected = false
        }
    }
}
