/*
 * On Android O and later, checks whether the source may install packages. If not, it shows the
 * rationale, acting as its own executor, and when the permission screen returns it rechecks and
 * reports the result.
 */
package com.dalnoza.kommon.permission.request.install

import com.dalnoza.kommon.permission.PermissionActivity
import com.dalnoza.kommon.permission.request.RequestCallback
import com.dalnoza.kommon.permission.request.RequestExecutor
import com.dalnoza.kommon.permission.source.RequestSource
import com.dalnoza.kommon.util.AppExecutors

/**
 * Install request for O.
 */
class ORequest(source: RequestSource) : InstallRequest(source), RequestExecutor, RequestCallback {

    override fun start() {
        if (source.canRequestPackageInstalls()) {
            callbackSucceed()
            install()
        } else {
            showRationale(this)
        }
    }

    /**
     * If the context is gone, no request is made and the listener is never called.
     */
    override fun execute() {
        source.context?.let {
            PermissionActivity.requestInstall(it, this)
        }
    }

    /**
     * Declining at the rationale reports denial and launches nothing.
     */
    override fun cancel() {
        callbackFailed()
    }

    override fun onResult() {
        // The recheck runs on the main thread 100 ms after the result arrives, not immediately.
        AppExecutors.mainThread.executeDelayed({ dispatchCallback() }, 100L)
    }

    private fun dispatchCallback() {
        if (source.canRequestPackageInstalls()) {
            callbackSucceed()
            install()
        } else {
            callbackFailed()
        }
    }

}
