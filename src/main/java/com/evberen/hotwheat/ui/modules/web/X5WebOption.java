/*
 * Serializable settings for X5WebActivity, carried in the launching intent's extra. The
 * constructor is private, so instances come only from getDefault and are then adjusted through
 * setters that return this for chaining. Defaults give the script interface name zhifu and request
 * code 258, show the title, load data as a URL and hide the more menu.
 */
package com.evberen.hotwheat.ui.modules.web;

import java.io.Serializable;

public class X5WebOption implements Serializable {

    public static X5WebOption getDefault() {
        return new X5WebOption();
    }

    private X5WebOption() {
    }

    private String mInterfaceName = "zhifu";
    /**
     * Passed to startActivityForResult; the value 518 makes onBackward finish the page instead of
     * walking its history.
     */
    private int mRequestCode = 258;
    private boolean mHideTitle = false;
    /**
     * When true, X5WebActivity renders the data string as HTML rather than loading it as a URL.
     */
    private boolean mPresentAsText = false;
    /**
     * Shows the title bar's more icon; develop mode shows it even when this is false.
     */
    private boolean mShowMore = false;

    public X5WebOption setInterfaceName(final String interfaceName) {
        mInterfaceName = interfaceName;
        return this;
    }

    public X5WebOption setRequestCode(final int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public X5WebOption setHideTitle(final boolean hideTitle) {
        mHideTitle = hideTitle;
        return this;
    }

    public X5WebOption setPresentAsText(final boolean presentAsText) {
        mPresentAsText = presentAsText;
        return this;
    }

    public X5WebOption setShowMore(final boolean showMore) {
        mShowMore = showMore;
        return this;
    }

    public String getInterfaceName() {
        return mInterfaceName;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public boolean isHideTitle() {
        return mHideTitle;
    }

    public boolean isPresentAsText() {
        return mPresentAsText;
    }

    public boolean isShowMore() {
        return mShowMore;
    }
}
