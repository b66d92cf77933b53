/*
 * Holds one row of the contact, group and member lists. Most setters return the bean, so rows are
 * built by chaining calls. getAliasOrName picks the name shown and indexed, and getNameOrCode
 * gives a name with a code fallback. The same two server fields, localId and localCode, answer
 * both the user and the group getters, so which meaning they carry depends on isGroup.
 */
package com.tencent.tim.modules.contact;

import android.text.TextUtils;

import com.tencent.tim.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * A row of the contact, group and member lists: a user (friend, stranger, group member) or a
 * group. The id is the IM id (tengxuncode or IM groupID); the local id and code are the server's
 * (userid/usercode, or qunid/quncode for a group). Travels as a Serializable extra.
 */
public class ContactItemBean extends BaseIndexPinyinBean<ContactItemBean> {
    /**
     * 消息接收选项: 0 接收, 2 不提醒
     */
    private static final int RECV_OPT_MUTED = 2;

    /**
     * IM id; the last fallback of getAliasOrName.
     */
    private String id;
    private String nickname;
    private String avatarurl;
    private String signature;
    private String remark;
    /**
     * Read by getGroupId; the same field serves users and groups.
     */
    private String localId;
    /**
     * Read by getLocalCode, getUserCode and getNameOrCode.
     */
    private String localCode;
    private String nameCard;
    private String groupTXCode;
    private int memberType;
    private long joinTime;
    /**
     * Compared with RECV_OPT_MUTED by isMuted; it defaults to 0.
     */
    private int recvOpt;
    private int index;
    private boolean isFriend;
    private boolean isGroup;
    private boolean isTop;
    private boolean isSelected;
    private boolean isLocalized;
    /**
     * Starts true; this class has no method that changes it.
     */
    private boolean isEnable = true;

    public ContactItemBean() {
    }

    /**
     * Sets only the id; every other field keeps its default, and isEnable stays true.
     */
    public ContactItemBean(String id) {
        this.id = id;
    }

    /**
     * 索引按显示名
     */
    @Override
    public String getTarget() {
        // Can be null when no remark, name card or nickname is set and the id is null too.
        return getAliasOrName();
    }

    public String getId() {
        return id;
    }

    public ContactItemBean setId(String id) {
        this.id = id;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public ContactItemBean setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    /**
     * 显示名: 备注 > 群名片 > 昵称 > id
     */
    public String getAliasOrName() {
        // Each check uses TextUtils.isEmpty, so an empty remark falls through just like a null
        // one. For example, remark "" with name card "Bo" gives "Bo".
        if (!TextUtils.isEmpty(remark)) return remark;
        if (!TextUtils.isEmpty(nameCard)) return nameCard;
        if (!TextUtils.isEmpty(nickname)) return nickname;
        return id;
    }

    /**
     * 名称，无名称时用账号(群号)
     */
    public String getNameOrCode() {
        // Uses only the nickname and the code, ignoring remark and name card; with an empty
        // nickname and a null code it returns null.
        return TextUtils.isEmpty(nickname) ? localCode : nickname;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public ContactItemBean setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
        return this;
    }

    public String getSignature() {
        return signature;
    }

    public ContactItemBean setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public ContactItemBean setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public ContactItemBean setLocalId(String localId) {
        this.localId = localId;
        return this;
    }

    public String getLocalCode() {
        return localCode;
    }

    public ContactItemBean setLocalCode(String localCode) {
        this.localCode = localCode;
        return this;
    }

    /**
     * 用户账号(usercode)
     */
    public String getUserCode() {
        // Same field as getLocalCode.
        return localCode;
    }

    /**
     * 群组的本地id(qunid)
     */
    public String getGroupId() {
        // Returns localId, which setLocalId sets for users as well.
        return localId;
    }

    public String getNameCard() {
        return nameCard;
    }

    public ContactItemBean setNameCard(String nameCard) {
        this.nameCard = nameCard;
        return this;
    }

    public String getGroupTXCode() {
        return groupTXCode;
    }

    public ContactItemBean setGroupTXCode(String groupTXCode) {
        this.groupTXCode = groupTXCode;
        return this;
    }

    /**
     * 群成员身份: 400 群主, 300 管理员, 200 成员
     */
    public int getMemberType() {
        return memberType;
    }

    public ContactItemBean setMemberType(int memberType) {
        this.memberType = memberType;
        return this;
    }

    public ContactItemBean setJoinTime(long joinTime) {
        this.joinTime = joinTime;
        return this;
    }

    /**
     * Returns void, so unlike most setters it cannot be chained.
     */
    public void setRecvOpt(int recvOpt) {
        this.recvOpt = recvOpt;
    }

    public boolean isMuted() {
        // Only the value 2 counts as muted; 0 and any other value read as not muted.
        return recvOpt == RECV_OPT_MUTED;
    }

    public int getIndex() {
        return index;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public ContactItemBean setFriend(boolean friend) {
        isFriend = friend;
        return this;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public ContactItemBean setGroup(boolean group) {
        isGroup = group;
        return this;
    }

    public ContactItemBean setTop(boolean top) {
        isTop = top;
        return this;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Returns void, so it cannot be chained.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isLocalized() {
        return isLocalized;
    }

    /**
     * Returns void, so it cannot be chained.
     */
    public void setLocalized(boolean localized) {
        isLocalized = localized;
    }

    public boolean isEnable() {
        return isEnable;
    }
}
