package com.evberen.hotwheat.components.x5web.client;

import android.content.Context;

import com.evberen.hotwheat.components.x5web.base.X5WebViewClient;
import com.evberen.hotwheat.components.x5web.view.X5WebView;

/**
 * The client of pages that call into the app through a JS interface: it turns JavaScript on for the view.
 */
public class JsX5WebViewClient extends X5WebViewClient {
    public JsX5WebViewClient(X5WebView webView, Context context) {
        super(webView, context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
    }
}
