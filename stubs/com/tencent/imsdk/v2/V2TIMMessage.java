// Stands in for the Tencent IM SDK's V2TIMMessage (com.tencent.imsdk.v2; the served SDK is native only):
// a message as the IM service of the backend replacement sends it; the element fields of its type are set.
package com.tencent.imsdk.v2;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;
    /**
     * Merger elements are numbered 7 in this stub, unlike the SDK, which numbers merger elements
     * 10 and gives 7 to location elements.
     */
    public static final int V2TIM_ELEM_TYPE_MERGER = 7;

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;

    String msgID, sender, nickName, faceURL, friendRemark, nameCard, userID, groupID;
    long seq, timestamp;
    int elemType, status;
    boolean isSelf, isRead, isPeerRead;
    // element fields
    String text, data, description, extension, url, uuid, fileName, snapshotUrl;
    long size;
    int width, height, duration, snapshotWidth, snapshotHeight;
    List<String> groupAtUserList;
    String title;
    List<String> abstractList;
    List<V2TIMMessage> messages;
    V2TIMOfflinePushInfo offlinePushInfo;
    // the sender's own files, uploaded when sent
    String path, snapshotPath;

    public String getMsgID() {
        return msgID;
    }

    /** Seconds. */
    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceURL;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public String getNameCard() {
        return nameCard;
    }

    /** A one-to-one message's other party; null in a group. */
    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public long getSeq() {
        return seq;
    }

    public int getElemType() {
        return elemType;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public boolean isRead() {
        return isRead;
    }

    public boolean isPeerRead() {
        return isPeerRead;
    }

    public List<String> getGroupAtUserList() {
        return groupAtUserList;
    }

    public V2TIMOfflinePushInfo getOfflinePushInfo() {
        return offlinePushInfo;
    }

    public V2TIMTextElem getTextElem() {
        return elemType == V2TIM_ELEM_TYPE_TEXT ? new V2TIMTextElem(this) : null;
    }

    public V2TIMCustomElem getCustomElem() {
        return elemType == V2TIM_ELEM_TYPE_CUSTOM ? new V2TIMCustomElem(this) : null;
    }

    public V2TIMImageElem getImageElem() {
        return elemType == V2TIM_ELEM_TYPE_IMAGE ? new V2TIMImageElem(this) : null;
    }

    public V2TIMSoundElem getSoundElem() {
        return elemType == V2TIM_ELEM_TYPE_SOUND ? new V2TIMSoundElem(this) : null;
    }

    public V2TIMVideoElem getVideoElem() {
        return elemType == V2TIM_ELEM_TYPE_VIDEO ? new V2TIMVideoElem(this) : null;
    }

    public V2TIMFileElem getFileElem() {
        return elemType == V2TIM_ELEM_TYPE_FILE ? new V2TIMFileElem(this) : null;
    }

    public V2TIMMergerElem getMergerElem() {
        return elemType == V2TIM_ELEM_TYPE_MERGER ? new V2TIMMergerElem(this) : null;
    }

    byte[] dataBytes() {
        return data == null ? null : data.getBytes(StandardCharsets.UTF_8);
    }

    /** Takes what the service assigned when it stored the message. */
    void sent(V2TIMMessage stored) {
        msgID = stored.msgID;
        seq = stored.seq;
        timestamp = stored.timestamp;
        nickName = stored.nickName;
        faceURL = stored.faceURL;
        uuid = stored.uuid;
        status = V2TIM_MSG_STATUS_SEND_SUCC;
    }
}
