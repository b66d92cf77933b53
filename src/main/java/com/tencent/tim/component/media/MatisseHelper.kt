/*
 * Launches the Matisse picker from an Activity or Fragment. selectImage and selectVideo first
 * check the storage permission, and the camera permission when capture is enabled. They call
 * selectMedia straight away when the check reports the permissions granted. Otherwise the picker
 * opens from the listener's onGranted. selectMedia picks MIME types from the two limits,
 * configures the builder and starts it with the request code. obtainSelectedPath and
 * obtainSelectedUri later read the first picked entry from the result Intent.
 */
package com.tencent.tim.component.media

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.util.Log
import androidx.fragment.app.Fragment
import com.dalnoza.kommon.extensions.TAG
import com.dalnoza.kommon.permission.PermissionListener
import com.dalnoza.kommon.permission.checkPermissions as checkKommonPermissions
import com.tencent.tim.R
import com.tencent.tim.base.TXApplication
import com.tencent.tim.utils.NewGlideEngine
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import kotlin.math.max

/**
 * [Matisse]对外公共调用类
 */
object MatisseHelper {

    /** 原图最大可选尺寸 */
    private const val MAX_ORIGINAL_SIZE = 1
    /**
     * Passed to the builder's thumbnailScale.
     */
    private const val DEF_THUMBNAIL_SCALE = 0.85f

    /**
     * The callers treat true as already granted; otherwise they rely on the listener's onGranted.
     */
    @JvmStatic
    private fun checkPermissions(source: Any, listener: PermissionListener, enableCamera: Boolean): Boolean {
        val storage = Manifest.permission.WRITE_EXTERNAL_STORAGE
        val camera = Manifest.permission.CAMERA
        // The camera permission is requested only when capture is enabled.
        val permissions = if (enableCamera) arrayOf(storage, camera) else arrayOf(storage)
        // Any source that is not an Activity or Fragment throws here, whereas selectMedia returns
        // silently for such sources.
        return when (source) {
            is Activity -> source.checkKommonPermissions(listener, *permissions)
            is Fragment -> source.checkKommonPermissions(listener, *permissions)
            else -> throw IllegalArgumentException("Check permissions in wrong context: $source")
        }
    }

    /**
     * 选择图片
     *
     * @param source 框架传入的源, 类型是[Activity]或者[Fragment]
     * @param maxSelectable 最大可选图片个数
     * @param requestCode [Activity.startActivityForResult]或者[Fragment.startActivityForResult]的Request code
     * @param enableCamera 是否打开相机可选, 默认true
     */
    @JvmStatic
    @JvmOverloads
    fun selectImage(source: Any, maxSelectable: Int, requestCode: Int, enableCamera: Boolean = true) {
        // The listener opens the picker after a later grant; the block below opens it at once when
        // the check returns true.
        val granted = checkPermissions(source, object : PermissionListener() {
            override fun onGranted() {
                // A video limit of 0 makes selectMedia offer images only.
                selectMedia(source, maxImageSelectable = maxSelectable, maxVideoSelectable = 0, requestCode, enableCamera)
            }
        }, enableCamera)
        if (granted) {
            selectMedia(source, maxImageSelectable = maxSelectable, maxVideoSelectable = 0, requestCode, enableCamera)
        }
    }

    /**
     * 选择视频
     *
     * @param source 框架传入的源, 类型是[Activity]或者[Fragment]
     * @param maxSelectable 最大可选视频个数
     * @param requestCode [Activity.startActivityForResult]或者[Fragment.startActivityForResult]的Request code
     * @param enableCamera 是否打开相机可选, 默认true
     */
    @JvmStatic
    @JvmOverloads
    fun selectVideo(source: Any, maxSelectable: Int, requestCode: Int, enableCamera: Boolean = true) {
        val granted = checkPermissions(source, object : PermissionListener() {
            override fun onGranted() {
                // An image limit of 0 makes selectMedia offer videos only.
                selectMedia(source, maxImageSelectable = 0, maxVideoSelectable = maxSelectable, requestCode, enableCamera)
            }
        }, enableCamera)
        if (granted) {
            selectMedia(source, maxImageSelectable = 0, maxVideoSelectable = maxSelectable, requestCode, enableCamera)
        }
    }

    /**
     * 媒体(图像或视频)选择
     *
     * @param source 框架传入的源, 类型是[Activity]或者[Fragment]
     * @param maxImageSelectable 图片最大可选数目
     * @param maxVideoSelectable 视频最大可选数目
     * @param requestCode [Activity.startActivityForResult]或者[Fragment.startActivityForResult]的Request code
     * @param enableCamera 是否打开相机可选, 默认true
     * @param mediaTypeExclusive 是否排斥媒体类型的多选
     */
    @JvmStatic
    @JvmOverloads
    fun selectMedia(
            source: Any,
            maxImageSelectable: Int,
            maxVideoSelectable: Int,
            requestCode: Int,
            enableCamera: Boolean = true,
            mediaTypeExclusive: Boolean = true,
    ) {
        // Any source that is not an Activity or Fragment ends the call without launching anything.
        val matisse = when (source) {
            is Activity -> Matisse.from(source)
            is Fragment -> Matisse.from(source)
            else -> return
        }
        // For example, limits (3, 0) give ofImage, (0, 2) give ofVideo and (3, 2) give ofAll,
        // while (0, 0) or negative limits return without launching.
        val types = when {
            maxImageSelectable > 0 -> {
                when {
                    maxVideoSelectable > 0 -> MimeType.ofAll()
                    else -> MimeType.ofImage()
                }
            }
            maxVideoSelectable > 0 -> {
                MimeType.ofVideo()
            }
            else -> return
        }
        // Both per-type limits are raised to at least 1. Limits (3, 0) therefore become (3, 1),
        // though only images are offered. Captured files use the TXApplication.APP_FileProvider
        // authority.
        matisse.choose(types, mediaTypeExclusive)
                .countable(true)
                .capture(enableCamera)
                .theme(R.style.Matisse_Dracula)
                .captureStrategy(CaptureStrategy(true, TXApplication.APP_FileProvider, "test"))
                .maxSelectablePerMediaType(max(1, maxImageSelectable), max(1, maxVideoSelectable))/*加入一个最小值，防止传入的值为小于1的数字*/
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(DEF_THUMBNAIL_SCALE)
                .imageEngine(NewGlideEngine())
                .showSingleMediaType(true)
                .originalEnable(true)
                .maxOriginalSize(MAX_ORIGINAL_SIZE)
                .autoHideToolbarOnSingleTap(true)
                .forResult(requestCode)
    }

    /**
     * 获取选择的路径结果
     *
     * @see com.zhihu.matisse.Matisse.obtainPathResult
     */
    @JvmStatic
    fun obtainSelectedPath(data: Intent): String {
        // Only the first path is returned. A null result or an empty list gives an empty string.
        val selectedPath = Matisse.obtainPathResult(data)?.firstOrNull()
        Log.i(TAG, "selectedPath: [$selectedPath]")
        return selectedPath ?: ""
    }

    /**
     * 获取选择的Uri
     *
     * @see com.zhihu.matisse.Matisse.obtainResult
     */
    @JvmStatic
    fun obtainSelectedUri(data: Intent): Uri? {
        // Returns the first Uri, or null when the result is null or empty.
        val selectedUri = Matisse.obtainResult(data)?.firstOrNull()
        Log.i(TAG, "selectedUri: [$selectedUri]")
        return selectedUri
    }
}
