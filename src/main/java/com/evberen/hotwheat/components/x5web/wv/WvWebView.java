package com.evberen.hotwheat.components.x5web.wv;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.evberen.hotwheat.components.x5web.base.X5WebChromeClient;
import com.evberen.hotwheat.components.x5web.base.X5WebViewClient;
import com.tencent.smtt.sdk.WebView;

/**
 * X5 web view that takes its clients from the two generate methods, so a subclass can supply its own.
 */
public class WvWebView extends WebView {
    public WvWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(generateBridgeWebViewClient());
        setWebChromeClient(generateBridgeWebChromeClient());
    }

    /**
     * Needs the view to sit in an activity (full-screen views go over it).
     */
    protected X5WebChromeClient generateBridgeWebChromeClient() {
        return new X5WebChromeClient(this, (Activity) getContext());
    }

    protected X5WebViewClient generateBridgeWebViewClient() {
        return new X5WebViewClient(this, getContext());
    }
}
