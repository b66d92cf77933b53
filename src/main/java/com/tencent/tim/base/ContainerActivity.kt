/*
 * Hosts one fragment chosen by a route path that arrives in the launching intent. start builds
 * that intent, and onCreate resolves the path through RouteDistributor into the container view.
 * Both system bars are set to mode 0.
 */
package com.tencent.tim.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalnoza.system.SystemBarConfig
import com.tencent.tim.R
import com.tencent.tim.component.router.RouteDistributor

class ContainerActivity : TXBaseActivity(R.layout.layout_container) {

    override fun onStatusConfigured(config: SystemBarConfig) {
        config.mode = 0
    }

    override fun onNavigationConfigured(config: SystemBarConfig) {
        config.mode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the extra is absent, finish is requested and path becomes an empty string.
        val path = intent.getStringExtra("extra_path") ?: kotlin.run {
            finish()
            ""
        }

        // After recreation the fragment manager restores the earlier fragment, so adding it again
        // would create a duplicate.
        if (savedInstanceState != null) return
        val fragment = RouteDistributor.navigateToFragment(path, intent.extras)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_container, fragment)
        // This commit does not throw if the activity's state has already been saved.
        transaction.commitAllowingStateLoss()
    }

    companion object {
        @JvmOverloads
        @JvmStatic
        fun start(context: Context, path: String, extras: Bundle? = null) {
            val intent = Intent(context, ContainerActivity::class.java)
                .putExtra("extra_path", path)

            extras?.apply {
                // The extras are merged after the path, so a key named extra_path inside them
                // would override the route.
                intent.putExtras(extras)
            }

            // Starting an activity from a context that is not an Activity requires NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
