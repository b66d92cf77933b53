/*
 * Holds the process-wide Environment and keeps it in step with env-changed broadcasts from another
 * app. init reads the stored environment and registers the receiver. The receiver then replaces
 * env with the one the broadcast describes, turns logging on in develop mode and notifies the
 * listener. getEnv and isDevelopMode fail until init has run, since env is lateinit.
 */
package com.dalnoza.kommon.app

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.dalnoza.kommon.env.Environment
import com.dalnoza.kommon.env.OnEnvironmentChangeListener
import com.dalnoza.kommon.env.PERMISSION_ENV_CHANGED
import com.dalnoza.kommon.util.KLog

object KRuntime {


    private val receiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {

                when (intent?.action) {

                    "com.dalnoza.appmanager.env_changed" -> {
                        // A broadcast without extras, or one addressed to another package, is
                        // dropped without changing anything.
                        val extras = intent.extras ?: return

                        // 检查是否发给自己
                        val extra_package_name = extras.getString("extra_package_name", "")
                        if (context?.packageName != extra_package_name) return

                        val extra_env_code = extras.getInt("extra_env_code", 0)
                        val extra_base_url = extras.getString("extra_base_url", "")
                        val extra_mode = extras.getInt("extra_mode", 0)

                        // Absent extras fall back to their defaults, so a partial broadcast still
                        // replaces env with whatever Environment.valueOf returns for the default
                        // code.
                        val env = Environment.valueOf(extra_env_code)

                        env.baseUrl = extra_base_url
                        env.mode = extra_mode

                        this@KRuntime.env = env

                        // This only switches logging on; leaving develop mode does not switch it
                        // off here.
                        if (isDevelopMode) {
                            KLog.logEnable = true
                        }

                        onEnvironmentChangeListener?.onEnvChanged(extra_package_name, getEnv())
                    }

                }
            }

        }
    }


    private lateinit var env: Environment

    @JvmStatic
    val isDevelopMode get() = getEnv().mode == 1

    var onEnvironmentChangeListener: OnEnvironmentChangeListener? = null

    @JvmStatic
    fun getEnv() = env

    internal fun init(application: Application) {
        env = Environment.query(application)
        val filter = IntentFilter("com.dalnoza.appmanager.env_changed")
        // Only a sender holding the permission (the env-manager app) reaches the receiver.
        if (Build.VERSION.SDK_INT >= 33)
            application.registerReceiver(receiver, filter, PERMISSION_ENV_CHANGED, null, Context.RECEIVER_EXPORTED)
        else application.registerReceiver(receiver, filter, PERMISSION_ENV_CHANGED, null)
    }

    internal fun unInit(application: Application) {
        application.unregisterReceiver(receiver)
    }



    fun setBaseURL(baseURL : String){
        // Writes to storage only when the new URL differs from the current one; for example, a
        // current "x" and a new "x" skip both steps.
        if((baseURL.isNotEmpty() && getEnv().baseUrl.isEmpty()) || baseURL != getEnv().baseUrl){

            getEnv().baseUrl = baseURL

            Environment.insertOrUpdate(Kommon.context(), getEnv())
        }
    }

}
