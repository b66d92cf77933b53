/*
 * Signals that an outside request has finished. ORequest implements it to recheck the result.
 */
package com.dalnoza.kommon.permission.request

interface RequestCallback{
    fun onResult()
}
