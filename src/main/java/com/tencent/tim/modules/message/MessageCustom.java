/*
 * Plain mutable holder for a custom group message: a business ID, usually one of the constants
 * here, plus version, payload, operator and text.
 */
package com.tencent.tim.modules.message;

/**
 *  用于群组业务逻辑的自定义消息类型。
 */
public class MessageCustom {
    public static final String BUSINESS_ID_GROUP_CREATE = "group_create";
    public static final String BUSINESS_ID_AV_CALL = "av_call";
    //直播的自定义类型
    public static final String BUSINESS_ID_LIVE_GROUP = "group_live";

    //业务类型
    public String businessID;

    //协议版本
    public int version = 0;

    public String data;

    //操作者ID
    public String opUser;

    //操作消息
    public String content;
}
