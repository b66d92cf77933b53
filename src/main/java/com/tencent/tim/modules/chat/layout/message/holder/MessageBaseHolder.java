/*
 * A base RecyclerView holder for chat message rows, plus a factory that maps an integer message
 * type to a concrete holder. Each holder reads the shared UI properties when it is built. It then
 * gets its adapter and click listener through setters before layoutViews draws a message at a
 * position. onRecycled is an empty hook that subclasses may override. The factory inflates a
 * layout for the type and gives the adapter to the holder it creates.
 */
package com.tencent.tim.modules.chat.layout.message.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tim.R;
import com.tencent.tim.modules.chat.layout.message.MessageLayout;
import com.tencent.tim.modules.chat.layout.message.MessageLayoutUI;
import com.tencent.tim.modules.chat.layout.message.MessageListAdapter;
import com.tencent.tim.modules.message.MessageInfo;

public abstract class MessageBaseHolder extends RecyclerView.ViewHolder {

    /**
     * Set through setOnItemClickListener; subclasses such as the card holder call it when a row is
     * tapped.
     */
    protected MessageLayout.OnItemClickListener onItemClickListener;
    public MessageLayoutUI.Properties properties; // UI属性

    public MessageListAdapter mAdapter; // 消息Adapter

    public MessageBaseHolder(View itemView) {
        super(itemView);
        properties = MessageLayoutUI.Properties.getInstance();
    }

    /**
     * Casts to MessageListAdapter, so passing any other adapter type throws ClassCastException.
     */
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        this.mAdapter = (MessageListAdapter) adapter;
    };

    public void setOnItemClickListener(MessageLayout.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 填充、绘制数据
     */
    public abstract void layoutViews(final MessageInfo msg, final int position);

    /**
     * 回收viewholder时，做一些操作
     */
    public void onRecycled() {

    }

    /**
     * 消息ViewHolder实例化工厂
     */
    public static class Factory {
        /**
         * 生成MessageBaseHolder实例
         *
         * 不同类型的消息对应不同的ViewHolder
         *
         * @param parent view 父view
         * @param type 消息类型
         */
        public static RecyclerView.ViewHolder getInstance(ViewGroup parent, RecyclerView.Adapter<?> adapter, int type) {

            // Stays null when no branch below matches the type, so for an unmatched type such as 1
            // the factory returns null.
            MessageBaseHolder holder = null;
            View view;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            // 分割线独占一行
            if (type == -99) {
                view = inflater.inflate(R.layout.message_adapter_content_header, parent, false);
                return new MessageHeaderHolder(view);
            }

            // 提示消息独占一行
            if (type >= 256) {
                view = inflater.inflate(R.layout.message_adapter_item_empty, parent, false);
                holder = new MessageTipsHolder(view); // 系统消息
            } else if (type == 130) {
                view = inflater.inflate(R.layout.message_adapter_item_empty, parent, false);
                holder = new MessageNoticeHolder(view); // 群公告消息
            }

            // This is inflated for every type after the header check. For tips types (256 and up)
            // and the notice type (130), the switch reaches default, so the holder built above is
            // returned and this view is not used.
            view = inflater.inflate(R.layout.message_adapter_item_content, parent, false);
            switch (type) {
                case 0:
                    holder = new MessageTextHolder(view); // 文本消息Holder
                    break;

                // These three type codes all share the image holder.
                case 32:
                case 64:
                case 112:
                    holder = new MessageImageHolder(view); // 图片消息Holder
                    break;

                case 48:
                    holder = new MessageAudioHolder(view); // 语音消息Holder
                    break;

                case 80:
                    holder = new MessageFileHolder(view); // 文件消息Holder
                    break;

                case 128:
                    holder = new MessageCustomHolder(view); // 自定义消息Holder
                    break;

                case 129:
                    holder = new MessagePacketHolder(view); // 红包消息Holder
                    break;
                case 131:
                    holder = new MessageTransferHolder(view); // 转账消息Holder
                    break;
                case 133:
                    holder = new MessageCardHolder(view); // 名片消息Holder
                    break;

                case 134:
                    holder = new MessageExclusivePacketHolder(view); // 专属红包消息Holder
                    break;
                case 144:
                    holder = new MessageForwardHolder(view); // 转发消息Holder
                    break;
                default:
                    break;
            }

            // Only a holder created here gets the adapter; the header holder returned earlier
            // skips this step.
            if (holder != null) {
                ((MessageEmptyHolder) holder).setAdapter(adapter);
            }

            return holder;
        }
    }

}
