/*
 * Bottom sheet that lists the given menu actions in a RecyclerView, labelling each row with the
 * action's string resource and forwarding taps to the action's own click listener with its
 * position and the action itself. A separate cancel view dismisses the sheet; dismissing after an
 * action is left to that listener, as WebMenu's does.
 */
package com.evberen.hotwheat.ui.modules.web;

import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseRVAdapter;
import com.evberen.hotwheat.components.base.BaseViewHolder;
import com.tencent.tim.component.action.PopMenuAction;
import com.tencent.tim.component.dialog.BottomSheetDialog;

import java.util.List;

public class WebMenuDialog extends BottomSheetDialog {
    public WebMenuDialog(@NonNull ComponentActivity activity, final List<PopMenuAction> actions) {
        super(activity, R.layout.popup_web_menu);

        // contentView is inflated by BottomSheetDialog from the layout passed to super, so it can
        // be searched right after the super call.
        final RecyclerView recyclerView = contentView.findViewById(R.id.web_menu_recycler);

        final RecyclerView.Adapter<?> adapter = new BaseRVAdapter<PopMenuAction>(activity, actions) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_web_menu;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                // Reads from the captured actions list, the same list given to the adapter, so
                // position indexes both alike.
                final PopMenuAction action = actions.get(position);
                final TextView textView = holder.getTextView(R.id.web_menu_label);
                textView.setText(action.getActionResId());
                // The listener receives the position captured at bind time together with the
                // action, which WebMenu's listener casts back to PopMenuAction.
                holder.itemView.setOnClickListener(v -> action.getActionClickListener()
                        .onActionClick(position, action));
            }
        };

        recyclerView.setAdapter(adapter);

        contentView.findViewById(R.id.web_menu_cancel).setOnClickListener(v -> dismiss());
    }
}
