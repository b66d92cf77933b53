package com.dalnoza;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalnoza.kommon.util.JsonUtil;
import com.tencent.tim.component.router.RouteDistributor;
import com.tencent.tim.modules.chat.base.ChatInfo;
import com.tencent.tim.modules.chat.base.OfflineMessageBean;

/**
 * Opens what a vendor push notification names. The push carries its "ext" JSON ({"sender", "chatType"})
 * as an intent extra, or as a query parameter of the intent's data on vendors that open by URI.
 */
public class OfflineMessageDispatcher {
    private static final String KEY_EXT = "ext";

    /**
     * Null when the intent carries no push, or a push without a sender.
     */
    public static OfflineMessageBean parseOfflineMessage(Intent intent) {
        Bundle bundle = intent.getExtras();
        String ext = bundle == null ? null : bundle.getString(KEY_EXT);
        Uri data = intent.getData();
        if (TextUtils.isEmpty(ext) && data != null && data.isHierarchical()) {
            ext = data.getQueryParameter(KEY_EXT);
        }
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        OfflineMessageBean bean = JsonUtil.fromJson(ext, OfflineMessageBean.class);
        if (bean == null || TextUtils.isEmpty(bean.sender)) {
            return null;
        }
        return bean;
    }

    /**
     * To the chat the push names, or to the main page when there is none.
     */
    public static void redirect(Context context, OfflineMessageBean bean) {
        if (bean == null) {
            RouteDistributor.navigateToMain(context, null);
            return;
        }
        RouteDistributor.navigateToChat(context, new ChatInfo(bean.sender, bean.chatType));
    }
}
