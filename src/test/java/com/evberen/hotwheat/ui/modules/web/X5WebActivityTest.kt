package com.evberen.hotwheat.ui.modules.web

import android.app.Application
import android.content.Intent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.dalnoza.kommon.app.Kommon
import com.evberen.hotwheat.R
import com.tencent.tim.base.TXApplication
import com.tencent.ui.view.TitleBarLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** B1: the in-app page on the X5 view (the system web view here): its progress and title, its JS bridge, the back sentinel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class X5WebActivityTest {
    @Before
    fun setUp() {
        // what the app's Application sets up before any screen
        val app = RuntimeEnvironment.getApplication()
        TXApplication.sApplication = app
        Kommon.init(app, false)
    }

    private fun open(url: String): X5WebActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), X5WebActivity::class.java)
            .putExtra("extra_data", url).putExtra("extra_extra", X5WebOption.getDefault())
        return Robolectric.buildActivity(X5WebActivity::class.java, intent).setup().get()
    }

    /** The platform view the X5 view falls back to. */
    private fun systemView(activity: X5WebActivity): WebView =
        activity.findViewById<com.tencent.smtt.sdk.WebView>(R.id.webview).view as WebView

    @Test
    fun pageReportsProgressAndTitleAndItsJsBridgeClosesIt() {
        val activity = open("https://example.invalid/pay")
        val web = systemView(activity)
        assertEquals("https://example.invalid/pay", shadowOf(web).lastLoadedUrl)
        val chrome: WebChromeClient = shadowOf(web).webChromeClient
        val client: WebViewClient = shadowOf(web).webViewClient
        val bar = activity.findViewById<ProgressBar>(R.id.web_pbar)

        chrome.onProgressChanged(web, 40)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(40, bar.progress)
        chrome.onReceivedTitle(web, "Pay")
        assertEquals("Pay", activity.findViewById<TitleBarLayout>(R.id.web_title_bar).middleTitle.text.toString())
        client.onPageFinished(web, "https://example.invalid/pay")
        assertEquals(View.INVISIBLE, bar.visibility)
        // the next page shows the bar again
        chrome.onProgressChanged(web, 10)
        assertEquals(View.VISIBLE, bar.visibility)

        // the page's script calls the "zhifu" interface
        val bridge = shadowOf(web).getJavascriptInterface("zhifu")
        val method = bridge.javaClass.getMethod("clickOnbackPage", String::class.java)
        method.isAccessible = true
        method.invoke(bridge, "0")
        assertFalse(activity.isFinishing)
        method.invoke(bridge, "1")
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backSentinelUrlClosesThePageAndOtherLinksLoad() {
        val activity = open("https://example.invalid/recharge")
        val web = systemView(activity)
        val client: WebViewClient = shadowOf(web).webViewClient

        assertFalse(client.shouldOverrideUrlLoading(web, "https://example.invalid/next"))
        assertFalse(activity.isFinishing)
        assertTrue(client.shouldOverrideUrlLoading(web, "http://www.back.com/?done=1"))
        assertTrue(activity.isFinishing)
    }
}
