/*
 * Integer codes that identify MessageEvent instances posted on the EventBus, grouped by hex range:
 * 1–4 for account and apply notices, 0x100 for chat, 0x200 for friends, 0x300 for groups, 0x400
 * for loading, editing and other UI signals, and 0x50 for payment.
 */
package com.tencent.tim.component.eventbus;

public class EventConstants {

    //账号信息
    public static final int CODE_ACCOUNT            = 1;
    public static final int CODE_UPDATE_USERINFO    = 2;
    //未阅读申请
    public static final int CODE_UNREAD_APPLY       = 3;
    public static final int CODE_UNREAD_APPLY_FRAG  = 4;
    //聊天信息
    public static final int CODE_CHAT               = 0x100;
    public static final int CODE_CLEAR_RECORD       = 0x101;
    //未读消息总数 (the messages tab's badge)
    public static final int CODE_UNREAD_MESSAGE     = 0x102;

    //好友信息
    public static final int CODE_FRIEND             = 0x200;

    //分组信息
    public static final int CODE_GROUP              = 0x300;
    public static final int CODE_GROUP_INFO         = 0x301;
    public static final int CODE_GROUP_ICON         = 0x302;
    public static final int CODE_MEMBER_INFO        = 0x303;

    //支付信息
    public static final int CODE_PAY_RESULT         = 0x50;
    /**
     * 编辑完成
     */
    public static final int CODE_EDIT_FINISHED      = 0x403;
    /**
     * All values in this class are distinct. A new code must not reuse one, because getWhat is the
     * only field a MessageEvent has to tell events apart.
     */
    public static final int CODE_OTHER              = 0x400;
    public static final int CODE_START_LOADING      = 0x401;
    public static final int CODE_STOP_LOADING       = 0x402;
    /**
     * 重载动态
     */
    public static final int CODE_RELOAD_DYNAMIC     = 0x404;

}
