/*
 * Requests runtime permissions, showing a rationale first when needed and offering the settings
 * screen when some stay denied. permission() must be called before start, because the lateinit
 * array is read there. start returns without any callback if the source has no context, and
 * succeeds if nothing is missing. Otherwise it passes itself to the rationale or calls execute
 * directly. Both the request result and a cancel go through dispatchCallback, which rechecks every
 * permission.
 */
package com.dalnoza.kommon.permission.request.runtime

import com.dalnoza.kommon.permission.PermissionActivity
import com.dalnoza.kommon.permission.request.Rationale
import com.dalnoza.kommon.permission.request.RequestCallback
import com.dalnoza.kommon.permission.request.RequestExecutor
import com.dalnoza.kommon.permission.source.RequestSource
import com.dalnoza.kommon.util.AppExecutors

class MRequest(private val source: RequestSource) :
    PermissionRequest(), RequestCallback, RequestExecutor {

    private lateinit var permissions: Array<String>
    private var rationale: Rationale<List<String>> = object : Rationale<List<String>> {}
    /**
     * True by default, so any permission still denied after the request leads to the settings
     * dialog rather than to an immediate failure.
     */
    private var needGotoSettings = true

    fun permission(vararg permissions: String): PermissionRequest {
        this.permissions = arrayOf(*permissions)
        return this
    }

    override fun rationale(rationale: Rationale<List<String>>): PermissionRequest {
        this.rationale = rationale
        return this
    }

    override fun settings(gotoSetting: Boolean): PermissionRequest {
        this.needGotoSettings = gotoSetting
        return this
    }

    override fun start() {
        val context = source.context ?: return
        val unGranted = source.getUnGrantedPermissions(*permissions)
        if (unGranted.isEmpty()) {
            callbackSucceed()
            return
        }

        val hasDeniedByAppOp = source.hasDeniedByAppOp(*unGranted)
        val rationalePermissions = source.getNeedRationalePermissions(*unGranted)
        // If two permissions were asked and only one is missing and needs a rationale, the
        // rationale receives that one-element list.
        if (hasDeniedByAppOp || rationalePermissions.isNotEmpty()) {
            rationale.showRationale(context, unGranted.asList(), this)
            return
        }

        execute()
    }

    override fun execute() {
        // Requests the whole permissions array, including any already granted.
        source.context?.let { PermissionActivity.requestPermissions(it, permissions, this) }
    }

    /**
     * Cancelling the rationale also rechecks, so with needGotoSettings set it shows the settings
     * dialog instead of failing at once.
     */
    override fun cancel() = dispatchCallback()

    override fun onResult() {
        // The recheck runs 100 ms after the result on the main thread.
        AppExecutors.mainThread.executeDelayed(
            { dispatchCallback() },
            100
        )
    }

    private fun dispatchCallback() {
        val unGranted = source.getUnGrantedPermissions(*permissions)
        when {
            unGranted.isEmpty() -> callbackSucceed()
            needGotoSettings -> showGotoSetting(source.context, *unGranted)
            else -> callbackFailed()
        }
    }
}
