/*
 * Lists the caller's Goods.ShangPinGuiGeListBean entries by guigename in a bottom sheet and closes
 * as soon as one is tapped. The tapped entry goes to onCloseListener with the cancel flag false.
 * The sheet reuses the card-selection layout with its submit button hidden, so a row tap and the
 * cancel button are what call the listener; cancel passes null with the flag true. The adapter's
 * selectedPos is never changed here, so no row shows the check mark.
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
import com.evberen.hotwheat.R
import com.evberen.hotwheat.bean.Goods
import com.tencent.tim.component.dialog.BottomSheetDialog
import com.tencent.tim.component.dialog.OnCloseListener
import com.tencent.tim.component.list.OnItemActionsListener

class GuiGeSelectDialog(activity: ComponentActivity, val list: ArrayList<Goods.ShangPinGuiGeListBean>) : BottomSheetDialog(activity, R.layout.dialog_select_card),
    OnItemActionsListener<Goods.ShangPinGuiGeListBean> {

    var onCloseListener: OnCloseListener<Goods.ShangPinGuiGeListBean?>? = null

    private val recyclerView: RecyclerView by lazy { contentView.find(R.id.dialog_select_list) }

    private val adapter: CardSelectAdapter

    init {
        adapter = CardSelectAdapter(list)
        recyclerView.adapter = adapter
        recyclerView.closeItemAnimator()
        adapter.onItemActionsListener = this
        // The submit view is hidden, though its click handler below still dismisses without
        // calling the listener.
        contentView.find<View>(R.id.dialog_select_submit).visibility = View.GONE
        contentView.find<View>(R.id.dialog_select_submit).setOnClickListener {

            dismiss()

        }
        contentView.find<View>(R.id.dialog_select_cancel).setOnClickListener {
            cancel()
            onCloseListener?.onClose(null, true)
        }
    }

    /**
     * The entry comes straight from the adapter's list, so the listener receives the same object
     * that was passed in through list.
     */
    override fun onItemClick(view: View, data: Goods.ShangPinGuiGeListBean, position: Int) {

        onCloseListener?.onClose(data, false)
        dismiss()
    }

    class CardSelectAdapter(val array: ArrayList<Goods.ShangPinGuiGeListBean>) : RecyclerView.Adapter<CardSelectHolder>() {

        var onItemActionsListener: OnItemActionsListener<Goods.ShangPinGuiGeListBean>? = null
        /**
         * Stays at -1 in this dialog, so isSelected is false every time a row binds.
         */
        var selectedPos: Int = -1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardSelectHolder {
            return CardSelectHolder(parent.inflate(R.layout.item_dialog_text))
        }

        override fun onBindViewHolder(holder: CardSelectHolder, position: Int) {
            holder.textView.run {
                text = array[position].guigename
                isSelected = selectedPos == position
                if (isSelected){ setDrawableEnd(R.drawable.vd_ic_check)
                } else setDrawableEnd(null)
                setOnClickListener {
                    // Each row forwards its own entry and index straight to the dialog, and no
                    // selection is recorded first.
                    onItemActionsListener?.onItemClick(it, array[position], position)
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
