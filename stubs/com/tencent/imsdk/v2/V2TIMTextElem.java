// Stands in for the Tencent IM SDK's V2TIMTextElem (com.tencent.imsdk.v2; the served SDK is native only).
package com.tencent.imsdk.v2;

public class V2TIMTextElem extends V2TIMElem {
    V2TIMTextElem(V2TIMMessage msg) {
        super(msg);
    }

    public String getText() {
        return msg.text;
    }
}
