/*
 * Click debouncing helpers: one shared timestamp for untagged checks and a per-tag map of last
 * accepted times.
 */
package com.tencent.tim.utils;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * view相关工具函数
 */
public class ViewUtils {

    private final static long DEFAULT_INTERVAL = 1000;
    private static long sLastClickTime;
    private final static HashMap<String, Long> TAG_MAP = new HashMap<>();

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    /**
     * Returns true while within interval of the last accepted click. Rejected clicks don't move
     * the timestamp, so with interval 1000, taps 600 and 1100 ms after an accepted one give true,
     * then false.
     */
    public static boolean isFastClick(long interval) {
        long time = System.currentTimeMillis();
        long timesInterval = time - sLastClickTime;
        if ((timesInterval > 0) && (timesInterval < interval)) {
            return true;
        }
        sLastClickTime = time;
        return false;
    }

    /**
     * @param tag  区分不同的tag
     * @param time 时间间隔
     */
    public static boolean isFastClick(String tag, int time) {
        // An empty tag always counts as a fast click.
        if (TextUtils.isEmpty(tag)) {
            return true;
        }
        long newTime = System.currentTimeMillis();
        long oldTime = 0;
        if (TAG_MAP.containsKey(tag)) {
            oldTime = newTime - TAG_MAP.get(tag);
        }
        if ((oldTime > 0) && (oldTime < time)) {
            return true;
        }
        TAG_MAP.put(tag, newTime);
        return false;
    }

}
