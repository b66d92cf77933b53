package com.evberen.hotwheat.components.x5web.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The X5 web view of the in-app web page, with the page's life cycle and history steps.
 */
public class X5WebView extends WebView {
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean pageCanGoBack() {
        return canGoBack();
    }

    /**
     * False when there is no earlier page.
     */
    public boolean pageGoBack() {
        if (!canGoBack()) {
            return false;
        }
        goBack();
        return true;
    }

    public void resume() {
        onResume();
    }

    public void stop() {
        onPause();
    }
}
