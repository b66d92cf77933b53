package com.dalnoza.view.loopviewpager

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * 可循环的 ViewPager。循环时真实页两端各加一页副本（首端是最后一页，末端是第一页），停在副本上时
 * 无动画跳到对应的真实页，所以从最后一页向后翻到第一页、从第一页向前翻到最后一页。
 * 对外的页码（currentItem、setCurrentItem、页面监听）都是真实页码，adapter 返回设置进来的原 adapter。
 */
class LoopViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private var looping = true
    private var realAdapter: PagerAdapter? = null
    private var loopAdapter: LoopAdapter? = null

    private val outerListeners = ArrayList<OnPageChangeListener>()
    private var lastReal = -1
    private var scrollState = SCROLL_STATE_IDLE
    /** While true, page changes are not reported (the mapping is being switched). */
    private var switching = false

    /** releaseMemory 之后为 true，页面已销毁，重新挂到窗口时按 releasedItem 重建 */
    private var released = false
    private var releasedItem = 0

    private val boundaryJump = Runnable {
        val inner = innerItem
        if (isBoundary(inner)) setInnerItem(toInnerPosition(toRealPosition(inner)), false)
    }

    private val innerItem: Int get() = super.getCurrentItem()

    private fun setInnerItem(item: Int, smoothScroll: Boolean) = super.setCurrentItem(item, smoothScroll)

    private val realCount: Int get() = realAdapter?.count ?: 0

    /** Looping needs at least two pages. */
    private val loops: Boolean get() = looping && realCount > 1

    private fun toRealPosition(inner: Int): Int =
        if (loops) (inner - 1 + realCount) % realCount else inner

    private fun toInnerPosition(real: Int): Int = if (loops) real + 1 else real

    private fun isBoundary(inner: Int): Boolean = loops && (inner == 0 || inner == realCount + 1)

    private fun postBoundaryJump() {
        if (!isBoundary(innerItem)) return
        // Posted: a jump from inside ViewPager's own dispatch would be overwritten by the scroll
        // that follows it.
        removeCallbacks(boundaryJump)
        post(boundaryJump)
    }

    init {
        super.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val real = toRealPosition(position)
                outerListeners.toList().forEach { it.onPageScrolled(real, positionOffset, positionOffsetPixels) }
            }

            override fun onPageSelected(position: Int) {
                if (switching) return
                // A copy and its real page share one real position, so the jump between them is
                // not reported again.
                val real = toRealPosition(position)
                if (real != lastReal) {
                    lastReal = real
                    outerListeners.toList().forEach { it.onPageSelected(real) }
                }
                // Without a scroll (no animation, or not laid out yet) no idle state follows.
                if (scrollState == SCROLL_STATE_IDLE) postBoundaryJump()
            }

            override fun onPageScrollStateChanged(state: Int) {
                scrollState = state
                if (state == SCROLL_STATE_IDLE) postBoundaryJump()
                outerListeners.toList().forEach { it.onPageScrollStateChanged(state) }
            }
        })
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        removeCallbacks(boundaryJump)
        realAdapter = adapter
        loopAdapter = adapter?.let { LoopAdapter(it) }
        released = false
        lastReal = -1
        super.setAdapter(loopAdapter)
        setInnerItem(toInnerPosition(0), false)
    }

    override fun getAdapter(): PagerAdapter? = realAdapter

    override fun getCurrentItem(): Int = toRealPosition(if (released) releasedItem else innerItem)

    /**
     * item may run one past either end: realCount goes on to the first page, -1 back to the last.
     */
    override fun setCurrentItem(item: Int) = super.setCurrentItem(toInnerPosition(item))

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) = setInnerItem(toInnerPosition(item), smoothScroll)

    override fun addOnPageChangeListener(listener: OnPageChangeListener) {
        outerListeners.add(listener)
    }

    override fun removeOnPageChangeListener(listener: OnPageChangeListener) {
        outerListeners.remove(listener)
    }

    fun setLooping(flag: Boolean) {
        if (looping == flag) return
        val real = currentItem
        switching = true
        looping = flag
        loopAdapter?.notifyDataSetChanged()
        setInnerItem(toInnerPosition(real), false)
        switching = false
    }

    /**
     * 销毁所有页面视图（如轮播图），重新挂到窗口时停在原页重建
     */
    fun releaseMemory() {
        removeCallbacks(boundaryJump)
        if (released || loopAdapter == null) return
        releasedItem = innerItem
        released = true
        super.setAdapter(null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (released) {
            released = false
            switching = true
            super.setAdapter(loopAdapter)
            setInnerItem(releasedItem, false)
            switching = false
        }
    }

    /**
     * Maps each inner page to its real page; the copies are built by the real adapter again.
     */
    private inner class LoopAdapter(private val real: PagerAdapter) : PagerAdapter() {

        init {
            real.registerDataSetObserver(object : DataSetObserver() {
                override fun onChanged() = notifyDataSetChanged()
            })
        }

        override fun getCount(): Int = if (loops) real.count + 2 else real.count

        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            real.instantiateItem(container, toRealPosition(position))

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) =
            real.destroyItem(container, toRealPosition(position), obj)

        override fun isViewFromObject(view: android.view.View, obj: Any): Boolean = real.isViewFromObject(view, obj)

        override fun startUpdate(container: ViewGroup) = real.startUpdate(container)

        override fun finishUpdate(container: ViewGroup) = real.finishUpdate(container)

        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) =
            real.setPrimaryItem(container, toRealPosition(position), obj)

        /**
         * Switching the loop changes every page's position, so all pages are rebuilt.
         */
        override fun getItemPosition(obj: Any): Int = POSITION_NONE
    }
}
