package com.evberen.hotwheat.ui.modules.web;

import android.webkit.WebView;

import com.tencent.tim.utils.StringUtil;

public class WebViewUtils {

    /**
     * Shows an HTML fragment from the server, with images fitted to the screen width.
     */
    public static void setH5Data(WebView webView, String html) {
        webView.loadDataWithBaseURL(null, StringUtil.getHtmlData(html), "text/html", "UTF-8", null);
    }
}
