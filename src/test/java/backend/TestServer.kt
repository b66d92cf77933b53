package backend

import android.os.Looper
import com.dalnoza.appmanager.AppInfoProvider
import com.dalnoza.kommon.app.Kommon
import com.dalnoza.rxhttp.EasyHttp
import com.dalnoza.rxhttp.api.ApiURL
import com.dalnoza.rxhttp.callback.CallBack
import com.dalnoza.rxhttp.callback.SimpleCallBack
import com.dalnoza.rxhttp.exception.ApiException
import com.google.gson.reflect.TypeToken
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.tim.component.account.AccountManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Type
import java.util.UUID

/**
 * Test set-up: the backend replacement on a free port, the app's network layer pointed at it through the
 * env-manager provider, and users registered straight in the backend, each signed in with a token and an IM
 * signature. [act] makes a user the one the app's requests and the IM client speak for.
 */
class TestServer {
    val backend: Backend = Backend.start(0)

    class Account(val user: User, val token: String, val sig: String) {
        val im: String get() = user.tengxuncode
        val code: String get() = user.usercode
        val id: String get() = user.id.toString()
    }

    init {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(AppInfoProvider::class.java, "com.dalnoza.appmanager")
        Kommon.init(app, false)
        ApiURL.refreshENVApi()
        EasyHttp.init(app)
        EasyHttp.getInstance().setBaseUrl(ApiURL.getBaseURL()).setEncrypt(true, true).setRetryCount(0)
            .getCommonHeaders().put("PhoneCode", "test-device")
    }

    fun stop() {
        wait<Unit> { cb -> V2TIMManager.getInstance().logout(done(cb)) }
        backend.stop()
    }

    fun add(phone: String, name: String): Account {
        val s = backend.store
        val u = s.register(phone, "secret1", name, "")
        val session = Store.Session().apply {
            user = u; token = UUID.randomUUID().toString(); phonecode = "test-device"
            phonetype = ""; loginsite = ""; loginversion = ""; logintime = Store.now()
        }
        s.sessions[session.token] = session
        return Account(u, session.token, s.sig(u.tengxuncode))
    }

    /** Makes two users friends of each other, as an accepted request does. */
    fun befriend(a: Account, b: Account) {
        backend.store.im.friendsOf(a.im)[b.im] = ""
        backend.store.im.friendsOf(b.im)[a.im] = ""
    }

    /** The app's requests carry this user's token and the IM client logs in as the user. */
    fun act(a: Account) {
        AccountManager.instance().setUserToken(a.token)
        wait<Unit> { cb -> V2TIMManager.getInstance().login(a.im, a.sig, done(cb)) }
    }

    /** Runs an app request and waits for its result. */
    inline fun <reified T> call(crossinline start: (CallBack<T>) -> Unit): T {
        val probe = Probe<T>(object : TypeToken<T>() {}.type)
        start(probe)
        return probe.await()
    }

    class Probe<T>(type: Type) : SimpleCallBack<T>(type) {
        private var result: T? = null
        private var error: ApiException? = null

        override fun onSuccess(t: T) {
            result = t
        }

        override fun onError(e: ApiException) {
            error = e
        }

        fun await(): T {
            until { result != null || error != null }
            error?.let { throw it }
            return result!!
        }
    }

    /** A value from the IM client; its errors fail as exceptions carrying the code. */
    fun <T> im(start: (V2TIMValueCallback<T>) -> Unit): T = wait(start)

    class ImError(val code: Int, desc: String?) : Exception("$code $desc")

    private fun <T> wait(start: (V2TIMValueCallback<T>) -> Unit): T {
        var out: Result<T>? = null
        start(object : V2TIMValueCallback<T> {
            override fun onSuccess(t: T) {
                out = Result.success(t)
            }

            override fun onError(code: Int, desc: String?) {
                out = Result.failure(ImError(code, desc))
            }
        })
        until { out != null }
        return out!!.getOrThrow()
    }

    fun done(cb: V2TIMValueCallback<Unit>) = object : V2TIMCallback {
        override fun onSuccess() = cb.onSuccess(Unit)
        override fun onError(code: Int, desc: String?) = cb.onError(code, desc)
    }

    companion object {
        fun until(test: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!test()) {
                check(System.currentTimeMillis() < deadline) { "no callback" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
        }
    }
}
