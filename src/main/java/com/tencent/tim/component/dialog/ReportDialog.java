/*
 * A bottom sheet listing report reasons for a group or a user, chosen by whether a group id is
 * given. Tapping a reason closes the sheet and starts the shared loading indicator. For a group,
 * the reason is sent with GroupAPI.reportGroup and the indicator stops when the call succeeds or
 * fails. For a user, no request is made; after a randomised delay the indicator stops and a
 * success message is shown.
 */
package com.tencent.tim.component.dialog;

import android.text.TextUtils;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.kommon.extensions.GlobalExtKt;
import com.dalnoza.kommon.util.AppExecutors;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.StringResult;
import com.tencent.tim.R;
import com.tencent.tim.component.eventbus.MessageEventHelper;
import com.tencent.tim.component.list.OnItemActionsListener;
import com.tencent.tim.component.network.api.GroupAPI;
import com.tencent.tim.utils.ToastUtil;

public class ReportDialog extends BottomSheetDialog implements OnItemActionsListener<String> {
    private final String mGroupId;
    private final boolean mGroup;

    public ReportDialog(ComponentActivity activity, String groupId) {
        super(activity, R.layout.layout_bottom_list_dialog);
        // A null or empty id means a user report; it also picks which reason array is listed.
        mGroup = !TextUtils.isEmpty(groupId);
        mGroupId = groupId;

        final String[] reports = activity.getResources().getStringArray(mGroup
                ? R.array.group_report_reason
                : R.array.user_report_reason);

        RecyclerView recyclerView = contentView.findViewById(R.id.list_recycler_view);
        // The adapter calls back into this dialog's onItemClick with the tapped reason string.
        ListDialogAdapter adapter = new ListDialogAdapter(activity, reports);
        adapter.setOnItemActionsListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, String data, int position) {
        // The sheet closes before the loading indicator starts, so the two are never shown at
        // once.
        dismiss();
        MessageEventHelper.onStartLoading();
        if (mGroup) {
            GroupAPI.reportGroup(mGroupId, data, new SimpleCallBack<StringResult>() {
                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    // The loading indicator is stopped in both onError and onSuccess, so it ends
                    // whatever the outcome; on success the server's own message is shown.
                    MessageEventHelper.onStopLoading();
                    ToastUtil.toastLongMessage(R.string.msg_network_error);
                }

                @Override
                public void onSuccess(StringResult data) {
                    super.onSuccess(data);
                    MessageEventHelper.onStopLoading();
                    ToastUtil.toastLongMessage(data.msg);
                }
            });
        } else {
            // The wait is 200 plus a random extra from GlobalExtKt.random(500L); then the
            // indicator stops and a fixed success message is shown.
            final long delay = 200L + GlobalExtKt.random(500L);
            AppExecutors.mainThread.executeDelayed(() -> {
                MessageEventHelper.onStopLoading();
                ToastUtil.toastLongMessage(R.string.msg_action_success);
            }, delay);
        }
    }
}
