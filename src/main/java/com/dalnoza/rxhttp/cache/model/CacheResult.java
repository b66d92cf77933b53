package com.dalnoza.rxhttp.cache.model;

import java.io.Serializable;

/**
 * 带来源标记的结果：isFromCache 为 true 时 data 取自缓存。
 */
public class CacheResult<T> implements Serializable {
    public boolean isFromCache;
    public T data;
}
