/*
 * Renders notice lines in the chat and decides for each message whether it appears at all.
 * layoutViews picks a group or one-to-one path, and each path checks the custom message type and
 * compares the bean's TXCode with the current account's code. A hidden row also gets root height
 * 0, so it takes no space in the list. In group notices, a fixed trailing suffix becomes a
 * tappable colored span.
 */
package com.tencent.tim.modules.chat.layout.message.holder;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnoza.kommon.extensions.ContextExtKt;
import com.tencent.tim.R;
import com.tencent.tim.bean.CustomMessageBean;
import com.tencent.tim.component.account.AccountManager;
import com.tencent.tim.modules.message.MessageInfo;

public class MessageNoticeHolder extends MessageEmptyHolder {
    private static final String TAG = "MessageNotificationHold";
    private ViewGroup mItemLayout;
    private TextView mTvContent;

    public MessageNoticeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_notice;
    }

    @Override
    public void initVariableViews() {
        mItemLayout = itemView.findViewById(R.id.msg_notif_item_layout);
        mTvContent = itemView.findViewById(R.id.msg_notif_tv_content);
    }

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        super.layoutViews(msg, position);
        // The row itself never reacts to taps; only the span in group notices does.
        mItemLayout.setClickable(false);
        CustomMessageBean bean = msg.getCustomMessage();
        if (bean != null) {
            if (msg.isGroup()) {
                bindGroupMessage(msg, bean, position);
            } else {
                bindMessage(msg, bean);
            }
        }
        // This runs on every bind, whichever path ran, so the notice spans the full screen width.
        ViewGroup.LayoutParams itemLp = mItemLayout.getLayoutParams();
        itemLp.width = ContextExtKt.getScreenWidth(itemView.getContext());
    }


    private void bindGroupMessage(final MessageInfo msg, final CustomMessageBean bean, int position) {
        String userTXCode = AccountManager.instance().getTXCode();

        String content = bean.getContent();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String suffix = "红包";
        if (content != null) {
            ssb.append(content);
            // Only the last occurrence of the suffix through the end of the text is clickable. For
            // example, a 10-character content that ends in the 2-character suffix gets a span over
            // indices 8 to 10.
            if (content.endsWith(suffix)) {
                ssb.setSpan(
                        new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                onItemClickListener.onMessageOnClick(widget, position, msg);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setUnderlineText(false);
                                int color = itemView.getResources().getColor(R.color.red_pack_primary);
                                ds.setColor(color);
                            }
                        },
                        content.lastIndexOf(suffix),
                        content.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Without LinkMovementMethod, the TextView would not route touches to the
                // ClickableSpan.
                mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        ViewGroup.LayoutParams rootLp = itemView.getLayoutParams();
        // The height is reset to WRAP_CONTENT before deciding, because a reused holder may still
        // carry the zero height left by a hidden notice.
        rootLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Type "4" is shown to everyone, type "2" only when the bean's TXCode matches the current
        // account's, and every other type is collapsed.
        if ("4".equals(bean.getMsgType())) {
            mItemLayout.setVisibility(View.VISIBLE);
            mTvContent.setText(ssb);
        } else if ("2".equals(bean.getMsgType()) && TextUtils.equals(bean.getTXCode(), userTXCode)) {
            mItemLayout.setVisibility(View.VISIBLE);
            mTvContent.setText(ssb);
        } else {
            mItemLayout.setVisibility(View.GONE);
            rootLp.height = 0;
        }
    }


    private void bindMessage(final MessageInfo msg, final CustomMessageBean bean) {
        ViewGroup.LayoutParams rootLp = itemView.getLayoutParams();
        rootLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        String userTXCode = AccountManager.instance().getTXCode();
        // Only type "7" with non-empty content can be shown; anything else is collapsed and its
        // text cleared.
        if (!"7".equals(bean.getMsgType()) || TextUtils.isEmpty(bean.getContent())) {
            rootLp.height = 0;
            mItemLayout.setVisibility(View.GONE);
            mTvContent.setText("");
        }
        else {
            Log.i("MessageNotificationHold", bean.getTXCode() + "===code===" + userTXCode);
            if (TextUtils.equals(bean.getTXCode(), userTXCode)) {
                mItemLayout.setVisibility(View.VISIBLE);
                mTvContent.setText(bean.getContent());
            } else {
                // When the codes differ, the notice is hidden on the sender's own message and
                // shown otherwise.
                rootLp.height = msg.isSelf() ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
                mItemLayout.setVisibility(msg.isSelf() ? View.GONE : View.VISIBLE);
                mTvContent.setText(bean.getContent());
            }

        }

    }

}
