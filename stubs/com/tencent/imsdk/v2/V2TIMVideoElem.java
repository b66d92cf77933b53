// Stands in for the Tencent IM SDK's V2TIMVideoElem (com.tencent.imsdk.v2; the served SDK is native only).
package com.tencent.imsdk.v2;

/**
 * Snapshot UUID is the video UUID plus "_snapshot" here, not a UUID of its own as in the Tencent
 * SDK.
 */
public class V2TIMVideoElem extends V2TIMElem {
    V2TIMVideoElem(V2TIMMessage msg) {
        super(msg);
    }

    /** The sender's local files. */
    public String getVideoPath() {
        return msg.path;
    }

    public String getSnapshotPath() {
        return msg.snapshotPath;
    }

    public String getVideoUUID() {
        return msg.uuid;
    }

    public String getSnapshotUUID() {
        return msg.uuid + "_snapshot";
    }

    public int getVideoSize() {
        return (int) msg.size;
    }

    /** Seconds. */
    public int getDuration() {
        return msg.duration;
    }

    public int getSnapshotWidth() {
        return msg.snapshotWidth;
    }

    public int getSnapshotHeight() {
        return msg.snapshotHeight;
    }

    public void downloadVideo(String path, V2TIMDownloadCallback callback) {
        ImClient.download(msg.url, path, callback);
    }

    public void downloadSnapshot(String path, V2TIMDownloadCallback callback) {
        ImClient.download(msg.snapshotUrl, path, callback);
    }
}
