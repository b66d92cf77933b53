/*
 * Runnable that holds seven values and, when run, passes them in the same order to a static
 * PhotoViewer function. The three Ref.ObjectRef fields are mutable holders, so the holders
 * themselves are passed, not a copy of their contents taken at construction.
 */
package com.tencent.tim.component.photoviewer

import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import kotlin.jvm.internal.Ref

class PhotoViewerLambda(val titleRef    : Ref.ObjectRef<*>,
                          val        activity   : AppCompatActivity,
                          val contentRef: Ref.ObjectRef<*>,
                          val        topParams  : LinearLayout.LayoutParams,
                          val extraRef   : Ref.ObjectRef<*>,
                          val        layout     : FrameLayout,
                          val        bottomParams      : LinearLayout.LayoutParams
) : Runnable {
    override fun run() = PhotoViewer.`_lambda$cF6g1Mfl6s2wPqlDjfU7IxbkGb8`(titleRef, activity, contentRef, topParams, extraRef, layout, bottomParams)
}
