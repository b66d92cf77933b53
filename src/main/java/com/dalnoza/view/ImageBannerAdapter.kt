/*
 * Supplies one inflated image page per URI in picList to a ViewPager, hands image loading to the
 * caller's ImageLoader, and reports taps through an optional OnPageActionsListener.
 * instantiateItem creates and adds each page and returns the view itself as the page key, which
 * isViewFromObject matches and destroyItem removes.
 */
package com.dalnoza.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.dalnoza.R
import com.dalnoza.kommon.extensions.inflate
import com.dalnoza.view.loopviewpager.OnPageActionsListener

class ImageBannerAdapter(
    private val picList: List<String>,
    private val loader: ImageLoader
) : PagerAdapter() {

    override fun getCount(): Int = picList.size

    private var onPageActionsListener: OnPageActionsListener? = null

    fun setOnPageActionsListener(listener: OnPageActionsListener?) {
        this.onPageActionsListener = listener
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = container.inflate<View>(R.layout.item_banner_image)
        container.addView(view)

        val ivPic = view.findViewById<ImageView>(R.id.item_banner_pic)
        // Loading is skipped when position lies past the list, which leaves that page's image
        // empty.
        if (picList.size > position) loader.loadImage(ivPic, picList[position])

        // The listener is read when the click happens, so a listener set after the page was
        // created still receives its clicks.
        view.setOnClickListener {onPageActionsListener?.onPageClick(it, position)}
        return view
    }

    override fun isViewFromObject(view: View, obj: Any) = (view == obj)

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    interface ImageLoader {
        fun loadImage(imageView: ImageView?, uri: String?)
    }
}
