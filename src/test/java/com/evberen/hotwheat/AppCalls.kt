package com.evberen.hotwheat

import android.os.Looper
import backend.Backend
import com.dalnoza.kommon.app.Kommon
import com.dalnoza.rxhttp.EasyHttp
import com.dalnoza.rxhttp.callback.SimpleCallBack
import com.dalnoza.rxhttp.exception.ApiException
import com.google.gson.reflect.TypeToken
import com.tencent.tim.component.account.AccountManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Test support: the app's network layer pointed at a backend replacement as the app sets it up, and its calls awaited. */
object AppCalls {

    /** Points the app at b, logged in with token. */
    fun connect(b: Backend, token: String) {
        val app = RuntimeEnvironment.getApplication()
        Kommon.init(app, false)
        EasyHttp.init(app)
        EasyHttp.getInstance().setBaseUrl(b.baseUrl).setEncrypt(true, true).setRetryCount(0)
            .commonHeaders.put("PhoneCode", "test-device")
        AccountManager.instance().setUserToken(token)
    }

    /** Runs the main looper until cond holds (10 s at most). */
    fun until(cond: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!cond()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Makes one call of the app's API classes and returns what reaches its callback. */
    inline fun <reified T : Any> await(call: (SimpleCallBack<T>) -> Unit): T {
        var result: T? = null
        var error: ApiException? = null
        call(object : SimpleCallBack<T>(object : TypeToken<T>() {}.type) {
            override fun onSuccess(t: T) {
                result = t
            }

            override fun onError(e: ApiException) {
                error = e
            }
        })
        until { result != null || error != null }
        error?.let { throw AssertionError("request failed", it) }
        return result!!
    }
}
