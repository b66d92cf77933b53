/*
 * Gson model of one group member. It adds small mutators that keep the local role and status codes
 * within their known values, and it maps the local role to the IM SDK's member-role numbers.
 * getPrimaryKey gives IDiffItem a key that falls back from the table id to txCode. Role is the one
 * value with logic: the owner role is protected from addOrRevokeAdmin.
 */
package com.tencent.tim.bean;

import com.dalnoza.kommon.extensions.collections.IDiffItem;
import com.google.gson.annotations.SerializedName;

/**
 * 群成员信息 QueryList(List类型)
 */
public class LocalMemberInfo implements IDiffItem {

    /**
     * createdate : 创建时间
     * hongbaostate : 是否领取群聊红包（接收红包方式状态） 1-接收 2-不接收（默认1）
     * id : 群成员表id
     * jinyan : 是否被禁言（群主和管理无法被禁言） 1-被禁言 2-正常（默认2）
     * miandarao : 是否开启免打搅 1-开启 2-不开启（默认不开启）
     * quncode : 群唯一标识
     * qunid : 群表id
     * qunming : 该群聊的名称 (默认为用户且是群主 第一次进群设置的昵称 其他可进群方可进群设置)
     * qunmingpian : 群聊名称--用户在该群的名片(群昵称)
     * qunpic : 该群聊的图像
     * shenfen : 用户群聊身份 (群主 1  管理 2 成员 3)
     * tengxuncode : 用户的腾讯云communicate
     * touxiang : 该群成员用户的头像
     * usercode : 纯数字 Tunnel+用户id
     * userid : 群成员的用户id
     * userphone : 群成员的用户电话号码
     */

    public static final int GROUP_ROLE_TYPE_OWNER = 1;
    public static final int GROUP_ROLE_TYPE_ADMIN = 2;
    public static final int GROUP_ROLE_TYPE_MEMBER = 3;

    @SerializedName("createdate")
    public String joinDate;
    /**
     * Written by resetReceiveState as 1 or 2.
     */
    @SerializedName("hongbaostate")
    public int receiveState;
    @SerializedName("id")
    public String id;
    /**
     * Kept as a String; resetMuteState writes "1" or "2", so compare it as text.
     */
    @SerializedName("jinyan")
    public String muteState;
    @SerializedName("miandarao")
    public String undisturbed;
    @SerializedName("quncode")
    public String groupCode;
    @SerializedName("qunid")
    public String groupId;
    @SerializedName("qunming")
    public String groupName;
    @SerializedName("qunmingpian")
    public String nameCard;
    @SerializedName("qunpic")
    public String groupAvatar;
    @SerializedName("shenfen")
    public int role;   //1 群主 2 群管理 3 群成员
    @SerializedName("tengxuncode")
    public String txCode;
    @SerializedName("touxiang")
    public String avatar;
    @SerializedName("usercode")
    public String userCode;
    @SerializedName("userid")
    public String userId;
    @SerializedName("userphone")
    public String userPhone;
    @SerializedName("txquncode")
    public String groupTXCode;

    @Override
    public String toString() {
        // Labels the output with the JSON key names under the prefix "QueryList"; groupTXCode is
        // not included.
        return "QueryList{" + "createdate='" + joinDate + '\''
                + ", hongbaostate=" + receiveState + ", id='" + id + '\'' + ", jinyan='" + muteState
                + '\'' + ", miandarao='" + undisturbed + '\'' + ", quncode='" + groupCode + '\''
                + ", qunid='" + groupId + '\'' + ", qunming='" + groupName + '\''
                + ", qunmingpian='" + nameCard + '\'' + ", qunpic='" + groupAvatar + '\''
                + ", shenfen=" + role + ", tengxuncode='" + txCode + '\'' + ", touxiang='" + avatar
                + '\'' + ", usercode='" + userCode + '\'' + ", userid='" + userId + '\''
                + ", userphone='" + userPhone + '\'' + '}';
    }

    /**
     * Only null triggers the fallback; an empty id "" is returned as is. If both id and txCode are
     * null, the key is null.
     */
    @Override
    public String getPrimaryKey() {
        // ID为空时使用txCode
        return id == null ? txCode : id;
    }

    public boolean isOwner() {
        return role == GROUP_ROLE_TYPE_OWNER;
    }

    public boolean isAdmin() {
        return role == GROUP_ROLE_TYPE_ADMIN;
    }

    /**
     * Owner role is never changed. Any other value, even one outside 1 to 3, becomes 2 when isSet
     * is true and 3 when false; for example, role 3 with true becomes 2.
     */
    public void addOrRevokeAdmin(boolean isSet) {
        if (role == GROUP_ROLE_TYPE_OWNER) return;
        role = isSet ? GROUP_ROLE_TYPE_ADMIN : GROUP_ROLE_TYPE_MEMBER;
    }

    /**
     * true gives 1 and false gives 2, matching the int form of receiveState.
     */
    public void resetReceiveState(boolean isReceive) {
        receiveState = isReceive ? 1 : 2;
    }

    /**
     * Stored as text; true gives "1" and false gives "2".
     */
    public void resetMuteState(boolean isBanned) {
        muteState = isBanned ? "1" : "2";
    }
    /**
     * For example, role 2 returns 300 and role 3 returns 200. A missing "shenfen" leaves role at
     * 0, which falls to the default and returns 0.
     */
    public int getMemberRole() {

        // 本地身份转换为IM群成员角色值
        switch (role) {
            case 1:
                return 400;
            case 2:
                return 300;
            case 3:
                return 200;
            default:
                return 0;
        }

    }
}
