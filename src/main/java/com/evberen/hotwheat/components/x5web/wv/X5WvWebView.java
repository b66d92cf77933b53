/*
 * Extends WvWebView with a fixed set of X5 WebSettings that are applied in the constructor right
 * after the parent constructor; the view is then made clickable. The one-argument constructor
 * forwards to the two-argument one, so every instance gets the same settings. The two getters
 * expose the parent's bridge-generated chrome and view clients under X5 types. The layer-type and
 * password setters can also be called later to change the choices made at construction.
 */
package com.evberen.hotwheat.components.x5web.wv;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.evberen.hotwheat.components.x5web.base.X5WebChromeClient;
import com.evberen.hotwheat.components.x5web.base.X5WebViewClient;
import com.tencent.smtt.sdk.WebSettings;

public class X5WvWebView extends WvWebView {

    public X5WvWebView(Context context) {
        this(context, null);
    }

    public X5WvWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super, so any value the parent constructor set for these settings is replaced
        // here.
        initWebViewSettings();
        this.getView().setClickable(true);
    }

    private void initWebViewSettings() {
        WebSettings webSetting = this.getSettings();
        webSetting.setLoadWithOverviewMode(false);
        webSetting.setSaveFormData(true);
        webSetting.setSupportZoom(true);
        // Built-in zoom with the on-screen controls hidden leaves pinch gestures as the only way
        // to zoom.
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setCacheMode(-1);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setUseWideViewPort(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDefaultTextEncodingName("UTF-8");
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 支持内容重新布局
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Android 5.0以上，不允许混合内容
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Text zoom 100 together with initial scale 100 starts pages at 1:1 before any user zoom.
        webSetting.setTextZoom(100);
        this.setInitialScale(100); // 100代表不缩放
        // Images load automatically only on API 19 and above; on lower levels this is set to
        // false.
        webSetting.setLoadsImagesAutomatically(Build.VERSION.SDK_INT >= 19);
        // Passing false leaves the layer type exactly as the parent left it.
        setOpenLayerType(false);
        // Sets password saving off for every new instance; callers may turn it back on later
        // through this same setter.
        this.setSavePassword(false);
    }

    public X5WebChromeClient getX5WebChromeClient() {
        return this.generateBridgeWebChromeClient();
    }

    public X5WebViewClient getX5WebViewClient() {
        return this.generateBridgeWebViewClient();
    }

    public void reLoadView() {
        this.reload();
    }

    /**
     * Acts only when true: API 19 and above get a hardware layer and lower levels a software
     * layer, so API 18 gets software. False does nothing.
     */
    public void setOpenLayerType(boolean openLayerType){
        if(openLayerType) {
            if(Build.VERSION.SDK_INT >= 21) {
                setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else if (Build.VERSION.SDK_INT >= 19) {
                setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
    }

    public void setSavePassword(boolean isSave) {
        this.getSettings().setSavePassword(isSave);
    }

}
