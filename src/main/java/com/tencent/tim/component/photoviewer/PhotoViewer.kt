/*
 * A singleton builder that collects the pictures, the starting page, an optional list to scroll
 * back and the image loader. On start it lays a full-screen black ViewPager over the activity's
 * decor view. The builder's values are read into locals at start, so later setter calls do not
 * change a viewer already shown. Closing, by back or by a tap on or beside a picture, removes the
 * pager and its back callback together and scrolls the list to the page last shown.
 */
package com.tencent.tim.component.photoviewer

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.tencent.tim.R
import com.tencent.tim.component.photoviewer.photoview.PhotoView
import com.tencent.tim.databinding.ActivityPhotoviewerBinding
import com.tencent.tim.databinding.DialogSavePicBinding
import com.tencent.tim.databinding.LayoutPhotoViewBinding
import com.tencent.tim.utils.ToastUtil
import java.lang.ref.WeakReference

/**
 * 图片浏览: shows the pictures full screen over the activity, a page each, from the current one.
 * A tap or back closes it (the list given by setImgContainer then shows the last picture seen);
 * a long press offers to save the picture to the gallery.
 */
object PhotoViewer {

    /**
     * Loads url into the page's image view.
     */
    fun interface ShowImageViewInterface {
        fun show(iv: ImageView, url: String)
    }

    private var urls: List<String> = emptyList()
    private var currentPage = 0
    /**
     * A weak reference, so the viewer keeps no RecyclerView alive between uses. setClickSingleImg
     * clears it, so closing a single picture scrolls no list.
     */
    private var container: WeakReference<RecyclerView>? = null
    private var showImageView: ShowImageViewInterface? = null

    fun setClickSingleImg(url: String, view: View): PhotoViewer {
        urls = listOf(url)
        currentPage = 0
        container = null
        return this
    }

    fun setData(data: ArrayList<String>): PhotoViewer {
        // The list is copied, so later changes to the caller's list do not affect the pages.
        urls = ArrayList(data)
        return this
    }

    /**
     * setData does not reset this value, so a page from an earlier use carries over unless this is
     * called again.
     */
    fun setCurrentPage(page: Int): PhotoViewer {
        currentPage = page
        return this
    }

    fun setImgContainer(container: RecyclerView): PhotoViewer {
        this.container = WeakReference(container)
        return this
    }

    fun setShowImageViewInterface(showImageView: ShowImageViewInterface): PhotoViewer {
        this.showImageView = showImageView
        return this
    }

    fun start(activity: AppCompatActivity) {
        val decor = activity.window.decorView as ViewGroup
        // The pager is added straight to the decor view at full size, above all of the activity's
        // content.
        val pager = ActivityPhotoviewerBinding.inflate(activity.layoutInflater, decor, false).photoViewerPager
        val images = urls
        val show = showImageView
        val list = container?.get()
        pager.setBackgroundColor(Color.BLACK)
        // One callback serves both back presses and taps. It removes the pager, unregisters
        // itself, and scrolls the list to the page shown, so a picture's index is taken as the
        // list's position: closing on page 3 scrolls the list to position 3.
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                decor.removeView(pager)
                remove()
                // When no list was set, or it has been collected, nothing is scrolled.
                list?.scrollToPosition(pager.currentItem)
            }
        }
        val close = { backCallback.handleOnBackPressed() }
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = images.size

            override fun isViewFromObject(view: View, obj: Any) = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val item = LayoutPhotoViewBinding.inflate(activity.layoutInflater, container, false)
                val photoView = item.itemPhotoView
                // the loading spinner goes once the view has a picture to show
                photoView.setOnMatrixChangeListener { item.itemPhotoLoading.visibility = View.GONE }
                // A tap on the picture or on the empty area around it closes the viewer.
                photoView.setOnPhotoTapListener { _, _, _ -> close() }
                photoView.setOnOutsidePhotoTapListener { close() }
                photoView.setOnLongClickListener {
                    showSaveDialog(activity, photoView)
                    true
                }
                // With no loader set, nothing is loaded into the page.
                show?.show(photoView, images[position])
                container.addView(item.root)
                return item.root
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        // Set after the adapter so that the index applies to the real pages.
        pager.currentItem = currentPage
        decor.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Registered with the activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        activity.onBackPressedDispatcher.addCallback(activity, backCallback)
    }

    private fun showSaveDialog(activity: AppCompatActivity, photoView: PhotoView) {
        val dialog = Dialog(activity)
        val binding = DialogSavePicBinding.inflate(activity.layoutInflater)
        dialog.setContentView(binding.root)
        binding.dialogCancel.setOnClickListener { dialog.dismiss() }
        binding.dialogSave.setOnClickListener {
            dialog.dismiss()
            // Only a BitmapDrawable can be saved; any other drawable from the loader leads to the
            // failure toast.
            val bitmap = (photoView.drawable as? BitmapDrawable)?.bitmap
            // insertImage returns null when the insert fails, which also counts as a failure. The
            // title is IMG_ followed by the current time in milliseconds.
            val saved = bitmap != null && MediaStore.Images.Media.insertImage(
                activity.contentResolver, bitmap, "IMG_" + System.currentTimeMillis(), null
            ) != null
            ToastUtil.toastShortMessage(if (saved) R.string.msg_action_success else R.string.action_failed)
        }
        dialog.show()
    }
}
