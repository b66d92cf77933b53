/*
 * Shows a report sheet whose submit sends no request. It closes the sheet, shows the shared
 * loading indicator, and after a short random delay hides the indicator and toasts success. Cancel
 * only closes the sheet.
 */
package com.evberen.hotwheat.ui.dialog

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dalnoza.kommon.extensions.random
import com.dalnoza.kommon.util.AppExecutors
import com.evberen.hotwheat.R
import com.tencent.tim.component.dialog.BottomSheetDialog
import com.tencent.tim.component.eventbus.MessageEventHelper
import com.tencent.tim.utils.ToastUtil

class DynamicReportDialog(activity: FragmentActivity) : BottomSheetDialog(activity, R.layout.dialog_report) {

    init {
        findViewById<TextView?>(R.id.report_btn_submit)?.setOnClickListener {
            report()
        }
        findViewById<TextView?>(R.id.report_btn_cancel)?.setOnClickListener {
            cancel()
        }
    }

    private fun report() {
        dismiss()
        MessageEventHelper.onStartLoading()
        // The loading indicator stays up for at least 200 ms, plus whatever random(500L) returns.
        val delay = random(500L) + 200L
        AppExecutors.mainThread.executeDelayed(Runnable {
            MessageEventHelper.onStopLoading()
            ToastUtil.toastLongMessage(R.string.msg_action_success)
        }, delay)
    }
}
