// Stands in for Aliyun real-person verification's ZIMFacadeBuilder (com.aliyun.aliyunface, not served).
package com.aliyun.aliyunface.api;

import android.content.Context;

public class ZIMFacadeBuilder {
    public static ZIMFacade create(Context context) {
        return new ZIMFacade();
    }
}
