/*
 * Shows a web page in a plain WebView under a title bar, launched through start with a title and a
 * URL carried as intent extras. customInitialize reads both extras, puts the title in the middle
 * of the bar, routes the bar's left icon to a confirmation dialog and then configures and loads
 * the WebView. When a page reaches full progress at a URL containing the front-notify path, a
 * delayed message to the handler shows a toast and finishes the activity. The back key walks the
 * WebView's history before falling back to the default handling.
 */
package com.evberen.hotwheat.ui.modules.web;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalnoza.rxhttp.api.ApiURL;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.utils.dialog.CheckUpDialog;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.TitleBarLayout;

public class WebActivityHtmlActivity extends BaseActivity {
    /**
     * The data extra is later handed to initWebView and loaded as a URL, not rendered as HTML
     * text.
     */
    public static void start(Context context, String title, String data) {
        Intent intent = new Intent(context, WebActivityHtmlActivity.class);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_data", data);
        context.startActivity(intent);
    }

    public WebActivityHtmlActivity() {
        super(R.layout.activity_sys_message);
    }

    TitleBarLayout mTitleBar;
    WebView mWebView;

    @Override
    protected void bindViews() {
        mTitleBar = findViewById(R.id.system_message_title_bar);
        mWebView = findViewById(R.id.system_message_webview);
    }

    @Override
    protected void customInitialize() {
        // Either value is null if the launching intent did not carry that extra.
        String title = getIntent().getStringExtra("extra_title");
        String data = getIntent().getStringExtra("extra_data");
        mTitleBar.setTitle(title, TitleBarLayout.POSITION.MIDDLE);

        // The left icon does not close the page directly; it opens the dialog built in
        // showPopByPay, whose confirm button does the finishing.
        mTitleBar.getLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopByPay();
            }
        });
        initWebView(data);
    }

    /**
     * Kept in a field so the click listeners created inside showPopByPay can dismiss it; each call
     * to showPopByPay replaces it with a new instance.
     */
    private CheckUpDialog checkUpDialog;

    /**
     * Builds a titleless dialog from its own layout and sets a payment reminder as its text.
     * Because it is not cancelable, the back key and outside taps leave it open, so the user must
     * press either the close icon, which only dismisses it, or the confirm button, which dismisses
     * it and finishes the activity.
     */
    private void showPopByPay() {
        checkUpDialog = new CheckUpDialog(this, R.style.MyDialog);
        checkUpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        checkUpDialog.setContentView(R.layout.activity_clearmessage_dialog);
        checkUpDialog.setCancelable(false);
        View mImageCancel = checkUpDialog.findViewById(R.id.iv_closeIcon);
        mImageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkUpDialog.dismiss();
            }
        });
        TextView tv_content = checkUpDialog.findViewById(R.id.tv_content);
        tv_content.setText("付款成功后请点击页面（返回）两字进行返回，否则付款将不成功");
        checkUpDialog.findViewById(R.id.tv_queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkUpDialog.dismiss();
                // The click already arrives on the main thread, so runOnUiThread runs finish
                // straight away rather than queueing it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });

        checkUpDialog.show();
    }

    /**
     * Built without an explicit Looper, so it binds to the thread that creates the activity. Any
     * message it receives, whatever its content, shows the success toast and finishes the
     * activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            ToastUtil.toastLongMessage("充值成功");
            finish();
        }
    };

    /**
     * Enables JavaScript, a wide viewport with overview mode so the page is scaled to the screen
     * width, built-in zoom controls, script-opened windows and text autosizing before the URL is
     * loaded.
     */
    private void initWebView(String webUrl) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        mWebView.setWebViewClient(new WebViewClient() {
                                      @Override
                                      public void onLoadResource(WebView view, String url) {
                                          Log.e("hao", "WebView3:" + view.getUrl() + "\\n   URL3:" + url);
                                          // This check needs the full base URL plus the path,
                                          // while the progress check below matches the path alone.
                                          if (url.contains(ApiURL.getBaseURL() + "/appchongzhi/frontNotify")) {
                                              ToastUtil.toastLongMessage(url);
                                          }
                                          super.onLoadResource(view, url);
                                      }
                                  }
        );
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only a completed load counts: a progress report of 80 is ignored, and at 100 the
                // current URL is checked for the notify path before the handler is sent a message
                // 100 ms later.
                if (newProgress == 100) {
                    String webUrl = view.getUrl();
                    Log.e("webUrl", ApiURL.getBaseURL() + "/appchongzhi/frontNotify" + "-----" + webUrl);
                    if (webUrl.contains("/appchongzhi/frontNotify")) {
                        handler.sendMessageDelayed(new Message(), 100);
                    }
                }
            }
        });
        mWebView.requestFocus();
        // Webview加载网页
        mWebView.setWebViewClient(new WebViewClient());
        // File access, DOM storage and automatic image loading are set on the same settings
        // object, before loadUrl starts the request.
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        mWebView.loadUrl(webUrl);
    }

    // 设置页面回退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After following one link, the first back press returns to the previous page and is
        // consumed; on the next press canGoBack is false, so the default handling takes over.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack(); // 设置WebView可以回退
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
