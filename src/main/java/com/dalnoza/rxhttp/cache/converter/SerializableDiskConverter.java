/*
 * Stores and loads cache objects with Java serialization. Both directions swallow every failure,
 * log it, and report it as null or false. Each method closes the stream it is given.
 */
package com.dalnoza.rxhttp.cache.converter;

import com.dalnoza.rxhttp.utils.HttpLog;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

/**
 * Java 序列化的缓存转换器，缓存对象须实现 Serializable。
 */
public class SerializableDiskConverter implements IDiskConverter {

    @Override
    public <T> T load(InputStream source, Type type) {
        // Closing the ObjectInputStream also closes source. A corrupt, truncated or incompatible
        // entry gives null rather than an exception.
        try (ObjectInputStream in = new ObjectInputStream(source)) {
            return (T) in.readObject();
        } catch (Exception e) {
            HttpLog.w("cache load failed", e);
            return null;
        }
    }

    @Override
    public boolean writer(OutputStream sink, Object data) {
        // An object graph that is not fully Serializable fails here with NotSerializableException,
        // so the method returns false.
        try (ObjectOutputStream out = new ObjectOutputStream(sink)) {
            out.writeObject(data);
            out.flush();
            return true;
        } catch (Exception e) {
            HttpLog.w("cache write failed", e);
            return false;
        }
    }
}
