// Stands in for the Tencent IM SDK's V2TIMFileElem (com.tencent.imsdk.v2; the served SDK is native only).
package com.tencent.imsdk.v2;

public class V2TIMFileElem extends V2TIMElem {
    V2TIMFileElem(V2TIMMessage msg) {
        super(msg);
    }

    /** The sender's local file. */
    public String getPath() {
        return msg.path;
    }

    public String getFileName() {
        return msg.fileName;
    }

    public String getUUID() {
        return msg.uuid;
    }

    public int getFileSize() {
        return (int) msg.size;
    }

    public void downloadFile(String path, V2TIMDownloadCallback callback) {
        ImClient.download(msg.url, path, callback);
    }
}
