/*
 * Thin JSON parsing facade in which all three methods pass the string and target Type to
 * JsonUtil.fromJsonThrowEx and differ only in the generic return type. Callers must pass a Type
 * matching that return, such as one built for List<T> when calling jsonToList.
 */
package com.dalnoza.rxhttp.utils;

import com.dalnoza.kommon.util.JsonUtil;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * JSON 转换，交给 kommon 的 JsonUtil；格式不符时抛出 JsonSyntaxException。
 */
public class GsonUtil {

    public static <T> T jsonToBean(String json, Type type) {
        return JsonUtil.fromJsonThrowEx(json, type);
    }

    public static <T> List<T> jsonToList(String json, Type listType) {
        return JsonUtil.fromJsonThrowEx(json, listType);
    }

    public static <K, V> Map<K, V> jsonToMap(String json, Type mapType) {
        return JsonUtil.fromJsonThrowEx(json, mapType);
    }
}
