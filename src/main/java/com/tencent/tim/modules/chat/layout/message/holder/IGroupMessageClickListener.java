/*
 * A callback that gets a live message with its group ID and returns whether it handled it.
 */
package com.tencent.tim.modules.chat.layout.message.holder;

import com.tencent.tim.modules.message.LiveMessageInfo;

public interface IGroupMessageClickListener {
    // 拦截处理收到的直播消息
    boolean handleLiveMessage(LiveMessageInfo liveMessage,String groupId);
}
