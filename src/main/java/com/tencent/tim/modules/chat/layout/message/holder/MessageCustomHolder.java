/*
 * Shows a custom message that has no holder of its own. layoutVariableViews first tries to read
 * the message's extra as a live-room record. When that works, the row shows the room name and
 * state, and a tap passes the record and the message's group id to the chat layout's group message
 * listener. Otherwise the state view is hidden and the name view shows the custom message's title,
 * or a generic label when there is no custom message.
 */
package com.tencent.tim.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import com.dalnoza.rxhttp.utils.GsonUtil;
import com.tencent.tim.R;
import com.tencent.tim.modules.chat.layout.message.MessageLayout;
import com.tencent.tim.modules.message.CustomMessageHelper;
import com.tencent.tim.modules.message.LiveMessageInfo;
import com.tencent.tim.modules.message.MessageCustom;
import com.tencent.tim.modules.message.MessageInfo;

/**
 * A custom message with no holder of its own: a group's live room (name and state; a tap goes to
 * the chat's group message listener), or the message's title.
 */
public class MessageCustomHolder extends MessageContentHolder {
    /**
     * Shows the room name, or the fallback title for a message that is not a live room.
     */
    private TextView mLiveName;
    /**
     * Visible only for live-room messages; it shows the room state.
     */
    private TextView mLiveStatus;

    public MessageCustomHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_trtc;
    }

    @Override
    public void initVariableViews() {
        mLiveName = itemView.findViewById(R.id.msg_tv_live_name);
        mLiveStatus = itemView.findViewById(R.id.msg_tv_live_status);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        // Null unless the extra parses as a live-room record, so every other custom message takes
        // the fallback branch below.
        LiveMessageInfo live = liveMessage(msg);
        if (live == null) {
            mLiveStatus.setVisibility(View.GONE);
            mLiveName.setText(msg.getCustomMessage() != null ? CustomMessageHelper.getCustomMessageTitle(msg.getCustomMessage())
                    : itemView.getContext().getString(R.string.msg_type_custom));
            // Removes a tap handler left by an earlier live message bound to this holder, so the
            // fallback row does nothing when tapped.
            msgContentFrame.setOnClickListener(null);
            return;
        }
        mLiveStatus.setVisibility(View.VISIBLE);
        mLiveName.setText(live.roomName);
        // Only roomStatus 1 reads as live; 0 or any other value shows the ended text.
        mLiveStatus.setText(live.roomStatus == 1 ? R.string.live_on : R.string.live_ended);
        msgContentFrame.setOnClickListener(v -> {
            // The adapter, the layout and the listener are looked up at tap time, not at bind
            // time; if any of them is missing, the tap does nothing.
            MessageLayout layout = mAdapter == null ? null : mAdapter.getMessageLayout();
            if (layout != null && layout.getIGroupMessageClickListener() != null) {
                layout.getIGroupMessageClickListener().handleLiveMessage(live, msg.getGroupId());
            }
        });
    }

    /**
     * Returns null when the extra is not a String, when parsing throws, or when the record's
     * businessID is not the live-group id.
     */
    private static LiveMessageInfo liveMessage(MessageInfo msg) {
        if (!(msg.getExtra() instanceof String)) return null;
        try {
            LiveMessageInfo live = GsonUtil.jsonToBean((String) msg.getExtra(), LiveMessageInfo.class);
            return live != null && MessageCustom.BUSINESS_ID_LIVE_GROUP.equals(live.businessID) ? live : null;
        } catch (Exception e) {
            return null;
        }
    }
}
