/*
 * Receives the clicked page view, which may be null, and the page index.
 */
package com.dalnoza.view.loopviewpager

import android.view.View

/**
 * 轮播页面点击，position 为真实页码
 */
interface OnPageActionsListener {
    fun onPageClick(v: View?, position: Int)
}
