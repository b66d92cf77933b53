/*
 * Base class for APK install requests. It holds the file, the listener and a rationale, and gives
 * subclasses steps to show the rationale, launch the install and report the result. Each subclass
 * implements start and decides the order of those steps.
 */
package com.dalnoza.kommon.permission.request.install

import com.dalnoza.kommon.permission.PermissionListener
import com.dalnoza.kommon.permission.installApk
import com.dalnoza.kommon.permission.request.IRequest
import com.dalnoza.kommon.permission.request.Rationale
import com.dalnoza.kommon.permission.request.RequestExecutor
import com.dalnoza.kommon.permission.source.RequestSource
import java.io.File

abstract class InstallRequest(protected val source: RequestSource) : IRequest<File> {

    private var file: File? = null
    private var permissionListener: PermissionListener? = null
    /**
     * The interface's default showRationale calls execute straight away, so without a custom
     * rationale the request goes ahead without prompting.
     */
    private var rationale: Rationale<File> = object : Rationale<File> { }

    fun file(file: File): InstallRequest {
        // A missing path or a directory is ignored and any earlier file is kept. If no file was
        // ever set, install does nothing.
        if (file.exists() && file.isFile) this.file = file
        return this
    }

    override fun rationale(rationale: Rationale<File>): InstallRequest {
        this.rationale = rationale
        return this
    }

    override fun onAction(listener: PermissionListener?): IRequest<File> {
        this.permissionListener = listener
        return this
    }

    protected fun showRationale(executor: RequestExecutor) {
        val context = source.context ?: return
        rationale.showRationale(context, file, executor)
    }

    protected fun install() {
        val file = file ?: return
        source.context?.installApk(file)
    }

    /**
     * callback succeed.
     */
    protected fun callbackSucceed() {
        permissionListener?.onGranted()
        // The listener is cleared after one callback, so only the first success or failure report
        // reaches it.
        permissionListener = null
    }

    /**
     * callback failed.
     */
    protected fun callbackFailed() {
        permissionListener?.onDenied()
        permissionListener = null
    }

    companion object
}
