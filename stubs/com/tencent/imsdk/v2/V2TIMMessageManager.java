// Stands in for the Tencent IM SDK's V2TIMMessageManager (com.tencent.imsdk.v2; the served SDK is native only):
// messages are created here, their files uploaded and the messages stored by the IM service of the backend
// replacement, which hands them to the receivers' clients.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class V2TIMMessageManager {
    static final V2TIMMessageManager INSTANCE = new V2TIMMessageManager();

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (!ImClient.msgListeners.contains(listener)) ImClient.msgListeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        ImClient.msgListeners.remove(listener);
    }

    private static V2TIMMessage create(int elemType) {
        V2TIMMessage m = new V2TIMMessage();
        m.msgID = UUID.randomUUID().toString();
        m.elemType = elemType;
        m.isSelf = true;
        m.isRead = true;
        m.sender = ImClient.loginUser;
        m.timestamp = System.currentTimeMillis() / 1000;
        return m;
    }

    private static V2TIMMessage create(int elemType, String path) {
        V2TIMMessage m = create(elemType);
        m.path = path;
        m.size = new File(path).length();
        return m;
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = create(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        m.text = text;
        return m;
    }

    /** atUserList holds user IDs, or V2TIMGroupAtInfo.AT_ALL_TAG. */
    public V2TIMMessage createTextAtMessage(String text, List<String> atUserList) {
        V2TIMMessage m = createTextMessage(text);
        m.groupAtUserList = new ArrayList<>(atUserList);
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, String extension) {
        V2TIMMessage m = create(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        // Keeps the bytes as a UTF-8 string, so bytes that are not valid UTF-8 come back changed
        // from getData, unlike the SDK, which keeps custom data as the raw bytes it was given.
        m.data = new String(data, StandardCharsets.UTF_8);
        m.description = description;
        m.extension = extension;
        return m;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage m = create(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, imagePath);
        BitmapFactory.Options o = bounds(imagePath);
        m.width = o.outWidth;
        m.height = o.outHeight;
        return m;
    }

    /** duration in seconds. */
    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMMessage m = create(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, soundPath);
        m.duration = duration;
        return m;
    }

    /**
     * The type argument is ignored in this stub, unlike the SDK, which records it as the video's
     * file format.
     */
    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        V2TIMMessage m = create(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO, videoFilePath);
        m.duration = duration;
        m.snapshotPath = snapshotPath;
        BitmapFactory.Options o = bounds(snapshotPath);
        m.snapshotWidth = o.outWidth;
        m.snapshotHeight = o.outHeight;
        return m;
    }

    public V2TIMMessage createFileMessage(String filePath, String fileName) {
        V2TIMMessage m = create(V2TIMMessage.V2TIM_ELEM_TYPE_FILE, filePath);
        m.fileName = fileName;
        return m;
    }

    private static BitmapFactory.Options bounds(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        return o;
    }

    /**
     * Sends to the user receiver or to the group groupID, uploading the message's files first. An online-only
     * message reaches the clients running now and is not kept. Returns the message ID.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
        message.userID = groupID == null || groupID.isEmpty() ? receiver : null;
        message.groupID = message.userID == null ? groupID : null;
        message.offlinePushInfo = offlinePushInfo;
        ImClient.run(() -> {
            try {
                if (message.path != null && message.url == null) message.url = ImClient.upload(message.path);
                if (message.snapshotPath != null && message.snapshotUrl == null) message.snapshotUrl = ImClient.upload(message.snapshotPath);
                // Progress is reported once, as 100, after every upload has finished, unlike the
                // SDK, which reports it as the upload goes. The priority argument is ignored in
                // this stub, unlike the SDK, which applies it to group messages.
                if (message.path != null) ImClient.main(() -> callback.onProgress(100));
                V2TIMMessage stored = ImClient.GSON.fromJson(ImClient.post("send", ImClient.body("message", message,
                        "receiver", receiver, "groupID", groupID, "onlineUserOnly", onlineUserOnly, "offlinePushInfo", offlinePushInfo)), V2TIMMessage.class);
                message.sent(stored);
                ImClient.main(() -> callback.onSuccess(message));
            } catch (ImClient.Err e) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                ImClient.main(() -> callback.onError(e.code, e.getMessage()));
            }
        });
        return message.msgID;
    }

    /** count messages, newest first, older than lastMsg when given. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("c2c_" + userID, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("group_" + groupID, count, lastMsg, callback);
    }

    private static void history(String conversationID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        ImClient.call("history", ImClient.body("conversationID", conversationID, "count", count, "lastSeq", lastMsg == null ? null : lastMsg.seq),
                new TypeToken<List<V2TIMMessage>>() {}.getType(), callback);
    }

    /** The messages of these IDs this user has. */
    public void findMessages(List<String> messageIDList, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        ImClient.call("findMessages", ImClient.body("msgIDs", messageIDList), new TypeToken<List<V2TIMMessage>>() {}.getType(), callback);
    }

    /** Deletes this user's copy of the messages. */
    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        List<String> ids = new ArrayList<>();
        for (V2TIMMessage m : messages) ids.add(m.msgID);
        ImClient.call("deleteMessages", ImClient.body("msgIDs", ids), callback);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        ImClient.call("markRead", ImClient.body("conversationID", "c2c_" + userID), callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        ImClient.call("markRead", ImClient.body("conversationID", "group_" + groupID), callback);
    }

    /** opt 0 receive, 1 don't receive, 2 receive without notification. */
    public void setC2CReceiveMessageOpt(List<String> userIDList, int opt, V2TIMCallback callback) {
        List<String> ids = new ArrayList<>();
        for (String id : userIDList) ids.add("c2c_" + id);
        ImClient.call("recvOpt", ImClient.body("conversationIDs", ids, "opt", opt), callback);
    }

    public void setGroupReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        ImClient.call("recvOpt", ImClient.body("conversationIDs", List.of("group_" + groupID), "opt", opt), callback);
    }
}
