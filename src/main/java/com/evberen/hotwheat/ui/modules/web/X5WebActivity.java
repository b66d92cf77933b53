/*
 * Hosts an X5 WebView page configured by an X5WebOption, launched with start or with
 * startForResult, which uses the option's request code. customInitialize finishes at once if the
 * data extra is empty or the option is missing; otherwise it sets up the title bar and menu, then
 * the WebView clients and a JavaScript interface, and finally loads the data. A navigation to a
 * URL containing the back marker, and the page's script calling invoke or clickOnbackPage, lead to
 * onBackward. Lifecycle callbacks resume, stop and destroy the WebView alongside the activity.
 */
package com.evberen.hotwheat.ui.modules.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import com.dalnoza.kommon.util.KLog;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.components.x5web.base.X5WebChromeClient;
import com.evberen.hotwheat.components.x5web.base.X5WebViewClient;
import com.evberen.hotwheat.components.x5web.client.JsX5WebViewClient;
import com.evberen.hotwheat.components.x5web.inter.DefaultWebListener;
import com.evberen.hotwheat.components.x5web.view.X5WebView;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.tim.develop.DebugTools;
import com.tencent.ui.view.TitleBarLayout;

public class X5WebActivity extends BaseActivity {
    public static void start(final Context context, final String data, final X5WebOption option) {
        final Intent intent = new Intent(context, X5WebActivity.class);
        intent.putExtra("extra_data", data);
        intent.putExtra("extra_extra", option);
        context.startActivity(intent);
    }

    /**
     * option is dereferenced for its request code before launch, so it must not be null here.
     */
    public static void startForResult(final Activity activity, final String data, final X5WebOption option) {
        final Intent intent = new Intent(activity, X5WebActivity.class);
        intent.putExtra("extra_data", data);
        intent.putExtra("extra_extra", option);
        activity.startActivityForResult(intent, option.getRequestCode());
    }

    private X5WebOption mOption;
    private X5WebChromeClient mX5WebChromeClient;
    private WebMenu mMenu;

    public X5WebActivity() {
        super(R.layout.activity_x5_web);
    }

    TitleBarLayout mTitleBar;
    ProgressBar mProgressBar;
    X5WebView mWebView;

    @Override
    protected void bindViews() {
        mTitleBar = findViewById(R.id.web_title_bar);
        mProgressBar = findViewById(R.id.web_pbar);
        mWebView = findViewById(R.id.webview);
    }

    @Override
    protected void customInitialize() {
        final String data = getIntent().getStringExtra("extra_data");
        mOption = (X5WebOption) getIntent().getSerializableExtra("extra_extra");

        // An empty or missing data string, or a missing option, ends the activity before any view
        // setup happens.
        if (TextUtils.isEmpty(data) || mOption == null) {
            finish();
            return;
        }

        initTitle();
        initWebView(data);
    }

    private void initTitle() {
        if (mOption.isHideTitle()) {
            mTitleBar.setVisibility(View.GONE);
        } else {
            mTitleBar.setOnLeftClickListener(v -> onBackPressed());
        }
        mMenu = new WebMenu(this);
        // The more icon appears when the option asks for it or whenever develop mode is on,
        // regardless of the option.
        if (!mOption.isShowMore() && !DebugTools.isDevelopMode()) {
            mTitleBar.getRightIcon().setVisibility(View.GONE);
        } else {
            mTitleBar.setRightIcon(R.drawable.vd_ic_menu);
            mTitleBar.setOnRightClickListener(v -> {
                // Acts as a toggle; the URL is read on every open so the menu acts on whatever
                // page is currently shown.
                if (mMenu.isShowing()) {
                    mMenu.hide();
                } else {
                    mMenu.setUrl(mWebView.getUrl());
                    mMenu.show();
                }
            });
        }
    }

    @SuppressLint("AddJavascriptInterface")
    private void initWebView(String data) {
        final X5WebViewClient x5WebViewClient = new JsX5WebViewClient(mWebView, this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both overloads, the string-based one and the request-based one, check the same
                // marker, so the back navigation is intercepted whichever one the engine calls.
                if (url.contains("www.back.com")) {
                    onBackward();
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                if (webResourceRequest.getUrl().toString().contains("www.back.com")) {
                    onBackward();
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
        };

        // One listener instance serves both the view client and the chrome client, routing
        // progress, title and error events into this activity's views.
        x5WebViewClient.setWebListener(mWebListener);
        mWebView.setWebViewClient(x5WebViewClient);

        mX5WebChromeClient = new X5WebChromeClient(mWebView, this);
        mX5WebChromeClient.setWebListener(mWebListener);

        mWebView.setWebChromeClient(mX5WebChromeClient);
        // Scripts in the page reach MyJavaScriptInterface under the option's interface name.
        mWebView.addJavascriptInterface(new MyJavaScriptInterface(), mOption.getInterfaceName());

        // With present-as-text the data string is rendered as HTML with no base URL; otherwise it
        // is treated as a URL to load.
        if (mOption.isPresentAsText()) {
            mWebView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        } else {
            mWebView.loadUrl(data);
        }
    }

    @Override
    public boolean onBackward() {
        // Steps are tried in order: a fullscreen custom view is closed first, then request code
        // 518 finishes, then page history is walked, and only with no history left does the
        // activity finish.
        if (mX5WebChromeClient != null && mX5WebChromeClient.inCustomView()) {
            mX5WebChromeClient.hideCustomView();
            return true;
        }

        // request code 518 closes the page instead of going back in history
        if (mOption.getRequestCode() == 518) {
            finish();
            return true;
        }
        if (mWebView.pageCanGoBack()) {
            // The result of pageGoBack is returned unchanged to the caller.
            return mWebView.pageGoBack();
        }
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        // The null checks cover lifecycle callbacks arriving when bindViews did not find the view.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mWebView != null) {
            mWebView.stop();
        }
    }

    private final DefaultWebListener mWebListener = new DefaultWebListener() {
        @Override
        public void hindProgressBar() {
            mProgressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void showErrorView(int type) {
            // Each known code is only logged under its name; any other value is ignored without a
            // log line.
            switch (type) {
                case 1001:
                    Log.w(TAG, "showErrorView, ErrorCode = NO_NET");
                    break;
                case 1003:
                    Log.w(TAG, "showErrorView, ErrorCode = RECEIVED_ERROR");
                    break;
                case 1004:
                    Log.w(TAG, "showErrorView, ErrorCode = SSL_ERROR");
                    break;
                case 1002:
                    Log.w(TAG, "showErrorView, ErrorCode = STATE_404");
                    break;
            }
        }

        @Override
        public void startProgress(int newProgress) {
            // A report of 45 makes the bar visible and sets it to 45; any value of 100 or more
            // hides it.
            if (newProgress >= 100) {
                mProgressBar.setVisibility(View.INVISIBLE);
            } else {
                if (mProgressBar.getVisibility() != View.VISIBLE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newProgress);
            }
        }

        @Override
        public void showTitle(String title) {
            // With the title bar hidden, page titles are dropped instead of being written to the
            // invisible bar.
            if (mOption.isHideTitle()) {
                return;
            }
            mTitleBar.setTitle(title, TitleBarLayout.POSITION.MIDDLE);
        }
    };

    /** The page's script calls in on a background thread, so going back is handed to the main thread. */
    private final class MyJavaScriptInterface {
        /**
         * Only checks whether the JSON text contains the back marker; the rest of the payload is
         * logged and otherwise unused.
         */
        @JavascriptInterface
        public void invoke(String json) {
            KLog.i(json);
            if (json.contains("www.back.com")) {
                runOnUiThread(X5WebActivity.this::onBackward);
            }
        }

        @JavascriptInterface
        public void clickOnbackPage(final String content) {
            KLog.i("content: " + content);
            // Only the exact string 1 triggers going back; any other content, including null, is
            // just logged.
            if ("1".equals(content)) {
                runOnUiThread(X5WebActivity.this::onBackward);
            }
        }
    }
}
