/*
 * Four string keys for key-value storage. Each value is its constant's name in lower case, and
 * stored entries are found only by that value.
 */
package com.evberen.hotwheat.data.config;

/**
 * sp用于键值存储，keys用于val和key的一一对应
 */
public class SPConfig {
    // 获取手机状态权限
    public static final String KEY_PERMISSION_PHONE = "key_permission_phone";
    public static final String KEY_AGREEMENTS_ACCEPTED = "key_agreements_accepted";
    public static final String KEY_PERMISSION_REQUESTED = "key_permission_requested";
    public static final String DEVICE_ID = "device_id";
}
