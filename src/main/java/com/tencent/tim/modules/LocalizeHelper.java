/*
 * Turns Tencent IM SDK profile, friend, group and member objects, and the app's server beans, into
 * ContactItemBean, and fills a GroupInfo from a group-info result. SDK objects carry the app's own
 * ids in a custom-info map of byte arrays. extractLocalInfo decodes one key's bytes to a string,
 * and printCustomInfo logs the whole map in develop mode. Group conversion falls back to a
 * comma-separated introduction when there is no custom info. Group management flags are read from
 * a JSON object stored under one custom key.
 */
package com.tencent.tim.modules;

import android.text.TextUtils;
import android.util.Log;

import com.dalnoza.kommon.util.KLog;
import com.dalnoza.rxhttp.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.tim.bean.ApplyData;
import com.tencent.tim.bean.GroupInviteMemberData;
import com.tencent.tim.bean.LocalGroupInfo;
import com.tencent.tim.bean.LocalMemberInfo;
import com.tencent.tim.bean.LocalUserInfo;
import com.tencent.tim.develop.DebugTools;
import com.tencent.tim.modules.contact.ContactItemBean;
import com.tencent.tim.modules.conversation.ConversationManagerKit;
import com.tencent.tim.modules.group.info.GroupInfo;

import java.util.HashMap;
import java.util.Map;

public class LocalizeHelper {
    private static final String TAG = "ContactConvertHelper";

    /**
     * 项目内userId，非腾讯云IMId
     */
    private static final String CUSTOM_KEY_USERID = "userid";
    /**
     * Keys looked up in SDK user custom-info maps. Lookup is an exact, case-sensitive match.
     */
    private static final String CUSTOM_KEY_USERCODE = "usercode";
    private static final String CUSTOM_KEY_PHONE = "phone";
    private static final String CUSTOM_KEY_QRCODE = "erweima";


    /**
     * Keys looked up in group custom-info maps.
     */
    private static final String CUSTOM_KEY_GROUP_ID = "qunid";
    private static final String CUSTOM_KEY_GROUP_CODE = "quncode";
    private static final String CUSTOM_KEY_GROUP_QRCODE = "qunerweima";

    /**
     * 群管理状态
     */
    private static final String CUSTOM_KEY_MANAGEMENT = "guanlistate";
    /**
     * These are keys inside the JSON object stored under CUSTOM_KEY_MANAGEMENT, not keys of the
     * custom-info map itself.
     */
    private static final String CUSTOM_KEY_ALL_MUTE = "jinyan";
    private static final String CUSTOM_KEY_NEED_CONFIRM = "yaoqingstate";
    private static final String CUSTOM_KEY_BLOCK_ACCOUNT = "tianjiahaoyou";
    private static final String CUSTOM_KEY_PACKET_WHITELIST = "jinqiang";

    private static final String CUSTOM_KEY_ALLOW_GROUP_AVATAR = "allowuserquntouxiang";
    private static final String CUSTOM_KEY_ALLOW_GROUP_NAME = "allowuserqunming";
    private static final String CUSTOM_KEY_ALLOW_GROUP_SUMMARY = "allowuserqunjianjie";
    private static final String CUSTOM_KEY_ALLOW_GROUP_NOTICE = "allowuserqungonggao";

    /**
     * 转换T云用户ID
     *
     * @param userInfo userInfo
     * @return userId
     */
    public static String extractLocalId(V2TIMUserFullInfo userInfo) {
        // Returns null when the map is null or empty and when the key is absent, so callers cannot
        // tell these cases apart.
        final HashMap<String, byte[]> customInfo = userInfo.getCustomInfo();
        if (customInfo != null && !customInfo.isEmpty()) {
            return extractLocalInfo(customInfo, CUSTOM_KEY_USERID);
        }
        return null;
    }

    /**
     * 转换T云用户信息
     *
     * @param userInfo V2TIMUserFullInfo
     * @return ContactItemBean
     */
    public static ContactItemBean convertTIMUser(V2TIMUserFullInfo userInfo) {
        // Base fields are copied straight from the profile. The local id and code are set only
        // when the custom map has entries; otherwise they keep the bean's defaults.
        final ContactItemBean bean = new ContactItemBean(userInfo.getUserID())
                .setNickname(userInfo.getNickName())
                .setAvatarurl(userInfo.getFaceUrl())
                .setSignature(userInfo.getSelfSignature());
        final HashMap<String, byte[]> customInfo = userInfo.getCustomInfo();
        if (customInfo != null && !customInfo.isEmpty()) {
            printCustomInfo(customInfo);
            bean.setLocalId(extractLocalInfo(customInfo, CUSTOM_KEY_USERID));
            bean.setLocalCode(extractLocalInfo(customInfo, CUSTOM_KEY_USERCODE));
        }
        return bean;
    }

    /**
     * 转换映射本地用户
     *
     * @param userFullInfo LocalUserInfo
     * @return ContactItemBean
     */
    public static ContactItemBean convertFriendInfo(LocalUserInfo userFullInfo) {
        // txCode becomes the bean id, the same slot that convertTIMUser fills from getUserID.
        return new ContactItemBean(userFullInfo.txCode)
                .setNickname(userFullInfo.nickname)
                .setAvatarurl(userFullInfo.avatarUrl)
                .setSignature(userFullInfo.signature)
                .setLocalId(userFullInfo.id)
                .setLocalCode(userFullInfo.userCode)
                .setRemark(userFullInfo.remark)
                .setFriend(userFullInfo.isFriend);
    }

    /**
     * 转换映射好友
     *
     * @param friendInfo V2TIMFriendInfo
     * @return ContactItemBean
     */
    public static ContactItemBean convertTIMFriend(V2TIMFriendInfo friendInfo) {
        // A bean built from a friend entry is marked as a friend straight away, and its remark
        // comes from the friendship data.
        final ContactItemBean bean = new ContactItemBean(friendInfo.getUserID())
                .setRemark(friendInfo.getFriendRemark())
                .setFriend(true);
        final boolean mute = ConversationManagerKit.getInstance().isMuted(bean.getId(), false);
        // Worked example: a muted conversation gives recvOpt 2, and an unmuted one gives 0.
        final int recvOpt = mute ? 2 : 0;
        bean.setRecvOpt(recvOpt);
        final V2TIMUserFullInfo userInfo = friendInfo.getUserProfile();
        // Without a profile, the bean carries only the id, remark, friend flag and recvOpt.
        if (userInfo == null) {
            return bean;
        }
        bean.setNickname(userInfo.getNickName())
                .setAvatarurl(userInfo.getFaceUrl())
                .setSignature(userInfo.getSelfSignature());
        final HashMap<String, byte[]> customInfo = userInfo.getCustomInfo();
        if (customInfo != null && !customInfo.isEmpty()) {
            printCustomInfo(customInfo);
            bean.setLocalId(extractLocalInfo(customInfo, CUSTOM_KEY_USERID));
            bean.setLocalCode(extractLocalInfo(customInfo, CUSTOM_KEY_USERCODE));
            // Localized is set only when custom info is present, so a friend whose profile has no
            // custom data stays unlocalized.
            bean.setLocalized(true);
        }
        return bean;
    }

    /**
     * Returns null when the key is absent or its value is null. new String(byte[]) decodes with
     * the platform default charset, so the bytes of "123" under "userid" give "123".
     */
    private static String extractLocalInfo(Map<String, byte[]> customInfo, String key) {
        if (customInfo.containsKey(key)) {
            final byte[] bytes = customInfo.get(key);
            if (bytes != null) {
                try {
                    return new String(bytes);
                } catch (Exception e) {
                    Log.w(TAG, "extractCustomInfo: ", e);
                }
            }
        }
        return null;
    }

    public static ContactItemBean convertApplyData(ApplyData applyData) {
        // No id is passed to the constructor. The applicant's local id and code, the group's tx
        // code and the group flag come from the application data.
        return new ContactItemBean()
                .setNickname(applyData.getUserName())
                .setAvatarurl(applyData.getUserAvatar())
                .setLocalId(applyData.getUserId())
                .setLocalCode(applyData.getUserCode())
                .setGroupTXCode(applyData.getGroupTxCode())
                .setGroup(applyData.isGroup());
    }

    /**
     * 映射转换服务器群组信息
     *
     * @param localGroup LocalGroupInfo
     * @return ContactItemBean
     */
    public static ContactItemBean convertGroupInfo(LocalGroupInfo localGroup) {
        // The tx group code becomes the id, and the notice fills the signature slot.
        return new ContactItemBean(localGroup.txGroupCode)
                .setNickname(localGroup.groupName)
                .setAvatarurl(localGroup.groupPic)
                .setSignature(localGroup.notice)
                .setLocalId(localGroup.localId)
                .setLocalCode(localGroup.groupCode)
                .setGroup(true);
    }

    /**
     * 转换本地来源成员信息
     *
     * @param localMember LocalMemberInfo
     * @return ContactItemBean
     */
    public static ContactItemBean convertLocalMemberInfo(LocalMemberInfo localMember) {
        // The name card fills both the nickname and the name card. The bean is always marked as
        // not a group.
        return new ContactItemBean(localMember.txCode)
                .setAvatarurl(localMember.avatar)
                .setNickname(localMember.nameCard)
                .setNameCard(localMember.nameCard)
                .setGroupTXCode(localMember.groupTXCode)
                .setMemberType(localMember.getMemberRole())
                .setLocalId(localMember.userId)
                .setLocalCode(localMember.userCode)
                .setGroup(false);
    }

    public static ContactItemBean convertTIMGroupMemberInfo(V2TIMGroupMemberInfo memberInfo) {
        final ContactItemBean bean = new ContactItemBean(memberInfo.getUserID())
                .setAvatarurl(memberInfo.getFaceUrl())
                .setNickname(memberInfo.getNickName())
                .setRemark(memberInfo.getFriendRemark())
                .setNameCard(memberInfo.getNameCard())
                .setGroup(false);

        // Join time, role and local ids are only available on the full-info subtype. A plain
        // member info gives only the base fields.
        if (memberInfo instanceof V2TIMGroupMemberFullInfo) {
            final V2TIMGroupMemberFullInfo fullInfo = (V2TIMGroupMemberFullInfo) memberInfo;
            bean.setJoinTime(fullInfo.getJoinTime())
                    .setMemberType(fullInfo.getRole());
            final Map<String, byte[]> customInfo = fullInfo.getCustomInfo();
            if (customInfo != null && !customInfo.isEmpty()) {
                printCustomInfo(customInfo);
                bean.setLocalId(extractLocalInfo(customInfo, CUSTOM_KEY_USERID));
                bean.setLocalCode(extractLocalInfo(customInfo, CUSTOM_KEY_USERCODE));
            }
        }
        return bean;
    }

    /**
     * 转化映射群成员邀请数据
     *
     * @param inviteMemberData GroupInviteMemberData
     * @return ContactItemBean
     */
    public static ContactItemBean convertInviteMemberData(GroupInviteMemberData inviteMemberData) {
        // userId goes through String.valueOf because setLocalId takes a string.
        return new ContactItemBean(inviteMemberData.txCode)
                .setLocalId(String.valueOf(inviteMemberData.userId))
                .setLocalCode(inviteMemberData.userCode)
                .setAvatarurl(inviteMemberData.faceUrl)
                .setNickname(inviteMemberData.nickname);
    }

    /**
     * 转换T云群组信息
     *
     * @param v2TIMInfo V2TIMGroupInfo
     * @return ContactItemBean
     */
    public static ContactItemBean convertTIMGroupInfo(V2TIMGroupInfo v2TIMInfo) {
        // The group name fills both the nickname and the remark.
        final ContactItemBean bean = new ContactItemBean()
                .setId(v2TIMInfo.getGroupID())
                .setNickname(v2TIMInfo.getGroupName())
                .setRemark(v2TIMInfo.getGroupName())
                .setAvatarurl(v2TIMInfo.getFaceUrl())
                .setSignature(v2TIMInfo.getNotification())
                .setGroup(true);
        final Map<String, byte[]> customInfo = v2TIMInfo.getCustomInfo();
        if (customInfo != null && !customInfo.isEmpty()) {
            printCustomInfo(customInfo);
            bean.setLocalId(extractLocalInfo(customInfo, CUSTOM_KEY_GROUP_ID));
            bean.setLocalCode(extractLocalInfo(customInfo, CUSTOM_KEY_GROUP_CODE));
        } else if (!TextUtils.isEmpty(v2TIMInfo.getIntroduction())) {
            // check introduction
            final String[] strs = v2TIMInfo.getIntroduction().split(",");
            // An introduction with no comma splits into one part, so the bean is returned without
            // local ids.
            if (strs.length <= 1) {
                return bean;
            }
            try {
                bean.setLocalId(strs[0]);
                bean.setLocalCode(strs[1]);
            } catch (NumberFormatException e) {
                Log.w(TAG, "extractCustomInfo: ", e);
            }
        }
        return bean;
    }

    public static void convertTIMGroupInfo(GroupInfo groupInfo, V2TIMGroupInfoResult resultGroupInfo) {
        V2TIMGroupInfo timGroupInfo = resultGroupInfo.getGroupInfo();
        // Copies only when the result code is 0 and group info is present. Otherwise the GroupInfo
        // is left unchanged.
        if (resultGroupInfo.getResultCode() == 0 && timGroupInfo != null) {
            groupInfo.setChatName(timGroupInfo.getGroupName());
            groupInfo.setGroupName(timGroupInfo.getGroupName());
            groupInfo.setIntroduction(timGroupInfo.getIntroduction());
            groupInfo.setNotice(timGroupInfo.getNotification());
            groupInfo.setMemberCount(timGroupInfo.getMemberCount());
            groupInfo.setGroupType(timGroupInfo.getGroupType());
            groupInfo.setOwner(timGroupInfo.getOwner());
            groupInfo.setJoinType(timGroupInfo.getGroupAddOpt());
            groupInfo.setRole(timGroupInfo.getRole());
            groupInfo.setFaceUrl(timGroupInfo.getFaceUrl());
            groupInfo.setRecvOpt(timGroupInfo.getRecvOpt());
            // Custom info is applied after the plain fields.
            extractGroupCustomInfo(groupInfo, timGroupInfo);
        }
    }

    private static void printCustomInfo(Map<String, byte[]> customInfo) {
        // Runs only in develop mode. Entries are written as key=value pairs inside braces, each
        // followed by ", ", with null keys or values printed as "null". For example, {userid=12,
        // usercode=ab, }.
        if (!customInfo.isEmpty() && DebugTools.isDevelopMode()) {
            final StringBuilder sb = new StringBuilder("{");
            for (Map.Entry<String, byte[]> entry : customInfo.entrySet()) {
                if (entry.getKey() != null) {
                    sb.append(entry.getKey()).append("=");
                } else {
                    sb.append("null=");
                }
                if (entry.getValue() != null) {
                    sb.append(new String(entry.getValue())).append(", ");
                } else {
                    sb.append("null").append(", ");
                }
            }
            sb.append("}");
            KLog.d(sb.toString());
        }
    }

    /**
     * Unlike the bean converters, this also runs on an empty map. In that case the group id, code
     * and QR code are each set to null.
     */
    private static void extractGroupCustomInfo(GroupInfo groupInfo, V2TIMGroupInfo v2TIMInfo) {
        final Map<String, byte[]> customInfo = v2TIMInfo.getCustomInfo();
        if (customInfo != null) {
            printCustomInfo(customInfo);
            groupInfo.setGroupId(extractLocalInfo(customInfo, CUSTOM_KEY_GROUP_ID));
            groupInfo.setGroupCode(extractLocalInfo(customInfo, CUSTOM_KEY_GROUP_CODE));
            groupInfo.setQRCode(extractLocalInfo(customInfo, CUSTOM_KEY_GROUP_QRCODE));
            try {
                // The management value is a JSON object mapping strings to strings. If reading it
                // throws, the exception is logged and the flags are skipped, but the id, code and
                // QR code set above stay in place.
                final String json = extractLocalInfo(customInfo, CUSTOM_KEY_MANAGEMENT);
                final Map<String, String> map = GsonUtil.jsonToMap(json, new TypeToken<Map<String, String>>() {
                }.getType());
                if (map != null) {
                    // Each flag gets the raw string value, or null when its key is missing from
                    // the JSON.
                    groupInfo.setAllMuteState(map.get(CUSTOM_KEY_ALL_MUTE));
                    groupInfo.setInviteState(map.get(CUSTOM_KEY_NEED_CONFIRM));
                    groupInfo.setBlockingState(map.get(CUSTOM_KEY_BLOCK_ACCOUNT));
                    groupInfo.setDisallowPacket(map.get(CUSTOM_KEY_PACKET_WHITELIST));
                    groupInfo.setAllowAvatar(map.get(CUSTOM_KEY_ALLOW_GROUP_AVATAR));
                    groupInfo.setAllowName(map.get(CUSTOM_KEY_ALLOW_GROUP_NAME));
                    groupInfo.setAllowSummary(map.get(CUSTOM_KEY_ALLOW_GROUP_SUMMARY));
                    groupInfo.setAllowNotice(map.get(CUSTOM_KEY_ALLOW_GROUP_NOTICE));
                }
            } catch (Exception e) {
                KLog.w(e);
            }
        }
    }
}
