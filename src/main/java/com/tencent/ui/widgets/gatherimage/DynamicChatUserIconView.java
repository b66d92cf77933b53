/*
 * Adds an icon radius to the MessageInfo layout filler: it is -1 until set, and the setter stores
 * the argument after passing it through ContextsKt.dpI rather than the raw value.
 */
package com.tencent.ui.widgets.gatherimage;

import com.dalnoza.kommon.tools.ContextsKt;
import com.tencent.tim.modules.message.MessageInfo;

/**
 * 抽象的动态 群/好友 View信息创建类
 */
public abstract class DynamicChatUserIconView extends DynamicLayoutView<MessageInfo> {
    private int iconRadius = -1;

    public int getIconRadius() {
        return iconRadius;
    }

    public void setIconRadius(int iconRadius) {
        this.iconRadius = ContextsKt.dpI(iconRadius);
    }
}
