/*
 * Pre-O behaviour: reports success right away, then launches the installer with no check.
 */
package com.dalnoza.kommon.permission.request.install

import com.dalnoza.kommon.permission.source.RequestSource

/**
 * Install request for N.
 */
class NRequest(source: RequestSource) : InstallRequest(source) {

    override fun start() {
        callbackSucceed()
        install()
    }

}
