/*
 * Keeps the disk cache settings set through EasyHttp: a converter, a size limit and a version. The
 * converter starts as Java serialization, and each setter replaces its value.
 */
package com.dalnoza.rxhttp.cache;

import com.dalnoza.rxhttp.cache.converter.IDiskConverter;
import com.dalnoza.rxhttp.cache.converter.SerializableDiskConverter;

/**
 * 磁盘缓存的设置：转换器、容量上限、版本。没有请求选用缓存模式，这里只保存设置。
 */
public class RxCache {
    private IDiskConverter diskConverter = new SerializableDiskConverter();
    private long maxSize;
    private int version;

    public void setDiskConverter(IDiskConverter diskConverter) {
        this.diskConverter = diskConverter;
    }

    public void setMaxSize(long maxSize) {
        this.maxSize = maxSize;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
