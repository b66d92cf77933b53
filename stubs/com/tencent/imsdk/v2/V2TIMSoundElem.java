// Stands in for the Tencent IM SDK's V2TIMSoundElem (com.tencent.imsdk.v2; the served SDK is native only).
package com.tencent.imsdk.v2;

public class V2TIMSoundElem extends V2TIMElem {
    V2TIMSoundElem(V2TIMMessage msg) {
        super(msg);
    }

    /** The sender's local file. */
    public String getPath() {
        return msg.path;
    }

    public String getUUID() {
        return msg.uuid;
    }

    public int getDataSize() {
        return (int) msg.size;
    }

    /** Seconds. */
    public int getDuration() {
        return msg.duration;
    }

    public void downloadSound(String path, V2TIMDownloadCallback callback) {
        ImClient.download(msg.url, path, callback);
    }
}
