// Stands in for the Tencent IM SDK's V2TIMMergerElem (com.tencent.imsdk.v2; the served SDK is native only):
// a forwarded bundle of messages, which travel inside the message itself.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMergerElem extends V2TIMElem {
    V2TIMMergerElem(V2TIMMessage msg) {
        super(msg);
    }

    public String getTitle() {
        return msg.title;
    }

    /** The lines the bundle shows in the chat. */
    public List<String> getAbstractList() {
        return msg.abstractList == null ? new ArrayList<>() : msg.abstractList;
    }

    /** The messages of the bundle, oldest first. */
    public void downloadMergerMessage(V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> list = msg.messages == null ? new ArrayList<>() : new ArrayList<>(msg.messages);
        ImClient.main(() -> callback.onSuccess(list));
    }
}
