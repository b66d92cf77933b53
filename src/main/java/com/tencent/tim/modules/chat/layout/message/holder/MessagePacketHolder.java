/*
 * Renders a red-packet card and keeps its state in the message's custom int, where 0 means
 * pending, 2 means expired and any other value means received. Binding sets the label and logo
 * from the payment kind, marks a packet with a passed deadline as expired, and draws the state at
 * once. A pending packet is then checked with the server, and the answer is stored on the message.
 * Views are redrawn only if the holder still shows that message.
 */
package com.tencent.tim.modules.chat.layout.message.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnoza.kommon.tools.ContextsKt;
import com.dalnoza.kommon.util.KLog;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.model.StringResult;
import com.tencent.tim.R;
import com.tencent.tim.bean.CustomMessageBean;
import com.tencent.tim.component.network.api.ConfigAPI;
import com.tencent.tim.modules.message.MessageInfo;
import com.tencent.tim.utils.StringUtil;

public class MessagePacketHolder extends MessageContentHolder {

    protected ViewGroup mItemLayout;

    protected ImageView mPacketBg;

    protected TextView mTvPacketTitle;

    protected TextView mTvPacketState;

    protected TextView mTvLabel;

    protected View mPacketDivider;

    protected ImageView mPaymentLogo;

    /**
     * Holds the message this holder currently shows. The async callback compares against it, so a
     * reply for an earlier message does not repaint a reused row.
     */
    private MessageInfo mBoundMsg;

    public MessagePacketHolder(View itemView) {
        super(itemView);
    }


    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_packet;
    }

    @Override
    public void initVariableViews() {
        mItemLayout = itemView.findViewById(R.id.msg_packet_item_layout);
        mPacketBg = itemView.findViewById(R.id.msg_packet_bg);
        mTvPacketTitle = itemView.findViewById(R.id.msg_packet_tv_title);
        mTvPacketState = itemView.findViewById(R.id.msg_packet_tv_state);
        mTvLabel = itemView.findViewById(R.id.msg_packet_tv_label);
        mPacketDivider = itemView.findViewById(R.id.msg_packet_divider);
        mPaymentLogo = itemView.findViewById(R.id.msg_packet_payment_logo);
    }

    @Override
    protected void applyChatBubble(MessageInfo msg) {
        // No bubble background is drawn, because the packet artwork forms the visual; only
        // horizontal padding of mSpace remains.
        msgContentFrame.setBackground(null);
        msgContentFrame.setPadding(mSpace, 0, mSpace, 0);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        mItemLayout.setClickable(false);
        mBoundMsg = msg;
        CustomMessageBean bean = msg.getCustomMessage();
        if (bean != null) {
            bindPacketData(msg, bean, position);
        }
    }

    private void bindPacketData(MessageInfo msg, CustomMessageBean bean, int position) {
        mTvPacketTitle.setTextSize(12);
        mTvPacketTitle.setText(bean.getName());

        // Payment values 1 and 2 each pick their own label and logo. Any other value uses the
        // generic label and clears the logo with resource 0.
        if (bean.getPayment() == 1) {
            mTvLabel.setText(R.string.msg_red_pack_alipay);
            mPaymentLogo.setImageResource(R.drawable.vd_ic_packet_alipay);
        } else if (bean.getPayment() == 2) {
            mTvLabel.setText(R.string.msg_red_pack_wechat);
            mPaymentLogo.setImageResource(R.drawable.vd_ic_packet_wechat);
        } else {
            String text = ContextsKt.resString(R.string.msg_red_pack);
            mTvLabel.setText(text);
            mPaymentLogo.setImageResource(0);
        }

        boolean isTimeOut = false;
        // A dateTime of 0 or less means there is no deadline. Otherwise the packet expires once
        // the clock passes it; for example, dateTime 1000 with now at 1001 gives expired.
        if (bean.getDateTime() > 0L && System.currentTimeMillis() > bean.getDateTime()) {
            isTimeOut = true;
        }
        if (isTimeOut) {
            msg.setCustomInt(2);
        }

        updateRedPackState(msg, bean);

        // Only pending packets are queried, so a state already stored on the message (received or
        // expired) does not trigger the request again.
        if (!isTimeOut && msg.getCustomInt() == 0) {
            ConfigAPI.getPacketState(bean, new SimpleCallBack<StringResult>() {
                @Override
                public void onSuccess(StringResult result) {
                    super.onSuccess(result);
                    int state = 0;
                    try {
                        if (result.customInfos.containsKey("state")) {
                            state = StringUtil.parseInt(result.getCustomInfo("state"));
                        } else if (result.customInfos.containsKey("zsstate")) {
                            state = StringUtil.parseInt(result.getCustomInfo("zsstate"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    KLog.d("state: " + state);
                    int type = 0;
                    // Server states 2 and 3 both become received (custom int 1). Any other value,
                    // including a missing or unparsable field, stays pending at 0.
                    if (state == 2 || state == 3) {
                        type = 1;
                    }
                    msg.setCustomInt(type);
                    if (mBoundMsg == msg) {
                        updateRedPackState(msg, bean);
                    }
                }
            });
        }
        mItemLayout.setOnClickListener(v -> onItemClickListener.onMessageOnClick(v, position, msg));
    }

    protected void updateRedPackState(MessageInfo msg, CustomMessageBean bean) {
        switch (msg.getCustomInt()) {
            case 0: {
                mTvPacketState.setVisibility(View.GONE);
                // Alpha 255 is fully opaque, while the 153 used for expired and received packets
                // dims the background to 60 percent.
                mPacketBg.setImageAlpha(255);
                break;
            }
            case 2: {
                mTvPacketState.setVisibility(View.VISIBLE);
                mTvPacketState.setText(R.string.red_pack_expired);
                mPacketBg.setImageAlpha(153);
                break;
            }
            default: {
                mTvPacketState.setVisibility(View.VISIBLE);
                mTvPacketState.setText(R.string.red_pack_received);
                mPacketBg.setImageAlpha(153);
                break;
            }
        }
    }

    @Override
    public void onRecycled() {
        // Resetting the views and dropping mBoundMsg stops a late server reply from drawing onto
        // the recycled row.
        clearState();
        mBoundMsg = null;
        super.onRecycled();
    }

    private void clearState() {
        mTvPacketTitle.setText("");
        mTvPacketState.setVisibility(View.GONE);
        mPacketBg.setImageAlpha(255);
        mPaymentLogo.setImageResource(0);
    }
}
