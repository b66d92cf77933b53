/*
 * Request body for sending a packet, with Gson keys for receiver, amount, title, payment type,
 * group, count and pay password. The static factories pick one of three shapes and fill only the
 * fields that shape uses. payment, payPass and allopatryCode are left for the caller to assign
 * afterwards.
 */
package com.tencent.tim.component.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * 请求参数
 */

public class SendPackParams {
    @SerializedName("jieshouid")
    public String receiverId;
    @SerializedName("money")
    public String amount;
    @SerializedName("name")
    public String title;
    @SerializedName("paytype")
    public int payment;
    @SerializedName("qunid")
    public String groupId;
    @SerializedName("shuliang")
    public int count;
    @SerializedName("zhifumima")
    public String payPass;

    public String allopatryCode;

    private final boolean mIsGroup;
    private final boolean mExclusive;

    public boolean isGroup() {
        return mIsGroup;
    }

    public boolean isExclusive() {
        return mExclusive;
    }

    /**
     * Both flags are final, fixed here and read back through isGroup() and isExclusive().
     */
    public SendPackParams(boolean isGroup, boolean exclusive) {
        mIsGroup = isGroup;
        mExclusive = exclusive;
    }

    private SendPackParams set(String receiverId, String amount, String title, String groupId, int count) {
        this.receiverId = receiverId;
        this.amount = amount;
        this.title = title;
        this.groupId = groupId;
        this.count = count;
        return this;
    }

    public static SendPackParams exclusive(String receiverId, String amount, String title) {
        // One-to-one exclusive: not a group packet, groupId null and count 0.
        return new SendPackParams(false, true).set(receiverId, amount, title, null, 0);
    }

    /**
     * Exclusive inside a group: both flags true, count 0.
     */
    public static SendPackParams exclusive(String receiverId, String amount, String title, String groupId) {
        return new SendPackParams(true, true).set(receiverId, amount, title, groupId, 0);
    }

    /**
     * Group random split: receiverId null, count taken from the caller.
     */
    public static SendPackParams random(String amount, String title, String groupId, int count) {
        return new SendPackParams(true, false).set(null, amount, title, groupId, count);
    }
}
