/*
 * Parses the custom-message JSON payload through Gson into private fields, exposed only through
 * getters. The message type is kept as a String and checked against the TYPE_ string constants.
 * needSkip combines that type with the sender code and the IM SDK's current login user to decide
 * whether a message is ignored. Type checks must use equals on strings, not numeric comparison,
 * because the type field is text.
 */
package com.tencent.tim.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.Serializable;

public class CustomMessageBean implements Serializable {

    /**
     * {"touxiang":"head/app_1556698297293.jpg", // 消息发送者的头像
     * "nicheng":"xxx",                      // 消息发送者的昵称
     * "jishouid":122,                       // 群聊回执接收者id（私聊消息则不选）
     * "jishounihceng":"xxx",                // 群聊回执接收者昵称
     * "datetime":1559365380647,             // 群聊回执接收时间
     * "name":"xxx",                         // 消息发送者的用户名
     * "hongbaoid":36,                       // 红包数据ID
     * "xiaoxileixing":"2",                  // 消息类型
     * "tengxuncode":"hd11j9NQ",             // 发送者的腾讯云Code
     * "msg":"恭喜你领取了一个红包",             // 提示文本
     * "content":"恭喜xxx发了一个红包，金额0",   // 使用内置红包功能发消息
     * "money":0,                            // 金额
     * "zhuanzhangid":0}                     // 转账数据（红包数据）ID
     */

    /* 消息类型
     * 0: 发红包(合并到1)
     * 1: 红包信息
     * 2: 已领取未退还
     * 3: 已退款(合并到2)
     * 4: 清理红包通知
     * 5: 群聊发红包
     * 6: 转账
     * 7: 已领取已退还
     * 8: 专属红包
     * 9: 戳一下
     * 10: 好友资料卡片消息（点对点）
     * 11: 戳一下（群聊）
     * 12: 好友资料卡片消息（群聊）
     * 13: 图文表情消息
     */
    public static final String TYPE_PACK_SENT = "1";            // 发红包
    /**
     * Every type constant is a String, so compare them against getMsgType() with equals. A numeric
     * type such as 2 in the JSON is still read by Gson into the String "2".
     */
    public static final String TYPE_PACK_RECEIVED = "2";        // 领取红包
    public static final String TYPE_GROUP_NOTIFICATION = "4";   // 群通知
    public static final String TYPE_TRANSFER_CASH = "6";        // 转账
    public static final String TYPE_PACK_CLAIMED = "7";         // 已领取红包退款
    public static final String TYPE_EXCLUSIVE_PACK = "8";       // 专属红包
    public static final String TYPE_SHOCKED = "9";              // 戳一下
    public static final String TYPE_SEND_CARD = "10";           // 分享名片
    public static final String TYPE_SHOCKED_GROUP = "11";       // 群戳一下
    public static final String TYPE_SEND_CARD_GROUP = "12";     // 分享群名片
    public static final String TYPE_IMAGE_FACE = "13";     // 图文表情聊天消息

    @SerializedName("touxiang")
    private String mAvatarUrl;
    @SerializedName("nicheng")
    private String mNickname;
    /**
     * An int, so a private-chat payload without "jishouid" leaves it at 0, not null.
     */
    @SerializedName("jishouid")
    private int mReceiverId;
    @SerializedName("jishoutxcode")
    private String mReceiverTxCode;
    @SerializedName("jishounihceng")
    private String mReceiverName;
    /**
     * A long, because a value such as 1559365380647 does not fit in an int.
     */
    @SerializedName("datetime")
    private long mDateTime;
    @SerializedName("name")
    private String mName;
    @SerializedName("hongbaoid")
    private int mId;
    @SerializedName("xiaoxileixing")
    private String mMsgType;
    @SerializedName("tengxuncode")
    private String mTXCode;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("content")
    private String mContent;
    /**
     * A float; amounts are read as binary floating point, so a value like 0.1 is not stored
     * exactly.
     */
    @SerializedName("money")
    private float mMoney;
    @SerializedName("zhuanzhangid")
    private int mTransferId;
    // 转账支付方式
    @SerializedName("paytype")
    private int mPayment;

    /**
     * The three card fields are read only from their own keys and are not included in toString.
     */
    @SerializedName("beituijiantengxuncode")
    private String mCardTxCode;
    @SerializedName("beituijiantouxiang")
    private String mCardAvatar;
    @SerializedName("beituijiannicheng")
    private String mCardNickname;

    /**
     * Leaves out mReceiverTxCode, mPayment and the card fields. It wraps the float mMoney in
     * quotes like a string.
     */
    @Override
    public String toString() {
        return "CustomMessageBean{" +
            "mAvatarUrl='" + mAvatarUrl + '\'' +
            ", mNickname='" + mNickname + '\'' +
            ", mReceiverId=" + mReceiverId +
            ", mReceiverName='" + mReceiverName + '\'' +
            ", mDateTime=" + mDateTime +
            ", mName='" + mName + '\'' +
            ", mId=" + mId +
            ", mMsgType='" + mMsgType + '\'' +
            ", mTXCode='" + mTXCode + '\'' +
            ", mMsg='" + mMsg + '\'' +
            ", mContent='" + mContent + '\'' +
            ", mMoney='" + mMoney + '\'' +
            ", mTransferId=" + mTransferId +
            '}';
    }

    /**
     * 消息是否需要忽略
     *
     * @return 是否忽略
     */
    public boolean needSkip() {
        // Reads the logged-in user ID from the IM SDK singleton each time, so the result follows
        // whoever is logged in when the method is called.
        String currentLoginUser = V2TIMManager.getInstance().getLoginUser();
        // True only for types "2" and "7" sent under another user's code. For example, type "7"
        // with mTXCode "A" while "B" is logged in is skipped, but the same message for "A" is
        // kept. Other types are never skipped. TextUtils.equals treats two nulls as equal, so a
        // null mTXCode with no logged-in user is not skipped.
        return (TYPE_PACK_RECEIVED.equals(mMsgType) || TYPE_PACK_CLAIMED.equals(mMsgType)) &&
            !TextUtils.equals(mTXCode, currentLoginUser);
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public String getNickname() {
        return mNickname;
    }

    public int getReceiverId() {
        return mReceiverId;
    }

    public String getReceiverTxCode() {
        return mReceiverTxCode;
    }

    public String getReceiverName() {
        return mReceiverName;
    }

    public long getDateTime() {
        return mDateTime;
    }

    public String getName() {
        return mName;
    }

    public int getId() {
        return mId;
    }

    public String getMsgType() {
        return mMsgType;
    }

    public String getTXCode() {
        return mTXCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public String getContent() {
        return mContent;
    }

    public float getMoney() {
        return mMoney;
    }

    public int getTransferId() {
        return mTransferId;
    }

    /**
     * The int from "paytype"; 0 when the key is absent.
     */
    public int getPayment() {
        return mPayment;
    }

    public String getCardTxCode() {
        return mCardTxCode;
    }

    public String getCardAvatar() {
        return mCardAvatar;
    }

    public String getCardNickname() {
        return mCardNickname;
    }
}
