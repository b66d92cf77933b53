package com.tencent.tim.modules.message;

/**
 * A group's live-room message (businessID "group_live"), read from the custom message's JSON.
 */
public class LiveMessageInfo {
    public String businessID;
    public String roomId;
    public String roomName;
    public String anchorId;
    public String anchorName;
    // 1 live, 0 ended.
    public int roomStatus;
}
