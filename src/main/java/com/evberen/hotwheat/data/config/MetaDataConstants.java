/*
 * Holds six string keys. Each value is its constant's name without the KEY_ prefix, and it is the
 * value, not the constant name, that must match the configuration.
 */
package com.evberen.hotwheat.data.config;

/**
 * AndroidManifest.xml文件中meta-data部分配置的key
 */
public class MetaDataConstants {
    public static final String KEY_WX_APPID = "WX_APPID";
    public static final String KEY_WX_APP_SECRET = "WX_APP_SECRET";
    public static final String KEY_BUGLY_APPID = "BUGLY_APPID";
    public static final String KEY_TIM_APP_ID = "TIM_APP_ID";
    public static final String KEY_APP_IS_DEBUG = "APP_IS_DEBUG";
    public static final String KEY_APP_ID_SUFFIX = "APP_ID_SUFFIX";
}
