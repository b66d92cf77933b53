package com.evberen.hotwheat.components.x5web.inter;

/**
 * What the web clients report to their page. Every event is optional, so each default does nothing.
 */
public class DefaultWebListener {
    /**
     * The page finished loading.
     */
    public void hindProgressBar() {
    }

    /**
     * type: 1001 no network, 1002 404, 1003 load error, 1004 SSL error.
     */
    public void showErrorView(int type) {
    }

    /**
     * 0 to 100.
     */
    public void startProgress(int newProgress) {
    }

    public void showTitle(String title) {
    }
}
