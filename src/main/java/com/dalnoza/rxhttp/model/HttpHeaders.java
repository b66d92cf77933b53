/*
 * Holds header name–value pairs in insertion order. Every method locks the instance, so a token
 * written after login and a request reading headers never see a half-made change.
 */
package com.dalnoza.rxhttp.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求头；EasyHttp 的公共头是同一个实例，每个请求提交时读取它的当前内容。
 */
public class HttpHeaders {
    private final Map<String, String> headersMap = new LinkedHashMap<>();

    /**
     * Putting an existing name replaces its value and keeps its original position.
     */
    public synchronized void put(String key, String value) {
        headersMap.put(key, value);
    }

    public synchronized void put(HttpHeaders headers) {
        // Copies the other instance's current pairs; names already present take the incoming
        // values.
        headersMap.putAll(headers.toMap());
    }

    public synchronized void remove(String key) {
        headersMap.remove(key);
    }

    public synchronized String get(String key) {
        // Null when the name is absent.
        return headersMap.get(key);
    }

    /** 当前内容的副本 */
    public synchronized Map<String, String> toMap() {
        return new LinkedHashMap<>(headersMap);
    }
}
