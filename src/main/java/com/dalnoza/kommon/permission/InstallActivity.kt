/*
 * Installs an APK via the PackageInstaller session API, taking the APK's content Uri from an
 * intent extra. onCreate opens a session, streams the APK into it and commits the session with a
 * PendingIntent that targets this activity again. The installer's progress then comes back as a
 * new intent carrying a private action, handled in onNewIntent. If user confirmation is needed,
 * onNewIntent launches the system prompt; otherwise it shows a toast.
 */
package com.dalnoza.kommon.permission

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageInstaller
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.dalnoza.kommon.app.Kommon
import com.dalnoza.kommon.extensions.closeSilently
import com.dalnoza.kommon.tools.toast

import java.io.IOException

class InstallActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An intent without the APK Uri, such as the status intent built below, gives onCreate
        // nothing to do.
        val uri = intent.getParcelableExtra<Uri?>(EXTRA_APK_URI)?:return
        var session: PackageInstaller.Session? = null
        try {
            val packageInstaller = packageManager.packageInstaller
            // Full-install mode: the session must contain a complete APK and does not inherit
            // parts from an installed version.
            val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
            val sessionId = packageInstaller.createSession(params)

            session = packageInstaller.openSession(sessionId)
            addApkToInstallSession(uri, session)
            // Removing the extra means later reads of this activity's intent find no Uri.
            intent.removeExtra(EXTRA_APK_URI)

            // This local intent hides the activity's own intent. It is the status callback target,
            // and its action lets onNewIntent recognise it.
            val intent = Intent(this, InstallActivity::class.java)
            intent.action = PACKAGE_INSTALLED_ACTION

            // From API 31 the PendingIntent must be mutable so the installer can add its status
            // extras.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
            val pending = PendingIntent.getActivity(this, 0, intent, flags)

            // Commit hands the written APK to the system. The result arrives asynchronously
            // through the PendingIntent.
            session.commit(pending.intentSender)
        } catch (e: IOException) {
            // The session is dropped so no half-written session is left behind, and the error is
            // then rethrown.
            session?.abandon()
            throw RuntimeException("Couldn't install package", e)
        } catch (e: RuntimeException) {
            session?.abandon()
            throw e
        }
    }

    @Throws(IOException::class)
    private fun addApkToInstallSession(apkUri: Uri, session: PackageInstaller.Session) {
        // The entry is named after this app's package, written from offset 0, and given a length
        // of -1, meaning the size is unknown.
        val os = session.openWrite(packageName, 0, -1)
        val ins = contentResolver.openInputStream(apkUri)
        try {
            if (ins == null) {
                throw IOException("Inputstream is null")
            }
            ins.copyTo(os)
        } finally {
            // Both streams are closed even if copying fails. The output stream must be closed
            // before the session can be committed.
            os.closeSilently()
            ins.closeSilently()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val extras = intent.extras?:return
        if (PACKAGE_INSTALLED_ACTION == intent.action) {
            val status = extras.getInt(PackageInstaller.EXTRA_STATUS)
            val message = extras.getString(PackageInstaller.EXTRA_STATUS_MESSAGE)
            when (status) {
                PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                    // 需要用户确认安装
                    val confirmIntent = extras[Intent.EXTRA_INTENT] as Intent?
                    startActivity(confirmIntent)
                }

                PackageInstaller.STATUS_SUCCESS -> toast("Install succeeded!")

                PackageInstaller.STATUS_FAILURE, PackageInstaller.STATUS_FAILURE_ABORTED, PackageInstaller.STATUS_FAILURE_BLOCKED, PackageInstaller.STATUS_FAILURE_CONFLICT, PackageInstaller.STATUS_FAILURE_INCOMPATIBLE, PackageInstaller.STATUS_FAILURE_INVALID, PackageInstaller.STATUS_FAILURE_STORAGE ->
                    toast("Install failed! $status, $message")

                else -> toast("Unrecognized status received from installer: $status")
            }
        }
    }

    companion object {
        const val EXTRA_APK_URI = "extra_apk_uri"

        /**
         * Built lazily from the app's package name, so the action is unique to this app.
         * Kommon.context() must be ready before first use.
         */
        private val PACKAGE_INSTALLED_ACTION by lazy { Kommon.context().packageName + ".SESSION_API_PACKAGE_INSTALLED" }
    }
}
