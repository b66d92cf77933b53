/*
 * Implements a pull-to-refresh header for SmartRefreshLayout: a centered row with an arrow and a
 * label, plus a separate spinner, all inside this FrameLayout. The library's callbacks switch
 * which of these views is visible and what the label says. onStateChanged handles the pull and
 * release phases, and onReleased shows the spinner. onFinish shows the outcome text and returns
 * how long it stays. The loadMoreFinished flag is checked by all three and pins the header to the
 * all-loaded message with no spinner or arrow.
 */
package com.tencent.ui.widgets.srl

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.dalnoza.kommon.extensions.dpF
import com.dalnoza.kommon.extensions.dpI
import com.dalnoza.kommon.extensions.getColor
import androidx.core.view.setPadding
import com.dalnoza.kommon.extensions.textOrHide
import com.dalnoza.kommon.tools.resString
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.tencent.tim.R
import com.tencent.ui.widgets.loadingview.AVLoadingIndicatorView
import com.tencent.ui.widgets.loadingview.Indicators

class CommonHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RefreshHeader {

    private lateinit var vArrow: ImageView
    /**
     * Assigned in init rather than lateinit; it is added to the frame beside root, not inside it,
     * so it overlaps the row's center.
     */
    private var vProgress: AVLoadingIndicatorView
    private lateinit var vHeaderText: TextView

    val root: LinearLayout

    //配置
    var textPullDown = resString(R.string.srl_refresh_pull_down)
    var textRelease = resString(R.string.srl_refresh_release)
    var textFinish = resString(R.string.srl_refresh_finish)
    var textFailed = resString(R.string.srl_refresh_failed)
    var textAllLoaded = resString(R.string.srl_refresh_all_loaded)
    /**
     * onFinish returns this as the delay the library waits before collapsing the header.
     */
    var finishDuration = 100
    var showArrow = true
    /**
     * When true, pull and release states show textAllLoaded with the arrow and spinner hidden, and
     * onFinish returns 0.
     */
    var loadMoreFinished = false

    override fun getView(): CommonHeader {
        return this
    }

    /**
     * Colors are ignored; the label color is fixed in init.
     */
    override fun setPrimaryColors(vararg colors: Int) {

    }

    init {
        root = LinearLayout(context).apply {
            // -2 is WRAP_CONTENT, so the row sizes to its children and gravity centers it in the
            // frame.
            layoutParams = FrameLayout.LayoutParams(-2, -2).also {
                it.gravity = Gravity.CENTER
            }
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER

            vArrow = ImageView(context).apply {
                setImageResource(R.drawable.vd_ic_arrow_down)
                setPadding(dpI(6))
                // This reads showArrow during construction, when it still holds its initializer.
                // Later changes only take effect at the next onStateChanged.
                isVisible = showArrow
            }
            addView(vArrow)
            vHeaderText = TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(-2, -2)
                text = textPullDown
                includeFontPadding = false
                // A pixel size converted from dp follows screen density but not the user's font
                // scale.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, dpF(16f))
                setTextColor(getColor(R.color.text_main9))
            }
            addView(vHeaderText)
        }
        addView(root)
        vProgress = AVLoadingIndicatorView(context).apply {
            layoutParams =
                LayoutParams(dpI(24), dpI(24)).also {
                    it.gravity = Gravity.CENTER
                }

            setIndicator(Indicators.sLineSpinFadeLoader)
            // The spinner stays hidden until release or the Refreshing state.
            visibility = View.GONE
            addView(this)
        }
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, extendHeight: Int) {

    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        // Shows the spinner as soon as the finger lifts, before the Refreshing state arrives. It
        // is skipped when all is loaded so the all-loaded text stays.
        if (!loadMoreFinished) {
            vProgress.visibility = View.VISIBLE
            vHeaderText.visibility = View.GONE
            vArrow.visibility = View.GONE
        }
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {

    }

    /**
     * For example, with the default of 100 the finish or failed text stays 100 ms before the
     * header closes. When loadMoreFinished is set, it returns 0 and the text is left unchanged.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        if (!loadMoreFinished) {
            vProgress.visibility = View.GONE
            vArrow.visibility = View.GONE
            if (success) {
                vHeaderText.textOrHide(textFinish)
            } else
                vHeaderText.textOrHide(textFailed)
            return finishDuration
        }
        return 0;
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate moves the header along with the content instead of stretching it.
        return SpinnerStyle.Translate
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // None and PullDownToRefresh reset the arrow to 0°. ReleaseToRefresh turns it 180° once
        // the drag passes the trigger point.
        when (newState) {
            RefreshState.None, RefreshState.PullDownToRefresh -> {
                if (!loadMoreFinished) {
                    vHeaderText.textOrHide(textPullDown)
                    vArrow.isVisible = showArrow
                    vArrow.rotation = 0f
                    vProgress.visibility = GONE
                } else {
                    vHeaderText.textOrHide(textAllLoaded)
                    vArrow.visibility = GONE
                    vProgress.visibility = View.GONE
                }
            }

            RefreshState.ReleaseToRefresh -> {
                if (!loadMoreFinished) {
                    vHeaderText.textOrHide(textRelease)
                    vArrow.isVisible = showArrow
                    vArrow.rotation = 180f
                    vProgress.visibility = View.GONE
                } else {
                    vHeaderText.textOrHide(textAllLoaded)
                    vArrow.visibility = View.GONE
                    vProgress.visibility = View.GONE
                }
            }
            // Repeats onReleased's swap in case the state is reached without a release callback.
            // Other states, such as the finish state, fall to else so the text set by onFinish is
            // not overwritten.
            RefreshState.Refreshing, RefreshState.RefreshReleased -> {
                if (!loadMoreFinished) {
                    vProgress.visibility = View.VISIBLE
                    vHeaderText.visibility = View.GONE
                    vArrow.visibility = View.GONE
                }
            }
            else -> {

            }
        }
    }
}
