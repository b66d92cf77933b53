/*
 * Kotlin extensions for building and setting up views: a reflective builder, property-style margin
 * and padding accessors, background recolouring, dp and sp conversions, and typed view lookup. The
 * findOften variants cache lookups in a SparseArray kept in the view's plain tag and replace any
 * other object held there. viewOffsetHelper keeps its helper under a keyed tag instead. Margin
 * setters do nothing unless the layout params are MarginLayoutParams.
 */
package com.dalnoza.kommon.extensions

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.dalnoza.kommon.R
import com.dalnoza.kommon.util.ViewOffsetHelper

/**
 * V needs a public constructor that takes only a Context; otherwise getConstructor throws
 * NoSuchMethodException. The init block runs on the new view before it is returned.
 */
inline fun <reified V : View> v(context: Context, init: V.() -> Unit): V {
    val constr: java.lang.reflect.Constructor<*> = V::class.java.getConstructor(Context::class.java)
    return (constr.newInstance(context) as V).also(init)
}

/**
 * This only borrows the receiver's context; the new view is not added to the receiver.
 */
inline fun <reified V : View> View.v(init: V.() -> Unit): V = v(context, init)

/** 左侧外边距 */
var View.marginLeft: Int get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
    set(value) { (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin = value }

/** 顶部外边距 */
var View.marginTop: Int get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    set(value) { (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = value }

/** 右侧外边距 */
var View.marginRight: Int get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
    set(value) { (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin = value }

/** 底部外边距 */
var View.marginBottom: Int get() = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    set(value) { (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = value }

/** 内边距 */
var View.padding: Int get() { throw RuntimeException("This property is not for ACCESS but only for ASSIGNMENT") }
    set(value) { setPadding(value, value, value, value) }

/** 左侧内边距 */
var View.padLeft: Int get() = paddingLeft
    set(value) { setPadding(value, paddingTop, paddingRight, paddingBottom) }

/** 上边内边距 */
var View.padTop: Int get() = paddingTop
    set(value) { setPadding(paddingLeft, value, paddingRight, paddingBottom) }

/** 右边内边距 */
var View.padRight: Int get() = paddingRight
    set(value) { setPadding(paddingLeft, paddingTop, value, paddingBottom) }

/** 底部内边距 */
var View.padBottom: Int get() = paddingBottom
    set(value) { setPadding(paddingLeft, paddingTop, paddingRight, value) }

/** 背景 */
var View.backgroundDrawable: Drawable?
    get() = background
    set(value) { ViewCompat.setBackground(this, value) }

/**
 * 设置背景颜色
 */
fun View.setBackgroundDrawableColor(color: Int) {
    // The existing drawable is recoloured in place, so a shape's corners or stroke remain. Any
    // other background, or none, is replaced by a plain colour.
    when (val bg = background) {
        is ShapeDrawable -> bg.paint.color = color
        is GradientDrawable -> bg.setColor(color)
        is ColorDrawable -> bg.color = color
        else -> setBackgroundColor(color)
    }
}

/**
 * 根据资源ID获取Drawable
 */
fun View.getDrawable(resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)

/**
 * 获取资源ID获取颜色
 */
fun View.getColor(resId: Int): Int = ContextCompat.getColor(context, resId)

/**
 * 将 DP 转换成对应像素的值
 */
fun View.dpF(dp: Float): Float = resources.displayMetrics.density * dp

/**
 * 将 DP 转换成对应像素的值，以 INT 的方式返回
 */
fun View.dpI(dp: Int): Int = (dpF(dp.toFloat()) + 0.5f).toInt()

/**
 * 将 SP 转换成对应像素的值
 */
fun View.spF(dp: Float): Float = resources.displayMetrics.scaledDensity * dp

/**
 * 将 SP 转换成对应像素的值，以 INT 的方式返回
 */
fun View.spI(dp: Int): Int = (spF(dp.toFloat()) + 0.5f).toInt()

/**
 * 从资源中获取 Dimen，以 Int 的形式返回
 */
fun View.dimen(resId: Int): Int = resources.getDimensionPixelSize(resId)

/**
 * 查找View，一定会返回，跟原生查找不同的是，本方法会自动转换泛型

 * @param id View的Id
 */
fun <T : View> View.find(id: Int): T = findViewById(id)

/**
 * 查找View，可能会返回空，跟原生查找不同的是，本方法会自动转换泛型

 * @param id View的Id
 */
fun <T : View> View.findOrNull(id: Int): T? = findViewById(id)

/**
 * 绑定点击事件
 */
fun View.bindClick(l: View.OnClickListener, vararg ids: Int) {
    // Ids that are not found in this view's subtree are skipped silently.
    ids.forEach {
        findOrNull<View>(it)?.setOnClickListener(l)
    }
}

/**
 * 查找View，一定会返回，跟原生查找不同的是，本方法会自动转换泛型

 * @param id View的Id
 */
fun <T : View> View.findOften(id: Int): T {
    // A tag holding anything other than a SparseArray is replaced by a new, empty cache.
    val holder = tag as? SparseArray<View> ?: SparseArray<View>().also { tag = it }
    // A cached view is returned without checking that it is still in the tree. The cast to T is
    // unchecked, so a wrong type fails where the caller uses the result.
    return (holder[id] ?: find<View>(id).also { holder.put(id, it) }) as T
}

/**
 * 查找View，可能会返回空，跟原生查找不同的是，本方法会自动转换泛型

 * @param id View的Id
 */
fun <T : View> View.findOftenOrNull(id: Int): T? {
    val holder = tag as? SparseArray<View> ?: SparseArray<View>().also { tag = it }
    // Misses are not cached, so an absent id is searched again on every call.
    return (holder[id] ?: findOrNull<View>(id)?.also { holder.put(id, it) }) as? T
}

/**
 * Runs action once, on the next global layout pass, and then detaches.
 */
fun View.onGlobalLayout(action: (View) -> Unit) {
    val observer = viewTreeObserver
    observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removal goes through the view's current observer, because the one captured at
            // registration may no longer be alive. It happens before action runs, so the callback
            // fires only once even if action triggers another layout.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            action.invoke(this@onGlobalLayout)
        }

    })
}

/**
 * 获取 [ViewOffsetHelper] 对象
 */
val View.viewOffsetHelper: ViewOffsetHelper
    get() = (getTag(R.id.view_offset_helper) as? ViewOffsetHelper) ?: ViewOffsetHelper(this).also { setTag(R.id.view_offset_helper, it) }
