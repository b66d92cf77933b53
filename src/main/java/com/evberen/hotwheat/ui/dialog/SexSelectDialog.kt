/*
 * Bottom sheet that asks the user to pick a sex and hands the choice to onCloseListener as an Int
 * code with false as the second argument, calling dismiss() before notifying.
 */
package com.evberen.hotwheat.ui.dialog

import android.view.View
import androidx.activity.ComponentActivity
import com.dalnoza.kommon.extensions.find
import com.evberen.hotwheat.R
import com.tencent.tim.component.dialog.BottomSheetDialog
import com.tencent.tim.component.dialog.OnCloseListener

class SexSelectDialog(activity: ComponentActivity) :
    BottomSheetDialog(activity, R.layout.dialog_sex_select) {

    var onCloseListener: OnCloseListener<Int>? = null

    init {
        contentView.find<View>(R.id.sex_select_male).setOnClickListener {
            dismiss()
            // 1: male
            onCloseListener?.onClose(1, false)
        }

        contentView.find<View>(R.id.sex_select_female).setOnClickListener {
            dismiss()
            // 2: female
            onCloseListener?.onClose(2, false)
        }

        // The cancel button calls cancel() and never touches onCloseListener, so this handler
        // reports no code.
        contentView.find<View>(R.id.sex_select_cancel).setOnClickListener {
            cancel()
        }
    }

}
