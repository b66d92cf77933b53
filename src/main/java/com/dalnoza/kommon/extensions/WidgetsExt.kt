/*
 * Extensions for TextView compound drawables, showing or hiding a view by its text, spanning a
 * formatted argument, truncating text to a width with an ellipsis, and soft keyboard control. Each
 * drawable setter reads the other sides through the sibling properties and passes them back, so
 * changing one side keeps the rest.
 */
package com.dalnoza.kommon.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dalnoza.kommon.tools.resString

var TextView.drawableLeft: Drawable?
    get() = compoundDrawables[0]
    set(value) = setCompoundDrawables(value, drawableTop, drawableRight, drawableBottom)

var TextView.drawableTop: Drawable?
    get() = compoundDrawables[1]
    set(value) = setCompoundDrawables(drawableLeft, value, drawableRight, drawableBottom)

var TextView.drawableRight: Drawable?
    get() = compoundDrawables[2]
    set(value) = setCompoundDrawables(drawableLeft, drawableTop, value, drawableBottom)

var TextView.drawableBottom: Drawable?
    get() = compoundDrawables[3]
    set(value) = setCompoundDrawables(drawableLeft, drawableTop, drawableRight, value)

/**
 * compoundDrawablesRelative is ordered start, top, end, bottom, so start is index 0 and end is
 * index 2.
 */
var TextView.drawableStart: Drawable?
    get() = compoundDrawablesRelative[0]
    set(value) = setCompoundDrawablesRelative(value, drawableTop, drawableEnd, drawableBottom)

var TextView.drawableEnd: Drawable?
    get() = compoundDrawablesRelative[2]
    set(value) = setCompoundDrawablesRelative(drawableStart, drawableTop, value, drawableBottom)

fun setDrawableStart(textView: TextView, @DrawableRes resId: Int) {
    val drawable = textView.getDrawable(resId)
    textView.apply {
        setCompoundDrawablesRelative(drawable, drawableTop, drawableEnd, drawableBottom)
    }
}

fun TextView.setDrawableEnd(@DrawableRes resId: Int) {
    val drawable = getDrawable(resId)
    setCompoundDrawablesRelative(drawableStart, drawableTop, drawable, drawableBottom)
}

/**
 * null clears the end drawable.
 */
@JvmName("setDrawableEndOrNull")
fun TextView.setDrawableEnd(drawable: Drawable?) {
    this.drawableEnd = drawable
}

fun TextView.textOrHide(cs: CharSequence?) {
    // Null or empty text hides the view with GONE, so it takes no layout space; otherwise it is
    // made visible again, since an earlier call may have hidden it.
    if (cs.isNullOrEmpty()) {
        visibility = View.GONE
        return
    }
    visibility = View.VISIBLE
    text = cs
}

fun TextView.textOrHide(@StringRes resId: Int, cs: CharSequence?) {
    if (cs.isNullOrEmpty()) {
        visibility = View.GONE
        return
    }
    visibility = View.VISIBLE
    text = resString(resId, cs)
}

fun TextView.textOrElse(cs: CharSequence?, @StringRes defaultRes: Int) {
    if (cs.isNullOrEmpty()) {
        setText(defaultRes)
    } else {
        text = cs
    }
    // The view is visible in both branches, because the default resource replaces empty text
    // instead of hiding it.
    visibility = View.VISIBLE
}

fun TextView.setFormatSpan(s: String, arg: Any, vararg whats: CharacterStyle) {
    val result = String.format(s, arg)
    SpannableStringBuilder(result).apply {
        // The span covers the first occurrence of arg's text in the result: "Total %s items" with
        // 12 gives "Total 12 items", start 6 and end 8. If that text is not found, start is -1 and
        // no span is set.
        val start = indexOf(arg.toString())
        val end = start + arg.toString().length
        if (start >= 0) for (what in whats) {
            setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        text = this
    }
}

@JvmOverloads
fun TextView.autoSplitText(maxWidth: Int, s: String? = null): String {
    val rawText = s ?: text?.toString() ?: ""//原始文本
    val tvPaint = paint //paint，包含字体等信息
    //如果文本宽度大于控件可用宽度，则按照字符进行截断
    if (tvPaint.measureText(rawText) > maxWidth) {
        val sbNewText = StringBuilder(rawText)
        // Deletes one char at a time from the end and stops at the first prefix that fits with an
        // ellipsis. If none fits, the first char alone is returned without an ellipsis.
        for (i in sbNewText.length-1 downTo 1) {
            sbNewText.deleteCharAt(i)
            val lineWidth = tvPaint.measureText("$sbNewText${'\u2026'}")
            if (lineWidth <= maxWidth) {
                sbNewText.append('\u2026')
                break
            }
        }
        return "$sbNewText"
    }
    return rawText
}

fun EditText.openSoftKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply {
        showSoftInput(this@openSoftKeyboard, 0)
    }
}

fun EditText.closeSoftKeyboard() {
    clearFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply {
        // windowToken is null while the view is not attached to a window, and then nothing is
        // hidden.
        windowToken?.apply {
            hideSoftInputFromWindow(this, 0)
        }
    }
}
