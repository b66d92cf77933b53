/*
 * Declares how a message row accepts a custom content view or item view, and exposes its content
 * layout.
 */
package com.tencent.tim.modules.chat.layout.message.holder;

import android.view.View;
import android.view.ViewGroup;

/**
 * 可以通过该接口提供的方法，添加自定义的消息主体
 */

public interface ICustomMessageViewGroup {

    /**
     * 用你的自定义View替换默认的消息体内容布局
     */
    void addMessageContentView(View view);

    void addMessageItemView(View view);
    ViewGroup getContentLayout();
}
