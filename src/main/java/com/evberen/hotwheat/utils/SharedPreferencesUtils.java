package com.evberen.hotwheat.utils;

import android.content.Context;

import com.dalnoza.kommon.tools.PreferenceHelper;

/**
 * Reads the app's default preference file (kommon's PreferenceHelper), where writers put these keys
 * with PreferenceHelper.put.
 */
public class SharedPreferencesUtils {

    public static String getString(Context context, String key, String defValue) {
        return PreferenceHelper.get(key, defValue);
    }
}
