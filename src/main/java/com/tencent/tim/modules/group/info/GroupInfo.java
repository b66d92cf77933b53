/*
 * Holds one group's state on top of ChatInfo: profile text, members, managers, the viewer's own
 * member entry and role, and a set of on/off switches. Switch values arrive as strings and are
 * kept in two ways. The mute, invite, blocking and packet states keep the raw string and are
 * tested against STATE_OPEN. The four edit flags are turned into booleans when they are set. copy
 * gives a new object but shares some references, and equals and hashCode cover only the fields
 * declared here, not those inherited from ChatInfo. GroupInfoActivity receives an instance as an
 * intent extra and reads it back with getSerializable.
 */
package com.tencent.tim.modules.group.info;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.tim.modules.chat.base.ChatInfo;
import com.tencent.tim.modules.contact.ContactItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GroupInfo extends ChatInfo {

    /**
     * Value of a string switch meaning on; only this exact string makes isAllMute, needConfirm,
     * isBlockingAccount and isDisallowPacket return true.
     */
    public static final String STATE_OPEN = "1";
    /**
     * Value meaning off; the setAllow* methods store true only when given exactly this string.
     */
    public static final String STATE_CLOSE = "2";

    private String mGroupType;
    private int mMemberCount;
    private String mGroupName;
    private String mIntroduction;
    private String mNotice;
    /**
     * Starts as an empty list rather than null, and equals calls mManagements.equals directly on
     * it; setManagements replaces the reference.
     */
    private List<String> mManagements = new ArrayList<>();
    /**
     * Null until setMemberInfos is called; copy and equals both accept null here.
     */
    private List<ContactItemBean> mMemberInfos;
    /**
     * When set, its member type takes precedence over mRole in getRole.
     */
    private ContactItemBean mSelfInfo;
    private int mJoinType;
    private String mOwner;
    /**
     * Fallback role for getRole when mSelfInfo is null; isNormal reads this field directly.
     */
    private int mRole;
    private String mFaceUrl;
    private String mGroupId;
    private String mGroupCode;
    private String mNameCard;
    private String mQRCode;
    private String mAllMuteState;  // 群全体禁言：1开启，2关闭
    private String mInviteState;  // 邀请群成员是否需要审核：1需要，2不需要
	private String mBlockingState;
	private String mDisallowPacket;

    /**
     * Becomes true only through setGroupId or by being copied; nothing in this class sets it back
     * to false.
     */
    private boolean mLocalized = false;
    /**
     * Starts at 1 and changes only through setNextPage or copy.
     */
    private int mNextPage = 1;

    // 消息屏蔽
    private long recvOpt = 0;

    // 屏蔽编辑
    private boolean mAllowAvatar;
    private boolean mAllowName;
    private boolean mAllowSummary;
    private boolean mAllowNotice;

    /**
     * Creates a group that knows only its ID and passes a fixed second argument of 2 to ChatInfo;
     * every group field keeps its default.
     */
    public GroupInfo(String id) {
        super(id, 2);
    }

    /**
     * Turns a plain ChatInfo into a group by carrying over its ID, name, conversation ID and
     * at-info list; unlike copy, it does not carry over isTopChat.
     */
    public GroupInfo(ChatInfo chat) {
        super(chat.getId(), 2);
        setChatName(chat.getChatName());
        setConversationID(chat.getConversationID());
        setAtInfoList(chat.getAtInfoList());
    }

    /**
     * Builds a new GroupInfo field by field, including the ChatInfo name, top flag, conversation
     * ID and a new at-info list, so that adding or removing entries on the copy's lists leaves the
     * original's lists alone.
     */
    public GroupInfo copy() {
        GroupInfo copy = new GroupInfo(this.getId());
        copy.setChatName(this.getChatName());
        copy.setTopChat(isTopChat());
        copy.setConversationID(this.getConversationID());
        copy.setAtInfoList(this.getAtInfoList() != null ? new ArrayList<>(this.getAtInfoList()) : null);
        copy.mGroupType = this.mGroupType;
        copy.mMemberCount = this.mMemberCount;
        copy.mGroupName = this.mGroupName;
        copy.mIntroduction = this.mIntroduction;
        copy.mNotice = this.mNotice;
        // This is the same list object as the original's, so adding a manager through either
        // object changes both.
        copy.mManagements = this.mManagements;
        // A new list that holds the same ContactItemBean objects; null stays null.
        copy.mMemberInfos = this.mMemberInfos != null ? new ArrayList<>(this.mMemberInfos) : null;
        // This is a shared reference, and since it drives getRole, changes to it affect the role
        // of both objects.
        copy.mSelfInfo = this.mSelfInfo;
        copy.mJoinType = this.mJoinType;
        copy.mOwner = this.mOwner;
        copy.mRole = this.mRole;
        copy.mNameCard = this.mNameCard;
        copy.mFaceUrl = this.mFaceUrl;
        copy.mGroupId = this.mGroupId;
        copy.mGroupCode = this.mGroupCode;
        copy.mQRCode = this.mQRCode;
        copy.mAllMuteState = this.mAllMuteState;
        copy.mInviteState = this.mInviteState;
	    copy.mBlockingState = this.mBlockingState;
	    copy.mDisallowPacket = this.mDisallowPacket;
        // Assigned directly because setGroupId is not called here; going through it would force
        // true.
        copy.mLocalized = this.mLocalized;
        copy.mNextPage = this.mNextPage;
        copy.recvOpt = this.recvOpt;
        copy.mAllowAvatar = this.mAllowAvatar;
        copy.mAllowName = this.mAllowName;
        copy.mAllowSummary = this.mAllowSummary;
        copy.mAllowNotice = this.mAllowNotice;
        return copy;
    }

    /**
     * Lists the fields declared here except mManagements and recvOpt, then appends ChatInfo's own
     * string.
     */
    @Override
	public String toString() {
		return "GroupInfo{" +
				"mGroupType='" + mGroupType + '\'' +
				", mMemberCount=" + mMemberCount +
				", mGroupName='" + mGroupName + '\'' +
				", mIntroduction='" + mIntroduction + '\'' +
				", mNotice='" + mNotice + '\'' +
				", mMemberInfos=" + mMemberInfos +
				", mSelfInfo=" + mSelfInfo +
				", mJoinType=" + mJoinType +
				", mOwner='" + mOwner + '\'' +
				", mRole=" + mRole +
				", mFaceUrl='" + mFaceUrl + '\'' +
				", mGroupId='" + mGroupId + '\'' +
				", mGroupCode='" + mGroupCode + '\'' +
				", mQRCode='" + mQRCode + '\'' +
				", mAllMuteState='" + mAllMuteState + '\'' +
				", mInviteState='" + mInviteState + '\'' +
				", mBlockingState='" + mBlockingState + '\'' +
				", mDisallowPacket='" + mDisallowPacket + '\'' +
				", mLocalized=" + mLocalized +
				", mNextPage=" + mNextPage +
				", mAllowAvatar=" + mAllowAvatar +
				", mAllowName=" + mAllowName +
				", mAllowSummary=" + mAllowSummary +
				", mAllowNotice=" + mAllowNotice +
				"} " + super.toString();
	}

	/**
	 * Compares every field declared in this class, including local state such as mNextPage and
	 * mLocalized, but none of ChatInfo's fields. Two objects whose ChatInfo IDs or names differ
	 * therefore still compare equal if every group field matches.
	 */
	@Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GroupInfo)) return false;
        GroupInfo groupInfo = (GroupInfo) o;
        return mMemberCount == groupInfo.mMemberCount &&
                mJoinType == groupInfo.mJoinType &&
                mRole == groupInfo.mRole &&
		        mLocalized == groupInfo.mLocalized &&
		        mNextPage == groupInfo.mNextPage &&
		        recvOpt == groupInfo.recvOpt &&
                mAllowAvatar == groupInfo.mAllowAvatar &&
                mAllowName == groupInfo.mAllowName &&
                mAllowSummary == groupInfo.mAllowSummary &&
                mAllowNotice == groupInfo.mAllowNotice &&
                Objects.equals(mGroupType, groupInfo.mGroupType) &&
                Objects.equals(mGroupName, groupInfo.mGroupName) &&
                Objects.equals(mIntroduction, groupInfo.mIntroduction) &&
                Objects.equals(mNotice, groupInfo.mNotice) &&
                mManagements.equals(groupInfo.mManagements) &&
                Objects.equals(mMemberInfos, groupInfo.mMemberInfos) &&
                Objects.equals(mSelfInfo, groupInfo.mSelfInfo) &&
                Objects.equals(mOwner, groupInfo.mOwner) &&
                Objects.equals(mNameCard, groupInfo.mNameCard) &&
                Objects.equals(mFaceUrl, groupInfo.mFaceUrl) &&
                Objects.equals(mGroupId, groupInfo.mGroupId) &&
                Objects.equals(mGroupCode, groupInfo.mGroupCode) &&
                Objects.equals(mQRCode, groupInfo.mQRCode) &&
                Objects.equals(mAllMuteState, groupInfo.mAllMuteState) &&
                Objects.equals(mInviteState, groupInfo.mInviteState) &&
		        Objects.equals(mBlockingState, groupInfo.mBlockingState) &&
		        Objects.equals(mDisallowPacket, groupInfo.mDisallowPacket);
    }

    /**
     * Hashes exactly the fields that equals compares, so equal objects get equal hashes. Because
     * those fields are mutable, changing an instance after using it as a HashMap key or HashSet
     * element can make it unfindable.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mGroupType, mMemberCount, mGroupName, mIntroduction, mNotice, mManagements, mMemberInfos,
                mSelfInfo, mJoinType, mOwner, mRole, mNameCard, mFaceUrl, mGroupId, mGroupCode, mQRCode, mAllMuteState,
		        mInviteState, mBlockingState, mDisallowPacket,
                mLocalized, mNextPage, recvOpt, mAllowAvatar, mAllowName, mAllowSummary, mAllowNotice);
    }

    public String getFaceUrl() {
        return mFaceUrl;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public String getGroupCode() {
        return mGroupCode;
    }

    public String getQRCode() {
        return mQRCode;
    }

    public boolean isLocalized() {
        return mLocalized;
    }

    public int getNextPage() {
        return mNextPage;
    }

    /**
     * Any nonzero recvOpt counts as muted; the default of 0 means not muted.
     */
    public boolean isMuted() {
        return recvOpt != 0;
    }

    public void setRecvOpt(long recvOpt) {
        this.recvOpt = recvOpt;
    }

    public String getNameCard() {
        return mNameCard;
    }

    /**
     * Prefers the member type of mSelfInfo when it is present. For example, with mSelfInfo null
     * and mRole 300, it returns 300.
     */
    public int getRole() {
        return mSelfInfo != null ? mSelfInfo.getMemberType() : mRole;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public String getIntroduction() {
        return mIntroduction;
    }

    public String getNotice() {
        return mNotice;
    }

    public int getJoinType() {
        return mJoinType;
    }

    public String getGroupType() {
        return mGroupType;
    }

    public List<String> getManagements() {
        return mManagements;
    }

    public List<ContactItemBean> getMemberInfos() {
        return mMemberInfos;
    }

    public ContactItemBean getSelfInfo() {
        return mSelfInfo;
    }

    public int getMemberCount() {
        return mMemberCount;
    }

    public String getOwner() {
        return mOwner;
    }

    /**
     * Compares the IM SDK's current login user ID with mOwner; a null mOwner gives false.
     */
    public boolean isOwner() {
        return V2TIMManager.getInstance().getLoginUser().equals(mOwner);
    }

    /**
     * Uses mRole directly rather than getRole, so mSelfInfo has no effect here; any role other
     * than 400 and 300 gives true, including the default 0.
     */
    public boolean isNormal() {
        return mRole != 400 && mRole != 300;
    }

    /**
     * This and the next three checks are true only when the stored string is exactly "1"; null,
     * "2" or any other value gives false.
     */
    public boolean isAllMute() {
        return STATE_OPEN.equals(mAllMuteState);
    }

    public boolean needConfirm() {
        return STATE_OPEN.equals(mInviteState);
    }

    public boolean isBlockingAccount() {
        return STATE_OPEN.equals(mBlockingState);
    }

    public boolean isDisallowPacket() {
        return STATE_OPEN.equals(mDisallowPacket);
    }

    public boolean isAllowAvatar() {
        return mAllowAvatar;
    }

    public boolean isAllowName() {
        return mAllowName;
    }

    public boolean isAllowNotice() {
        return mAllowNotice;
    }

    public boolean isAllowSummary() {
        return mAllowSummary;
    }

    public void setFaceUrl(String faceUrl) {
        mFaceUrl = faceUrl;
    }

    /**
     * Also marks the group as localized; this is the only setter that changes mLocalized.
     */
    public void setGroupId(String groupId) {
        mGroupId = groupId;
        mLocalized = true;
    }

    public void setGroupCode(String groupCode) {
        mGroupCode = groupCode;
    }

    public void setQRCode(String QRCode) {
        mQRCode = QRCode;
    }

    public void setNextPage(int nextPage) {
        mNextPage = nextPage;
    }

    public void setNameCard(String nameCard) {
        mNameCard = nameCard;
    }

    public void setRole(int role) {
        mRole = role;
    }

    public void setGroupName(String groupName) {
        mGroupName = groupName;
    }

    public void setIntroduction(String introduction) {
        mIntroduction = introduction;
    }

    public void setNotice(String notice) {
        mNotice = notice;
    }

    public void setJoinType(int joinType) {
        mJoinType = joinType;
    }

    public void setGroupType(String groupType) {
        mGroupType = groupType;
    }

    /**
     * Stores the caller's list itself, so later edits to that list show up here.
     */
    public void setManagements(List<String> managements) {
        mManagements = managements;
    }

    public void setMemberInfos(List<ContactItemBean> memberInfos) {
        mMemberInfos = memberInfos;
    }

    public void setSelfInfo(ContactItemBean selfInfo) {
        mSelfInfo = selfInfo;
    }

    public void setMemberCount(int memberCount) {
        mMemberCount = memberCount;
    }

    public void setOwner(String owner) {
        mOwner = owner;
    }

    public void setAllMuteState(String allMuteState) {
        mAllMuteState = allMuteState;
    }

    public void setInviteState(String inviteState) {
        mInviteState = inviteState;
    }

	public void setBlockingState(String blockingState) {
		mBlockingState = blockingState;
	}

	public void setDisallowPacket(String disallowPacket) {
		mDisallowPacket = disallowPacket;
	}

    /**
     * Turns the incoming string into a flag: "2" (STATE_CLOSE) gives true, while "1", null or any
     * other value gives false. The other three setAllow* methods follow the same rule.
     */
    public void setAllowAvatar(String allowAvatar) {
        mAllowAvatar = STATE_CLOSE.equals(allowAvatar);
    }

    public void setAllowName(String allowName) {
        mAllowName = STATE_CLOSE.equals(allowName);
    }

    public void setAllowSummary(String allowSummary) {
        mAllowSummary = STATE_CLOSE.equals(allowSummary);
    }

    public void setAllowNotice(String allowNotice) {
        mAllowNotice = STATE_CLOSE.equals(allowNotice);
    }
}
