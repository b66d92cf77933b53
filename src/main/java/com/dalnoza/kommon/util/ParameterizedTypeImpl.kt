/*
 * Builds a ParameterizedType at runtime from a raw class and type arguments. Gson can then be
 * given a generic type such as Pojo<T> when T is only known as a Type value.
 */
package com.dalnoza.kommon.util

import com.google.gson.internal.`$Gson$Types`
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * ```
 * object : TypeToken<Pojo<T>>() {}->ParameterizedTypeImpl(
 *      Pojo::class.java,
 *      targetType)
 * ```
 */
class ParameterizedTypeImpl(raw: Class<*>, vararg args: Type) : ParameterizedType {

    /**
     * Gson's canonicalize normalises the raw class into Gson's own type form before it is stored.
     */
    private val rawType: Type = `$Gson$Types`.canonicalize(raw)
    private val arguments: Array<Type> =
        if (args.isNotEmpty()) arrayOf(*args) else emptyArray()

    override fun getActualTypeArguments(): Array<Type> = arguments

    override fun getRawType(): Type = rawType

    /**
     * Always null, so the type is treated as top-level with no enclosing owner.
     */
    override fun getOwnerType(): Type? = null

}
