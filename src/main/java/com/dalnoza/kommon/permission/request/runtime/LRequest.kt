/*
 * Reports success immediately, without checking or asking for any permission.
 */
package com.dalnoza.kommon.permission.request.runtime

class LRequest : PermissionRequest() {

    override fun start() {
        callbackSucceed()
    }

}
