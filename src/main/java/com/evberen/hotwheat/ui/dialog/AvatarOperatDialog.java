/*
 * Shows a bottom sheet of actions on the sender of a chat message, with labels from the
 * avatar_operation array. The caller must pass both the message (setParams) and the chat layout
 * (setChatLayout) before the user taps; if either is missing, a tap only cancels the sheet. The
 * first item puts a mention of the sender into the chat input and opens the keyboard. The second
 * opens SendPacketActivity for that sender in the message's group.
 */
package com.evberen.hotwheat.ui.dialog;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evberen.hotwheat.R;
import com.evberen.hotwheat.ui.modules.chat.SendPacketActivity;
import com.tencent.tim.component.dialog.BottomSheetDialog;
import com.tencent.tim.component.dialog.ListDialogAdapter;
import com.tencent.tim.component.list.OnItemActionsListener;
import com.tencent.tim.modules.chat.ChatLayout;
import com.tencent.tim.modules.message.MessageInfo;

public class AvatarOperatDialog extends BottomSheetDialog implements OnItemActionsListener<String> {

    private MessageInfo mMessageInfo;
    private ChatLayout mChatLayout;

    /**
     * The adapter reports taps back to onItemClick, and the switch there picks the action by
     * position, so it relies on the order of the entries in the avatar_operation array.
     */
    public AvatarOperatDialog(@NonNull ComponentActivity context) {
        super(context, R.layout.layout_bottom_list_dialog);

        RecyclerView recyclerView = contentView.findViewById(R.id.list_recycler_view);
        String[] labels = getContext().getResources().getStringArray(R.array.avatar_operation);
        ListDialogAdapter adapter = new ListDialogAdapter(context, labels);
        adapter.setOnItemActionsListener(this);
        recyclerView.setAdapter(adapter);
    }

    public AvatarOperatDialog setParams(MessageInfo messageInfo) {
        mMessageInfo = messageInfo;
        return this;
    }

    public AvatarOperatDialog setChatLayout(ChatLayout layout) {
        mChatLayout = layout;
        return this;
    }

    @Override
    public void onItemClick(View view, String data, int position) {
        // Cancels rather than dismisses here, so a cancel listener can tell this case from a tap
        // that ran an action.
        if (mMessageInfo == null || mChatLayout == null) {
            cancel();
            return;
        }

        //执行对应的操作
        switch (position) {
            case 0:  //@他
                String id = mMessageInfo.getFromUser();
                String name = mMessageInfo.getAliasOrName();
                mChatLayout.getInputLayout().updateInputText(name, id, true);
                // Asks the parents of the message list not to intercept touch events while the
                // input takes focus.
                mChatLayout.getMessageLayout().requestDisallowInterceptTouchEvent(true);
                mChatLayout.getInputLayout().showSoftInput();
                break;
            case 1:  //发红包(专属红包)
                SendPacketActivity.startEx(getContext(), mMessageInfo.getGroupId(),
                        mMessageInfo.getFromUser(), mMessageInfo.getAliasOrName());
                break;
        }
        // Runs for every position; a position above 1 matches no case and only closes the sheet.
        dismiss();
    }
}
