/*
 * Adds Kotlin collection-style helpers to SparseArray, all walking entries by position from 0 to
 * size() - 1, which SparseArray orders by ascending key. The iteration helpers return early on an
 * empty array, and the lookups give null instead of throwing.
 */
package com.dalnoza.kommon.extensions.collections

import android.util.SparseArray

inline fun <T> SparseArray<T>.forEach(action: (Int, T) -> Unit) {
    if (isEmpty()) return
    for (i in 0 until size()) {
        action(keyAt(i), valueAt(i))
    }
}

inline fun <T> SparseArray<T>.forEachValue(action: (T) -> Unit) {
    if (isEmpty()) return
    for (i in 0 until size()) {
        action(valueAt(i))
    }
}

inline fun <T> SparseArray<T>.forEachIndexed(action: (Int, Int, T) -> Unit) {
    if (isEmpty()) return
    for (i in 0 until size()) {
        action(i, keyAt(i), valueAt(i))
    }
}

/**
 * Is -1 for an empty array, which is why lastOrNull checks isEmpty first.
 */
val <T> SparseArray<T>.lastIndex: Int get() = size() - 1

fun <T> SparseArray<T>.isEmpty(): Boolean = size() == 0

/**
 * Uses the current size as the key: with keys 0, 1, 2 the new value gets key 3 and is placed at
 * the end.
 */
fun <T: Any> SparseArray<T>.add(e: T) {
    append(size(), e)
}

fun <T> SparseArray<T>.toMutableList(): MutableList<T> {
    val list = mutableListOf<T>()
    for(i in 0 until size()){
        list.add(valueAt(i))
    }
    return list
}

inline fun <T> SparseArray<T>.firstOrNull(): T?{
    return if(isEmpty()) null else valueAt(0)
}

inline fun <T> SparseArray<T>.firstOrNull(predicate: (T) -> Boolean): T?{
    if(!isEmpty()){
        for (i in 0 until size()){
            val value = valueAt(i)
            if(predicate(value)) {
                return value
            }
        }
    }
    return null
}

inline fun <T> SparseArray<T>.lastOrNull(): T?{
    return if(isEmpty()) null else valueAt(lastIndex)
}

inline fun <T> SparseArray<T>.lastOrNull(predicate: (T) -> Boolean): T?{
    if(isEmpty()) return null
    // Walks from the highest key down, so the match with the largest key is returned.
    for (i in lastIndex downTo 0){
        val value = valueAt(i)
        if(predicate(value)) {
            return value
        }
    }
    return null
}

inline fun <T, R, C : MutableCollection<in R>> SparseArray<T>.mapTo(destination: C, transform: (T) -> R) : C {
    if (!isEmpty()) for (i in 0 until size()) destination.add(transform(valueAt(i)))
    return destination
}
