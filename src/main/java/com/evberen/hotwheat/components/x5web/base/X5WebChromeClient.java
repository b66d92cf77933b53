/*
 * The web view's chrome events pass through here: progress and title go straight to the listener,
 * which does nothing until setWebListener replaces the default. A full-screen request wraps the
 * page's view in a new container on the activity's decor view and hides the web view. A non-null
 * mFullscreenContainer is the sign that such a view is up. Hiding removes the container, tells the
 * page through its callback and shows the web view again; hideCustomView lets the page's owner
 * start that step.
 */
package com.evberen.hotwheat.components.x5web.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evberen.hotwheat.components.x5web.inter.DefaultWebListener;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Reports progress and title to the web listener, and shows a page's full-screen view (a video) over the
 * activity in place of the web view.
 */
public class X5WebChromeClient extends WebChromeClient {
    private final WebView mWebView;
    private final Activity mActivity;
    private DefaultWebListener mWebListener = new DefaultWebListener();

    private FrameLayout mFullscreenContainer;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

    public X5WebChromeClient(WebView webView, Activity activity) {
        mWebView = webView;
        mActivity = activity;
    }

    public void setWebListener(DefaultWebListener listener) {
        mWebListener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        mWebListener.startProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        mWebListener.showTitle(title);
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // a second full-screen view while one is shown is refused
        if (inCustomView()) {
            // The refused view's callback is told at once that it is hidden, so the page does not
            // wait on it.
            callback.onCustomViewHidden();
            return;
        }
        mFullscreenContainer = new FrameLayout(mActivity);
        mFullscreenContainer.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(mFullscreenContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mCustomViewCallback = callback;
        // INVISIBLE keeps the web view's layout space while the full-screen container covers it.
        mWebView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onHideCustomView() {
        // With nothing shown, for example on a second hide, this returns early, so the page's
        // callback is told only once.
        if (!inCustomView()) {
            return;
        }
        ((ViewGroup) mActivity.getWindow().getDecorView()).removeView(mFullscreenContainer);
        mFullscreenContainer = null;
        // The container is dropped before the callback runs, so inCustomView already reads false
        // by then.
        mCustomViewCallback.onCustomViewHidden();
        mCustomViewCallback = null;
        mWebView.setVisibility(View.VISIBLE);
    }

    public boolean inCustomView() {
        return mFullscreenContainer != null;
    }

    public void hideCustomView() {
        onHideCustomView();
    }
}
