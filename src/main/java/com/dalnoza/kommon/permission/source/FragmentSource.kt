/*
 * Routes permission requests through a Fragment: the context is the host activity, which is null
 * while the fragment is detached, and launches are silently skipped unless the fragment is added.
 */
package com.dalnoza.kommon.permission.source

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.fragment.app.Fragment

internal class FragmentSource(private val fragment: Fragment) : RequestSource() {
    override val context: Context?
        get() = fragment.activity

    override fun isShowRationalePermission(permission: String): Boolean {
        // Below API 23 runtime permissions do not exist, so no rationale is ever shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false

        return fragment.shouldShowRequestPermissionRationale(permission)
    }

    override fun startActivity(intent: Intent) {
        if (fragment.isAdded) {
            fragment.startActivity(intent)
        }
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        if (fragment.isAdded) {
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
