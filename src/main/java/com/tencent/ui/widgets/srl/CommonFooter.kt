/*
 * A load-more footer for SmartRefreshLayout: a centred text label with a 24dp spinner laid over it
 * in a FrameLayout. The refresh layout drives it through onStateChanged, onReleased, onFinish and
 * setNoMoreData, and each of these switches between label text and spinner. The loadMoreFinished
 * flag is set only through setNoMoreData. It replaces pull or release prompts with the all-loaded
 * text and keeps the spinner hidden. onFinish returns how long the result text stays before the
 * footer springs back.
 */
package com.tencent.ui.widgets.srl

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.dalnoza.kommon.extensions.dpF
import com.dalnoza.kommon.extensions.dpI
import com.dalnoza.kommon.extensions.getColor
import com.dalnoza.kommon.extensions.textOrHide
import com.dalnoza.kommon.tools.resString
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.tencent.tim.R
import com.tencent.ui.widgets.loadingview.AVLoadingIndicatorView
import com.tencent.ui.widgets.loadingview.Indicators

/**
 * [RefreshFooter]的通用实现 \n
 *
 */
class CommonFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RefreshFooter {
    /**
     * These texts are initialised before the init block at the end of the class, so the label can
     * show textPullUp at creation. They can be replaced afterwards, and later state changes show
     * the new value.
     */
    var textPullUp = resString(R.string.srl_load_pull_up)
    var textRelease = resString(R.string.srl_load_release)
    var textFinish = resString(R.string.srl_load_finish)
    var textFailed = resString(R.string.srl_load_failed)
    var textAllLoaded = resString(R.string.srl_load_all_loaded)

    var finishDuration = 100  // 延迟100毫秒之后再弹回
    private lateinit var vFooterText: TextView
    /**
     * The spinner is a sibling of the label's LinearLayout, centred in the same FrameLayout, so it
     * sits on top of the text area. The code hides the text while the spinner shows.
     */
    private val vProgress: AVLoadingIndicatorView
    /**
     * When this is true, the footer stays on the all-loaded message and ignores loading states.
     */
    private var loadMoreFinished = false

    override fun getView(): CommonFooter = this

    override fun getSpinnerStyle() = SpinnerStyle.Translate

    override fun setPrimaryColors(vararg colors: Int) {}

    override fun onInitialized(kernel: RefreshKernel, height: Int, extendHeight: Int) {

    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            // Idle and pulling share one prompt. The release state below differs only in which
            // prompt it shows.
            RefreshState.None, RefreshState.PullUpToLoad -> {
                if (!loadMoreFinished) {
                    vFooterText.textOrHide(textPullUp)
                    vProgress.visibility = View.GONE
                } else {
                    vFooterText.textOrHide(textAllLoaded)
                    vProgress.visibility = View.GONE
                }
            }

            RefreshState.ReleaseToLoad -> {
                if (!loadMoreFinished) {
                    vFooterText.textOrHide(textRelease)
                    vProgress.visibility = View.GONE
                } else {
                    vFooterText.textOrHide(textAllLoaded)
                    vProgress.visibility = View.GONE
                }
            }

            // When no more data remains, nothing changes here, so the all-loaded text stays on
            // screen.
            RefreshState.Loading, RefreshState.LoadReleased -> {
                if (!loadMoreFinished) {
                    vProgress.visibility = View.VISIBLE
                    vFooterText.visibility = View.GONE
                }
            }

            else -> {

            }
        }
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {

    }

    /**
     * This mirrors the Loading branch of onStateChanged, so the spinner appears as soon as the
     * user lets go.
     */
    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        if (!loadMoreFinished) {
            vProgress.visibility = View.VISIBLE
            vFooterText.visibility = View.GONE
        }
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // Only a real change of the flag updates the label, so repeated calls with the same value
        // leave the current text alone.
        if (loadMoreFinished != noMoreData) {
            loadMoreFinished = noMoreData
            if (noMoreData) {
                vFooterText.textOrHide(textAllLoaded)
            } else {
                vFooterText.textOrHide(textPullUp)
            }
            // The spinner is hidden in both directions because a finished load or a reset never
            // shows progress.
            vProgress.visibility = View.GONE
        }
        return true
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun onStartAnimator(layout: RefreshLayout, height: Int, extendHeight: Int) {

    }

    /**
     * With more data, the result text replaces the spinner and the return value of 100 ms delays
     * the bounce-back. With no more data, 0 closes it at once and keeps the all-loaded text.
     */
    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        if (!loadMoreFinished) {
            vProgress.visibility = View.GONE
            if (success) {
                vFooterText.textOrHide(textFinish)
            } else {
                vFooterText.textOrHide(textFailed)
            }
            return finishDuration
        }
        return 0
    }

    override fun isSupportHorizontalDrag() = false

    init {
        @Suppress("LeakingThis")
        addView(LinearLayout(context).also { layout ->
            layout.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also { it.gravity = Gravity.CENTER }
            layout.orientation = LinearLayout.VERTICAL
            layout.gravity = Gravity.CENTER

            // The TextView is built inside the LinearLayout's lambda and saved into the lateinit
            // field, so vFooterText is assigned before the constructor finishes.
            val textView = TextView(layout.context).also {
                it.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                it.text = textPullUp
                it.includeFontPadding = false
                // The size is converted from 16dp to pixels and passed as a pixel unit, so it does
                // not scale with the user's font-size setting the way sp would.
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.dpF(16f))
                it.setTextColor(it.getColor(R.color.text_main9))
            }
            layout.addView(textView)
            vFooterText = textView
        })
        // The spinner starts hidden, and the loading states or onReleased are what make it
        // visible.
        vProgress = AVLoadingIndicatorView(context).also {
            it.layoutParams = FrameLayout.LayoutParams(it.dpI(24), it.dpI(24)).also { lp ->
                lp.gravity = Gravity.CENTER
            }
            it.setIndicator(Indicators.sLineSpinFadeLoader)
            it.visibility = View.GONE
        }.also(this::addView)
    }
}
