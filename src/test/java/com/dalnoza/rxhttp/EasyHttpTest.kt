/*
 * Runs EasyHttp and the app's API calls against a MockWebServer to check the network layer.
 * Requests go out with the live common headers, the token and a timestamp as form fields, and
 * files as multipart. The tests cover encrypted data being decoded into beans, and a non-zero code
 * still reaching onSuccess while transport failures reach onError. They also check that a download
 * is saved under its given name. Each response is queued before its request, and each callback is
 * waited for by running the main looper.
 */
package com.dalnoza.rxhttp

import android.app.Application
import android.os.Looper
import com.dalnoza.rxhttp.callback.DownloadProgressCallBack
import com.dalnoza.rxhttp.callback.SimpleCallBack
import com.dalnoza.rxhttp.exception.ApiException
import com.dalnoza.rxhttp.model.HttpParams
import com.dalnoza.rxhttp.model.ListResult
import com.dalnoza.rxhttp.model.StringResult
import com.dalnoza.rxhttp.utils.DES3Utils
import com.dalnoza.rxhttp.utils.MD5Utils
import com.google.gson.reflect.TypeToken
import com.tencent.tim.bean.ApplyData
import com.tencent.tim.component.network.api.ApplyAPI
import com.tencent.tim.component.network.api.UploadFileAPI
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.Type

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EasyHttpTest {

    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * JUnit makes a new instance per test, so each test gets its own server, started in setUp and
     * shut down in tearDown.
     */
    private val server = MockWebServer()

    /** Records what reaches the callback. */
    private class Probe<T>(type: Type) : SimpleCallBack<T>(type) {
        var success: T? = null
        var error: ApiException? = null

        override fun onSuccess(t: T) {
            success = t
        }

        override fun onError(e: ApiException) {
            error = e
        }

        // Callbacks are delivered through the main looper, so it is run between checks until one
        // of them fires. After 10 s the test fails with "no callback".
        fun await(): Probe<T> {
            val deadline = System.currentTimeMillis() + 10_000
            while (success == null && error == null) {
                check(System.currentTimeMillis() < deadline) { "no callback" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            return this
        }
    }

    private fun ok(body: String) = MockResponse().setBody(body).setHeader("Content-Type", "application/json")

    @Before
    fun setUp() {
        server.start()
        EasyHttp.init(RuntimeEnvironment.getApplication())
        // The trailing slash of the server's root URL is dropped, so the base ends at host and
        // port.
        EasyHttp.getInstance()
            .setBaseUrl(server.url("").toString().removeSuffix("/"))
            .setEncrypt(true, true)
            .setRetryCount(0)
            .getCommonHeaders().put("PhoneCode", "device-1")
        // The common headers live on the shared EasyHttp instance, so a Token left there by an
        // earlier test is removed. The first request then goes out as before login.
        EasyHttp.getInstance().getCommonHeaders().remove("Token")
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun formAndMultipartPostsCarryTheLiveHeadersAndParams() {
        // before login: no Token header, no token param
        server.enqueue(ok("""{"code":0,"msg":"sent"}"""))
        val sent = Probe<StringResult>(StringResult::class.java)
        ApplyAPI.submitFriendApply("u1", "hi", sent)
        // takeRequest blocks until the request reaches the server, so the form can be read before
        // the callback is awaited.
        var request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/apphaoyoushengqing/tianjia", request.path)
        assertEquals("device-1", request.getHeader("PhoneCode"))
        assertNull(request.getHeader("Token"))
        var form = request.body.readUtf8()
        // Params keep the order the API puts them in, and a timestamp is appended last.
        assertTrue(form, form.startsWith("haoyouid=u1&message=hi&timestamp="))
        assertTrue(form, Regex("timestamp=\\d{14}").containsMatchIn(form))
        // With no Token header there is no token param either.
        assertFalse(form, form.contains("token="))
        assertEquals("sent", sent.await().success!!.msg)

        // the token put after login reaches the next request as header and param
        EasyHttp.getInstance().getCommonHeaders().put("Token", "tk-9")
        server.enqueue(ok("""{"code":0,"msg":"done"}"""))
        val dealt = Probe<StringResult>(StringResult::class.java)
        // true goes out as state=2, and the token param sits between the call's own params and the
        // timestamp.
        ApplyAPI.dealFriendApply("7", true, dealt)
        request = server.takeRequest()
        assertEquals("tk-9", request.getHeader("Token"))
        form = request.body.readUtf8()
        assertTrue(form, form.startsWith("shenqingid=7&state=2&token=tk-9&timestamp="))
        assertEquals("done", dealt.await().success!!.msg)

        // the moments upload sends every file under the same key as multipart
        val params = HttpParams()
        for (name in listOf("a.jpg", "b.jpg")) {
            val file = tmp.newFile(name).apply { writeText("pixels of $name") }
            // Both files share the key "image", and the body below must carry both of them.
            params.put("image", file, name, null)
        }
        server.enqueue(ok("""{"code":0,"msg":"ok","data":{"urllist":"u/a.jpg,u/b.jpg"}}"""))
        val uploaded = Probe<StringResult>(StringResult::class.java)
        UploadFileAPI.uploadMultipleImage(params, uploaded)
        request = server.takeRequest()
        assertTrue(request.getHeader("Content-Type")!!.startsWith("multipart/form-data"))
        val body = request.body.readUtf8()
        // Two parts named image, each with filename a.jpg or b.jpg.
        assertEquals(2, Regex("name=\"image\"; filename=\"[ab].jpg\"").findAll(body).count())
        assertTrue(body.contains("pixels of b.jpg"))
        // The response's data is an object, yet the callback's data is the urllist string alone,
        // so the upload call unwraps that field.
        assertEquals("u/a.jpg,u/b.jpg", uploaded.await().success!!.data)
    }

    @Test
    fun encryptedPageIsDecryptedIntoTheBeans() {
        val page = """{"list":[{"id":"5","message":"hello","state":1}],"next":2}"""
        // With decryption on, data is a DES3-encoded string of the page rather than a JSON object.
        server.enqueue(ok("""{"code":0,"msg":"ok","data":"${DES3Utils.encode(page)}"}"""))
        val probe = Probe<ListResult<ApplyData>>(object : TypeToken<ListResult<ApplyData>>() {}.type)
        ApplyAPI.getFriendApplyList(1, probe)

        // The page's list becomes result.data, and next is carried over as 2.
        val result = probe.await().success!!
        assertTrue(result.isSuccess)
        assertEquals("5", result.data[0].id)
        assertEquals("hello", result.data[0].message)
        assertEquals(2, result.next)
    }

    @Test
    fun nonZeroCodeReachesOnSuccessWithItsMessage() {
        // 1008 is a server-side refusal sent as HTTP 200, not a transport failure.
        server.enqueue(ok("""{"code":1008,"msg":"verify first"}"""))
        val probe = Probe<StringResult>(StringResult::class.java)
        ApplyAPI.submitGroupApply("g1", null, probe)

        val result = probe.await().success!!
        assertNull(probe.error)
        // The non-zero code is handed to the caller through isSuccess, code and msg, not through
        // onError.
        assertFalse(result.isSuccess)
        assertEquals(1008, result.code)
        assertEquals("verify first", result.msg)
    }

    @Test
    fun transportFailuresReachOnError() {
        server.enqueue(MockResponse().setResponseCode(500))
        val serverError = Probe<StringResult>(StringResult::class.java)
        ApplyAPI.submitGroupApply("g1", null, serverError)
        // An HTTP 500 reaches onError with the status as its code.
        assertEquals(500, serverError.await().error!!.code)
        assertNull(serverError.success)

        // With the server down, the connection is refused. The retry count of 0 makes the error
        // arrive at once, as NETWORD_ERROR with this display message.
        server.shutdown()
        val refused = Probe<StringResult>(StringResult::class.java)
        ApplyAPI.submitGroupApply("g1", null, refused)
        val error = refused.await().error!!
        assertEquals(ApiException.ERROR.NETWORD_ERROR, error.code)
        assertEquals("连接失败(code:1002)", error.displayMessage)
    }

    @Test
    fun downloadLandsAsTheNamedFile() {
        // 300,000 bytes cycling through 0..250, so a truncated or reordered copy fails
        // contentEquals.
        val apk = ByteArray(300_000) { (it % 251).toByte() }
        server.enqueue(MockResponse().setBody(Buffer().write(apk))
            .setHeader("Content-Type", "application/vnd.android.package-archive"))
        val url = server.url("/files/app-release").toString()
        val dir = tmp.newFolder("download")
        var saved: String? = null
        var failure: ApiException? = null
        EasyHttp.downLoad(url)
            .savePath(dir.path)
            .saveName(MD5Utils.getMD5String(url))
            .execute(object : DownloadProgressCallBack<String>() {
                override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {}
                override fun onComplete(path: String) { saved = path }
                override fun onStart() {}
                override fun onError(e: ApiException) { failure = e }
            })
        val deadline = System.currentTimeMillis() + 10_000
        // This wait ends at the deadline without failing; the asserts after it catch a download
        // that never finished.
        while (saved == null && failure == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertNull(failure)
        val file = File(dir, MD5Utils.getMD5String(url) + ".apk")
        assertEquals(file.path, saved)
        assertTrue(apk.contentEquals(file.readBytes()))
    }
}
