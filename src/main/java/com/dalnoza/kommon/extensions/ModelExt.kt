package com.dalnoza.kommon.extensions

import android.os.Bundle
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import java.io.Serializable

/**
 * bundle data 解析 : byte, short, char, int, long, float, double, boolean, String, Size, SizeF, CharSequence, Parcelable, Serializable, SparseArray<Parcelable>
 *
 * [T] 是指定的 data type
 * [key] 是指定的 bundle key
 *
 * 以 inline + reified 語法來達到 generics 向下轉型，
 * 所以無須在呼叫此method時再次指定 data type
 * */
@Suppress("UNCHECKED_CAST")
inline fun <reified T> Bundle.getData(key: String): T {
    val clazz = T::class.java
    return when {
        // The first matching branch wins, so order matters. String is also a CharSequence and
        // Serializable, so it must stay ahead of both.
        clazz == Byte::class.javaObjectType -> getByte(key)
        clazz == Short::class.javaObjectType -> getShort(key)
        clazz == Char::class.javaObjectType -> getChar(key)
        clazz == Int::class.javaObjectType -> getInt(key)
        clazz == Long::class.javaObjectType -> getLong(key)
        clazz == Float::class.javaObjectType -> getFloat(key)
        clazz == Double::class.javaObjectType -> getDouble(key)
        clazz == Boolean::class.javaObjectType -> getBoolean(key)
        // For a missing key, the object getters from here on return null, while the primitive ones
        // above return 0 or false.
        clazz == String::class.java -> getString(key)
        clazz == Size::class.java -> getSize(key)
        clazz == SizeF::class.java -> getSizeF(key)
        CharSequence::class.java.isAssignableFrom(clazz) -> getCharSequence(key)
        // A class that is both Parcelable and Serializable is read through getParcelable.
        Parcelable::class.java.isAssignableFrom(clazz) -> getParcelable<Parcelable>(key)
        Serializable::class.java.isAssignableFrom(clazz) -> getSerializable(key)
        SparseArray::class.java.isAssignableFrom(clazz) -> getSparseParcelableArray<Parcelable>(key)
        else -> throw IllegalArgumentException("Unsupported parsing data type : ${clazz}!!")
    } as T
}

/**
 * bundle array 解析 : ByteArray, ShortArray, CharArray, IntArray, LongArray, FloatArray, DoubleArray, BooleanArray, Array<out String>, Array<out CharSequence>, Array<out Parcelable>
 *
 * [T] 是指定的 data type
 * [ARRAY] 是指定的 return value type
 * [key] 是指定的 bundle key
 *
 * 以 inline + reified 語法來達到 generics 向下轉型，
 * 所以無須在呼叫此method時再次指定 data type
 * */
@Suppress("UNCHECKED_CAST")
inline fun <ARRAY, reified T> Bundle.getArray(key: String): ARRAY {
    val genericType = T::class.java
    return when {
        // ARRAY is not checked against T, so a wrong ARRAY fails only where the result is used.
        Byte::class.javaObjectType.isAssignableFrom(genericType) -> getByteArray(key)
        Short::class.javaObjectType.isAssignableFrom(genericType) -> getShortArray(key)
        Char::class.javaObjectType.isAssignableFrom(genericType) -> getCharArray(key)
        Int::class.javaObjectType.isAssignableFrom(genericType) -> getIntArray(key)
        Long::class.javaObjectType.isAssignableFrom(genericType) -> getLongArray(key)
        Float::class.javaObjectType.isAssignableFrom(genericType) -> getFloatArray(key)
        Double::class.javaObjectType.isAssignableFrom(genericType) -> getDoubleArray(key)
        Boolean::class.javaObjectType.isAssignableFrom(genericType) -> getBooleanArray(key)
        String::class.java.isAssignableFrom(genericType) -> getStringArray(key)
        // Reached only for CharSequence types other than String, since String is tested first.
        CharSequence::class.java.isAssignableFrom(genericType) -> getCharSequenceArray(key)
        Parcelable::class.java.isAssignableFrom(genericType) -> getParcelableArray(key)
        else -> throw IllegalArgumentException("Unsupported parsing data type : ${genericType}!!")
    } as ARRAY
}

/**
 * bundle array 解析 : ArrayList<Int>?, ArrayList<String>?, ArrayList<CharSequence>?, ArrayList<Parcelable>?
 *
 * [E] 是指定的 array 中的 data type
 * [key] 是指定的 bundle key
 *
 * 以 inline + reified 語法來達到 generics 向下轉型，
 * 所以無須在呼叫此method時再次指定 data type
 * */
@Suppress("UNCHECKED_CAST")
inline fun <reified E> Bundle.getList(key: String): ArrayList<E>? {
    val genericType = E::class.java
    return when {
        // The cast to ArrayList<E> is unchecked, so a wrong E surfaces only when elements are
        // read.
        Int::class.javaObjectType.isAssignableFrom(genericType) -> getIntegerArrayList(key)
        String::class.java.isAssignableFrom(genericType) -> getStringArrayList(key)
        CharSequence::class.java.isAssignableFrom(genericType) -> getCharSequenceArrayList(key)
        Parcelable::class.java.isAssignableFrom(genericType) -> getParcelableArrayList<Parcelable>(key)
        else -> throw IllegalArgumentException("Unsupported parsing data type : ${genericType}!!")
    } as ArrayList<E>?
}

/**
 * bundle data 解析 : byte, short, char, int, long, float, double, boolean, String, Size, SizeF, CharSequence, Parcelable, Serializable, SparseArray<Parcelable>
 *
 * [defValue] 是預設值，同時決定 parsing 的 data type
 * [key] 是指定的 bundle key
 *
 * */
fun <T> Bundle.getData(key: String, defValue: T): T {
    // A null defValue matches no branch and throws IllegalArgumentException. Size, SizeF,
    // Parcelable, Serializable and SparseArray have no Bundle getter with a default, so a null
    // result falls back to defValue through ?:. The branch follows defValue's type, not the type
    // of the stored value.
    @Suppress("UNCHECKED_CAST")
    return when (defValue) {
        is Byte -> getByte(key, defValue)
        is Short -> getShort(key, defValue)
        is Char -> getChar(key, defValue)
        is Int -> getInt(key, defValue)
        is Long -> getLong(key, defValue)
        is Float -> getFloat(key, defValue)
        is Double -> getDouble(key, defValue)
        is Boolean -> getBoolean(key, defValue)
        is String -> getString(key, defValue)
        is Size -> getSize(key) ?: defValue
        is SizeF -> getSizeF(key) ?: defValue
        is CharSequence -> getCharSequence(key, defValue)
        is Parcelable -> getParcelable<Parcelable>(key) ?: defValue
        is Serializable -> getSerializable(key) ?: defValue
        is SparseArray<*> -> getSparseParcelableArray<Parcelable>(key) ?: defValue
        else -> throw IllegalArgumentException("Unsupported parsing data type!!")
    } as T
}

/**
 * bundle array 解析 : ByteArray, ShortArray, CharArray, IntArray, LongArray, FloatArray, DoubleArray, BooleanArray, Array<out String>, Array<out CharSequence>, Array<out Parcelable>
 *
 * [clazz] 是指定的 data type
 * [key] 是指定的 bundle key
 * */
@Suppress("UNCHECKED_CAST")
fun <ARRAY> Bundle.getArray(key: String, clazz: Class<*>): ARRAY {
    // clazz is the element class: String::class.java reads getStringArray, while
    // Array<String>::class.java matches no branch and throws. The primitive branches need the
    // primitive class. Int::class.javaObjectType is not assignable to int and also throws.
    return when {
        Byte::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> getByteArray(key)
        Short::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> getShortArray(key)
        Char::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> getCharArray(key)
        Int::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> getIntArray(key)
        Long::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> getLongArray(key)
        Float::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> getFloatArray(key)
        Double::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> getDoubleArray(key)
        Boolean::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> getBooleanArray(key)
        String::class.java.isAssignableFrom(clazz) -> getStringArray(key)
        CharSequence::class.java.isAssignableFrom(clazz) -> getCharSequenceArray(key)
        Parcelable::class.java.isAssignableFrom(clazz) -> getParcelableArray(key)
        else -> throw IllegalArgumentException("Unsupported parsing data type : ${clazz}!!")
    } as ARRAY
}

/**
 * bundle array 解析 : ArrayList<Int>?, ArrayList<String>?, ArrayList<CharSequence>?, ArrayList<Parcelable>?
 *
 * [clazz] 是指定的 data type
 * [key] 是指定的 bundle key
 * */
@Suppress("UNCHECKED_CAST")
fun <T> Bundle.getList(key: String, clazz: Class<*>): ArrayList<T>? {
    return when {
        // As in getArray, an Integer list needs the primitive int class. The boxed Integer class
        // matches no branch and throws.
        Int::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> getIntegerArrayList(key)
        String::class.java.isAssignableFrom(clazz) -> getStringArrayList(key)
        CharSequence::class.java.isAssignableFrom(clazz) -> getCharSequenceArrayList(key)
        Parcelable::class.java.isAssignableFrom(clazz) -> getParcelableArrayList<Parcelable>(key)
        else -> throw IllegalArgumentException("Unsupported parsing data type : ${clazz}!!")
    } as ArrayList<T>?
}
