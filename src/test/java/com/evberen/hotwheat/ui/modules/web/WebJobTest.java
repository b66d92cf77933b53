/*
 * Drives one user path through the app under Robolectric: log in, open the mine tab and the about
 * screen, then open the official site in the in-app web page. The test takes the platform WebView
 * behind the page and calls the page's own chrome and web clients directly, checking the progress
 * bar, the title bar and the copy-link menu. It then calls the page's JS bridge by reflection and
 * passes links to the web client, expecting both routes to finish the page. A second page is
 * opened for the link checks because the first one is already finishing.
 */
package com.evberen.hotwheat.ui.modules.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.evberen.hotwheat.Host;
import com.evberen.hotwheat.JobTest;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.ui.modules.mine.AboutActivity;
import com.tencent.ui.view.TitleBarLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;

import backend.Accounts;
import backend.Logins;

/** B1 from the start: the mine tab, about, the official site in the in-app page; its menu copies its link, its JS bridge and the back link close it. */
public class WebJobTest extends JobTest {

    @Test
    public void officialSitePageShowsProgressAndClosesByItsBridgeAndTheBackLink() throws Exception {
        Activity main = Host.start(Logins.token(Accounts.user("13900001711", "pass123")));
        main.findViewById(R.id.main_rb_tab_mine).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.mine_ll_about_us).performClick();
        Activity about = Host.open(Host.nextActivity(main));

        X5WebActivity page = openSite(about);
        // The page's view is a wrapper; its getView() gives the platform WebView that
        // Robolectric's shadow records, so the loaded URL and both clients are read from it.
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.webview)).getView();
        assertEquals(AboutActivity.OFFICIAL_WEB_URL, shadowOf(web).getLastLoadedUrl());
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        WebViewClient client = shadowOf(web).getWebViewClient();
        ProgressBar bar = page.findViewById(R.id.web_pbar);
        // Progress 40 shows the bar, a finished page hides it, and a later progress of 10 shows it
        // again, so the bar follows each new load rather than hiding once for good.
        chrome.onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        chrome.onReceivedTitle(web, "Site");
        assertEquals("Site", ((TitleBarLayout) page.findViewById(R.id.web_title_bar)).getMiddleTitle().getText().toString());
        client.onPageFinished(web, AboutActivity.OFFICIAL_WEB_URL);
        assertEquals(View.INVISIBLE, bar.getVisibility());
        chrome.onProgressChanged(web, 10);
        assertEquals(View.VISIBLE, bar.getVisibility());

        // the menu copies the page's link
        ((TitleBarLayout) page.findViewById(R.id.web_title_bar)).getRightIcon().performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.web_menu_recycler);
        // Child 2 is the menu's third row, the copy-link entry.
        menu.getChildAt(2).performClick();
        ClipboardManager clipboard = page.getSystemService(ClipboardManager.class);
        assertEquals(AboutActivity.OFFICIAL_WEB_URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // the page's script calls the "zhifu" interface: "1" closes the page
        Object bridge = shadowOf(web).getJavascriptInterface("zhifu");
        // The bridge is only known as an Object, so its method is found by reflection;
        // setAccessible keeps invoke working even if the bridge class is not public.
        Method back = bridge.getClass().getMethod("clickOnbackPage", String.class);
        back.setAccessible(true);
        back.invoke(bridge, "0");
        assertFalse(page.isFinishing());
        back.invoke(bridge, "1");
        // The looper is run before checking, because the close may be posted to the main thread.
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());

        // a link to the back sentinel closes the page, other links load in it
        page = openSite(about);
        // The first page is finishing, so the fresh page's own view and web client are used.
        web = (WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.webview)).getView();
        client = shadowOf(web).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, "https://www.official-site.example/news"));
        assertFalse(page.isFinishing());
        // A result of true means the web client handled the link itself, here by finishing the
        // page instead of loading it.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://www.back.com/?done=1"));
        assertTrue(page.isFinishing());
    }

    private static X5WebActivity openSite(Activity about) {
        about.findViewById(R.id.about_official_web).performClick();
        return (X5WebActivity) Host.open(Host.nextActivity(about));
    }
}
