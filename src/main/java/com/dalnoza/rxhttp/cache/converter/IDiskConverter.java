package com.dalnoza.rxhttp.cache.converter;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

/**
 * Converts cache entries between streams and objects; load needs the target Type so generic
 * results can be rebuilt.
 */
public interface IDiskConverter {

    /**
     * load data from disk.
     */
    <T> T load(InputStream source, Type type);

    /**
     * write data to disk.
     */
    boolean writer(OutputStream sink, Object data);

}
