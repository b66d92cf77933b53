/*
 * A FrameLayout banner that inflates a layout holding a LoopViewPager and a row of dot indicators,
 * styles them from XML attributes and turns pages on a timer. The constructor reads attributes,
 * applies looping and the dot margin, and creates the handler last. Auto-play is a chain of
 * delayed main-looper messages: each one advances the pager and posts the next. startScroll and
 * stopScroll gate that chain, and touch, attach, detach and window-visibility events call them.
 * Each page selection marks the matching dot as selected.
 */
package com.dalnoza.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dalnoza.R
import com.dalnoza.kommon.extensions.inflate
import com.dalnoza.kommon.tools.dpI
import com.dalnoza.view.loopviewpager.GenericScroller
import com.dalnoza.view.loopviewpager.LoopViewPager
import com.dalnoza.view.loopviewpager.OnPageActionsListener
import java.lang.ref.WeakReference

class LoopBannerView @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    companion object {
        private const val MSG_AUTO_PLAY = 1
        private const val DEFAULT_PADDING = 6
        private const val DEFAULT_DOT_SIZE = 6
        private const val DEFAULT_BOTTOM_MARGIN = 4
        private const val DEFAULT_INTERVAL_TIME = 3500L

        /**
         * Quintic ease-out. With f = input - 1 the result is f^5 + 1, so 0 maps to 0 and 1 maps to
         * 1. An input of 0.5 gives -0.03125 + 1 = 0.96875, so most of the movement happens early.
         */
        private fun decelerate(input: Float): Float {
            val f = input - 1.0f
            return f * f * f * f * f + 1.0f
        }

        /**
         * Given to the GenericScroller that initialize attaches to the pager.
         */
        private val sInterpolator: Interpolator = Interpolator { length -> decelerate(length) }
    }

    val viewPager: LoopViewPager
    private val indicators: LinearLayout

    private val handler: AutoPlayHandler
    private var bottomSpace: Int = 0
    private var dotPadding: Int = 0
    private var dotSize: Int = 0
    private var dotColor: Int = 0
    private var isLooping: Boolean = false
    private var autoPlaying: Boolean = false
    private var pageActionsListener: OnPageActionsListener? = null

    init {
        inflate<View>(R.layout.layout_loop_banner, true)
        viewPager = findViewById(R.id.banner_view_pager)
        indicators = findViewById(R.id.banner_indicators)

        // applyStyle must run before initialize, which reads isLooping and bottomSpace. In the
        // other order those would still hold false and 0.
        applyStyle(context, attrs, defStyleAttr)
        initialize()
        handler = AutoPlayHandler(this)
    }

    private fun initialize() {
        val scroller = GenericScroller(context, sInterpolator)
        scroller.attachToViewPager(viewPager)
        viewPager.setLooping(isLooping)
        viewPager.addOnPageChangeListener(this)

        // Assumes the inflated indicator row sits directly in a FrameLayout. Any other layout
        // params type makes this cast throw.
        val lp = indicators.layoutParams as FrameLayout.LayoutParams
        lp.bottomMargin = bottomSpace
        indicators.layoutParams = lp
    }

    private fun applyStyle(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // When an attribute is absent: white 6dp dots, a 6dp gap, a 4dp bottom margin, with
        // looping and auto-play on.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.LoopBannerView, defStyleAttr, 0)

        dotColor = ta.getColor(R.styleable.LoopBannerView_indicator_color, Color.WHITE)
        dotSize = ta.getDimensionPixelSize(R.styleable.LoopBannerView_indicator_size, dpI(DEFAULT_DOT_SIZE))
        dotPadding = ta.getDimensionPixelSize(R.styleable.LoopBannerView_indicator_padding, dpI(DEFAULT_PADDING))
        bottomSpace = ta.getDimensionPixelSize(R.styleable.LoopBannerView_indicator_marginBottom, dpI(DEFAULT_BOTTOM_MARGIN))
        isLooping = ta.getBoolean(R.styleable.LoopBannerView_isLoop, true)
        autoPlaying = ta.getBoolean(R.styleable.LoopBannerView_autoPlay, true)

        ta.recycle()
    }

    /**
     * Both ovals share one color; an unselected dot is drawn at alpha 127 of 255, about half
     * opacity.
     */
    private fun makeSelector(color: Int): StateListDrawable {
        val defaultDrawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
            alpha = 127
        }
        val selectedDrawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
            alpha = 255
        }
        val selector = StateListDrawable()
        // The selected state must be added first. A StateListDrawable uses the first matching
        // entry, and the empty state set matches everything.
        selector.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
        selector.addState(intArrayOf(), defaultDrawable)
        return selector
    }

    /**
     * Runs on each handler tick and moves one item forward with animation.
     */
    private fun autoScroll() {
        val position = viewPager.currentItem
        viewPager.setCurrentItem(position + 1, true)
    }

    fun setLoop(flag: Boolean) {
        if (isLooping != flag) {
            isLooping = flag
            if (flag) {
                viewPager.setLooping(true)
            } else {
                viewPager.setLooping(false)
            }
        }
    }

    fun setAutoPlay(flag: Boolean) {
        if (autoPlaying != flag) {
            // Stops while the old flag still holds. stopScroll only clears messages when
            // autoPlaying is true, so turning auto-play off must stop before the flag changes.
            stopScroll()
            autoPlaying = flag
            if (flag) {
                startScroll()
            }
        }
    }

    fun setupAdapter(picList: List<String>, loader: ImageBannerAdapter.ImageLoader) {
        // Clears any pending tick so it cannot advance the new adapter. A single picture gets one
        // dot and no auto-play.
        stopScroll()
        val adapter = ImageBannerAdapter(picList, loader)
        adapter.setOnPageActionsListener(pageActionsListener)
        viewPager.adapter = adapter
        addIndicators(picList.size)

        if (picList.size > 1) {
            startScroll()
        }
    }

    fun setupAdapter(adapter: PagerAdapter) {
        stopScroll()
        viewPager.adapter = adapter
        addIndicators(adapter.count)

        if (adapter.count > 1) {
            startScroll()
        }
    }

    /**
     * Dots after the first get dotPadding as their start margin. Three default dots therefore span
     * 3*6 + 2*6 = 30dp. A count of 0 leaves the row empty.
     */
    private fun addIndicators(count: Int) {
        if (indicators.childCount > 0) {
            indicators.removeAllViews()
        }

        repeat(count) { idx ->
            val dot = ImageView(context)
            val selector = makeSelector(dotColor)
            dot.setImageDrawable(selector)
            dot.isSelected = (idx == 0)
            val lp = LinearLayout.LayoutParams(dotSize, dotSize)
            lp.marginStart = if (idx == 0) 0 else dotPadding
            indicators.addView(dot, lp)
        }
    }

    /**
     * Stops unconditionally, then reschedules only if startScroll's conditions hold. The new
     * interval applies from the next posted message.
     */
    fun setIntervalTime(intervalTime: Long) {
        handler.stop()
        handler.intervalTime = intervalTime
        startScroll()
    }

    fun startScroll() {
        val adapter = viewPager.adapter ?: return
        // Ticks are scheduled only with an adapter, auto-play on and more than one page.
        if (autoPlaying && adapter.count > 1) {
            handler.prepare()
        }
    }

    fun stopScroll() {
        if (autoPlaying) {
            handler.stop()
        }
    }

    fun setOnPageActionsListener(listener: OnPageActionsListener?) {
        pageActionsListener = listener
        // The listener only reaches an ImageBannerAdapter. Adapters set through
        // setupAdapter(PagerAdapter) do not receive it.
        val adapter = viewPager.adapter as? ImageBannerAdapter
        adapter?.setOnPageActionsListener(listener)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // Pauses while a finger is down so a tick cannot move the page under it. Up or cancel
            // restarts a full interval.
            MotionEvent.ACTION_DOWN -> stopScroll()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> startScroll()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startScroll()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopScroll()
        viewPager.releaseMemory()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            startScroll()
        } else {
            stopScroll()
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * position is compared directly with the dot index, so one dot is selected when position is
     * within 0 until childCount.
     */
    override fun onPageSelected(position: Int) {
        indicators.let {
            val size = it.childCount
            if (size > 0) {
                repeat(size) { i ->
                    it.getChildAt(i).isSelected = i == position
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Runs on the main looper and holds the view weakly, so queued messages do not keep it alive.
     * Once the view is collected, a message is dropped and the chain ends.
     */
    internal class AutoPlayHandler(bannerView: LoopBannerView) : Handler(Looper.getMainLooper()) {
        private val reference = WeakReference(bannerView)
        internal var intervalTime: Long = DEFAULT_INTERVAL_TIME

        /**
         * Advances the pager, then posts the next tick. Ticks are spaced intervalTime apart, 3500
         * ms by default.
         */
        override fun handleMessage(msg: Message) {
            val bannerView = reference.get() ?: return
            if (msg.what == MSG_AUTO_PLAY) {
                bannerView.autoScroll()
                prepare()
            }
        }

        fun prepare() {
            // Removing the pending message first means repeated calls keep at most one tick
            // queued. Attach, visibility and touch-up can each call this, and each call restarts
            // the wait from now.
            if (hasMessages(MSG_AUTO_PLAY)) {
                removeMessages(MSG_AUTO_PLAY)
            }
            sendEmptyMessageDelayed(MSG_AUTO_PLAY, intervalTime)
        }

        fun stop() {
            removeMessages(MSG_AUTO_PLAY)
        }
    }
}
