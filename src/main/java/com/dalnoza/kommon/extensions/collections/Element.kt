/*
 * Lets an item build a new T or write itself into an existing one.
 */
package com.dalnoza.kommon.extensions.collections

interface Element<T>  {
    fun map(): T
    fun mapTo(other: T)
}
