/*
 * Load events of the page become listener calls: the end of a load hides the progress bar, and
 * each failure picks one of the four ERROR_ codes for showErrorView. A main-frame load error is
 * reported as no network or as another failure, depending on what ConnectivityManager says. An
 * HTTP status counts only when it is a 404 on the main frame, while every SSL error is reported.
 * The listener is a do-nothing default until setWebListener replaces it, and the web view handed
 * to the constructor is not kept.
 */
package com.evberen.hotwheat.components.x5web.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evberen.hotwheat.components.x5web.inter.DefaultWebListener;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Reports the page's load end and load errors to the web listener.
 */
public class X5WebViewClient extends WebViewClient {
    public static final int ERROR_NO_NET = 1001;
    public static final int ERROR_404 = 1002;
    public static final int ERROR_RECEIVED = 1003;
    public static final int ERROR_SSL = 1004;

    private final Context mContext;
    private DefaultWebListener mWebListener = new DefaultWebListener();

    public X5WebViewClient(WebView webView, Context context) {
        mContext = context;
    }

    public void setWebListener(DefaultWebListener listener) {
        mWebListener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        mWebListener.hindProgressBar();
    }

    /**
     * Only errors of the page itself count; a failed image or script leaves the page shown.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame()) {
            mWebListener.showErrorView(isNetConnected() ? ERROR_RECEIVED : ERROR_NO_NET);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        super.onReceivedHttpError(view, request, response);
        // A 500 or any other status leaves the page shown without an error view.
        if (request.isForMainFrame() && response.getStatusCode() == 404) {
            mWebListener.showErrorView(ERROR_404);
        }
    }

    /**
     * The page stays blocked (super cancels the load).
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        mWebListener.showErrorView(ERROR_SSL);
    }

    private boolean isNetConnected() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service and no active network both count as offline, so the error is
        // then ERROR_NO_NET.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
