/*
 * Caches the app id that AppConfigUtil.getMetaData returns for key WX_APPID in a static field,
 * shared by both entry activities.
 */
package com.evberen.hotwheat.wxapi;

import android.content.Context;
import android.text.TextUtils;

import com.dalnoza.kommon.util.AppConfigUtil;

public class WXConstants {
    static String sWXAppId;

    public static String getWXAppId(Context context) {
        // An empty result is not cached, so each later call queries the metadata again until it
        // returns a non-empty id.
        if (TextUtils.isEmpty(sWXAppId)) {
            sWXAppId = AppConfigUtil.getMetaData(context, "WX_APPID", "");
        }
        return sWXAppId;
    }
}
