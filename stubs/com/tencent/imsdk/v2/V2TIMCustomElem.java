// Stands in for the Tencent IM SDK's V2TIMCustomElem (com.tencent.imsdk.v2; the served SDK is native only):
// the data travels as UTF-8 text (the app's custom messages are JSON).
package com.tencent.imsdk.v2;

public class V2TIMCustomElem extends V2TIMElem {
    V2TIMCustomElem(V2TIMMessage msg) {
        super(msg);
    }

    public byte[] getData() {
        return msg.dataBytes();
    }

    public String getDescription() {
        return msg.description;
    }

    public String getExtension() {
        return msg.extension;
    }
}
