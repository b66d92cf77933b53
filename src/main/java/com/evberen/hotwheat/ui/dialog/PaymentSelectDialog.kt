/*
 * Shows a bottom sheet with a radio group of payment methods and returns the choice as an Int
 * through onCloseListener. Pressing submit with nothing checked shows a toast and leaves the sheet
 * open. Otherwise submit closes with the payment code, and cancel closes with null and the cancel
 * flag set.
 */
package com.evberen.hotwheat.ui.dialog

import android.view.View
import androidx.activity.ComponentActivity
import com.dalnoza.kommon.extensions.find
import com.dalnoza.widgets.ConstraintRadioGroup
import com.evberen.hotwheat.R
import com.tencent.tim.component.dialog.BottomSheetDialog
import com.tencent.tim.component.dialog.OnCloseListener
import com.tencent.tim.utils.ToastUtil

class PaymentSelectDialog(activity: ComponentActivity) : BottomSheetDialog(activity, R.layout.dialog_select_payment) {

    var onCloseListener: OnCloseListener<Int?>? = null

    private val paymentGroup = contentView.find<ConstraintRadioGroup>(R.id.payment_select_payment_group)

    init {
        contentView.find<View>(R.id.dialog_select_submit).setOnClickListener {
            when (paymentGroup.checkedRadioButtonId) {
                -1 -> ToastUtil.toastLongMessage(R.string.msg_hint_select_payment)
                else -> {
                    // The alipay button maps to 1 and the wechat button to 2; any other checked
                    // button yields 0.
                    val payment = when (paymentGroup.checkedRadioButtonId) {
                        R.id.payment_select_with_alipay -> 1
                        R.id.payment_select_with_wechat -> 2
                        else -> 0
                    }
                    dismiss()
                    onCloseListener?.onClose(payment, false)
                }
            }
        }
        contentView.find<View>(R.id.dialog_select_cancel).setOnClickListener {
            cancel()
            onCloseListener?.onClose(null, true)
        }
    }
}
