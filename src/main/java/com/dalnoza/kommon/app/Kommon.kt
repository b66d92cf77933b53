/*
 * Entry point that stores the Application for context(), sets up logging and starts KRuntime. init
 * must run before context, appLabel or appNamePrefix is read, since app is lateinit and the lazy
 * values call context(). A one-shot lifecycle callback logs the real screen size and applies
 * ThemeManager for the first activity created after init.
 */
package com.dalnoza.kommon.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.dalnoza.kommon.extensions.realScreenSize
import com.dalnoza.kommon.extensions.shortName
import com.dalnoza.kommon.tools.ThemeManager
import com.dalnoza.kommon.util.AppConfigUtil
import com.dalnoza.kommon.util.KLog

object Kommon {

    private lateinit var app: Application

    @JvmStatic
    val appLabel by lazy {
        AppConfigUtil.run { context().appLabel }
    }

    @JvmStatic
    val appNamePrefix by lazy {
        val packageName = context().packageName
        // For example, package a.b.c gives a_b_c_.
        packageName.replace('.', '_') + "_"
    }

    @JvmStatic
    fun context(): Context = app.applicationContext


    fun init(application: Application, logEnable: Boolean, tag: String = AppConfigUtil.getAppShortName(application)) {

        app = application

        // 日志TAG截断，只保留前22位
        KLog.logTag = tag.take(22)

        // Runs before logEnable is assigned, and reads the stored environment through the
        // application passed in, not through context().
        KRuntime.init(application)

        KLog.logEnable = logEnable

        application.registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacksAdapter() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // 记录屏幕真实尺寸
                val realScreenSize = activity.realScreenSize
                KLog.d("${activity.shortName}, realScreenSize : $realScreenSize")

                // 设置主题
                ThemeManager.initialize(activity)

                // Removing itself here limits the logging and theme setup to one activity; later
                // activities are not touched.
                application.unregisterActivityLifecycleCallbacks(this)
            }
        })



    }

    fun init(application: Application, logEnable: Boolean) {

        // Same as calling the three-argument init without a tag; it passes the default tag
        // explicitly.
        init(application, logEnable, AppConfigUtil.getAppShortName(application))
    }

    fun unInit(application: Application) {
        KRuntime.unInit(application)
    }

    /**
     * Gives every callback an empty implementation, so subclasses override only what they need.
     */
    open class ActivityLifecycleCallbacksAdapter : Application.ActivityLifecycleCallbacks{
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

    }


}
