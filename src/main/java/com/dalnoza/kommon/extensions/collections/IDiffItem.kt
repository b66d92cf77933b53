/*
 * Requires each implementer to expose a String primary key.
 */
package com.dalnoza.kommon.extensions.collections

interface IDiffItem{
    fun getPrimaryKey(): String
}
