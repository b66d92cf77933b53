// Stands in for the Tencent IM SDK's V2TIMOfflinePushInfo (com.tencent.imsdk.v2; the served SDK is native only):
// the notification text a message carries.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
    private String title, desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
