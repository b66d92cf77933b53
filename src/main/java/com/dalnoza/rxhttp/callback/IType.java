package com.dalnoza.rxhttp.callback;

import java.lang.reflect.Type;

/**
 * Supplies the reflective Type that response parsing deserializes into.
 */
public interface IType<T> {
    // Get parsed object type
    Type getType();
}
