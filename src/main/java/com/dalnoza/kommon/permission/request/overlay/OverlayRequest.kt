/*
 * Requests the permission to draw over other apps through a chainable builder that is also the
 * executor and callback it hands out. start reports success at once if the source can already draw
 * overlays. Otherwise it passes itself to the rationale, whose execute opens the overlay request
 * and whose cancel reports denial. The listener is cleared after each report, so later reports
 * reach no one until onAction sets a new one.
 */
package com.dalnoza.kommon.permission.request.overlay

import com.dalnoza.kommon.permission.PermissionActivity
import com.dalnoza.kommon.permission.PermissionListener
import com.dalnoza.kommon.permission.request.IRequest
import com.dalnoza.kommon.permission.request.Rationale
import com.dalnoza.kommon.permission.request.RequestCallback
import com.dalnoza.kommon.permission.request.RequestExecutor
import com.dalnoza.kommon.permission.source.RequestSource
import com.dalnoza.kommon.util.AppExecutors

/**
 * 申请允许应用悬浮窗权限
 */
class OverlayRequest(private val source: RequestSource) :
    IRequest<String>,
    RequestExecutor,
    RequestCallback {

    /**
     * The default is an anonymous Rationale that overrides nothing; replace it through rationale()
     * before start.
     */
    private var rationale: Rationale<String> = object : Rationale<String> {}

    private var permissionListener: PermissionListener? = null

    override fun rationale(rationale: Rationale<String>): OverlayRequest {
        this.rationale = rationale
        return this
    }

    override fun onAction(listener: PermissionListener?): OverlayRequest {
        permissionListener = listener
        return this
    }

    override fun start() {
        if (source.canDrawOverlays()) {
            dispatchCallback(true)
        } else {
            // With no context nothing is shown and the listener is not called; the rationale gets
            // an empty string as its data.
            source.context?.let { rationale.showRationale(it, "", this) }
        }
    }

    override fun execute() {
        source.context?.let { PermissionActivity.requestOverlay(it, this) }
    }

    override fun cancel() {
        permissionListener?.onDenied()
        permissionListener = null
    }

    override fun onResult() {
        // Rechecks the overlay state 100 ms after the result arrives rather than at once, then
        // reports granted or denied from that check.
        AppExecutors.mainThread.executeDelayed(
            { dispatchCallback() },
            100
        )
    }

    /**
     * The default argument reads the live overlay state; start passes true because it has just
     * made that check.
     */
    private fun dispatchCallback(success: Boolean = source.canDrawOverlays()) {
        if (success) {
            permissionListener?.onGranted()
        } else {
            permissionListener?.onDenied()
        }
        permissionListener = null
    }
}
