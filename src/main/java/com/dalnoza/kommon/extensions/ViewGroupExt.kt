/*
 * Builds child views by reflection and adds them to the parent, inflates layouts against a parent,
 * zeroes RecyclerView item animations and manages item decorations. setItemDecoration calls
 * clearItemDecoration first, which removes every decoration, so only the new one remains.
 */
package com.dalnoza.kommon.extensions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

const val MATCH_PARENT = -1
const val WRAP_CONTENT = -2

inline fun <reified V : View> ViewGroup.v(init: V.() -> Unit): V {
    // V needs a public constructor taking just a Context, or getConstructor throws; init runs
    // before addView, so the view is set up before it joins the parent.
    val view = V::class.java.getConstructor(Context::class.java).newInstance(context)
    view.init()
    addView(view)
    return view
}

@JvmOverloads
fun <V : View> ViewGroup.inflate(layoutId: Int, attachToRoot: Boolean = false): V {
    return context.inflate(layoutId, this, attachToRoot)
}

fun RecyclerView.closeItemAnimator() {
    // Does nothing when no animator is set; the type check is there because only
    // SimpleItemAnimator has supportsChangeAnimations.
    itemAnimator?.apply {
        addDuration = 0
        changeDuration = 0
        moveDuration = 0
        removeDuration = 0
        if (this is SimpleItemAnimator) {
            supportsChangeAnimations = false
        }
    }
}

fun RecyclerView.setItemDecoration(decor: RecyclerView.ItemDecoration) {
    clearItemDecoration()
    addItemDecoration(decor)
}

inline fun <reified T: RecyclerView.ItemDecoration> RecyclerView.removeItemDecoration() {
    if (itemDecorationCount == 0) return
    for (i in itemDecorationCount - 1 downTo 0) {
        val decor = getItemDecorationAt(i)
        if (decor is T) {
            removeItemDecoration(decor)
        }
    }
}

fun RecyclerView.clearItemDecoration() {
    val count = itemDecorationCount
    if (count <= 0) return
    // Remove from the end so the remaining indices stay valid
    for (i in count - 1 downTo 0) {
        removeItemDecorationAt(i)
    }
}
