package com.tencent.tim.modules.chat.layout.message.holder;

import com.tencent.tim.modules.message.MessageInfo;

/**
 * 可以通过该接口提供的方法，添加自定义的消息主体
 */

public interface IOnCustomMessageDrawListener {

    /**
     * 自定义消息绘制回调
     */
    void onDraw(ICustomMessageViewGroup viewGroup, MessageInfo messageInfo);
}
