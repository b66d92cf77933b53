/*
 * Kotlin extensions for activities cover view lookup and inflation, click binding, lifecycle
 * observers that can remove themselves, fragment transactions, ViewModels and the soft keyboard.
 * Screen size is cached in the top-level screenSize Point, which softKeyBoardHeight also reads.
 * Until realScreenSize or other code has filled it, the keyboard estimate is zero.
 */
package com.dalnoza.kommon.extensions

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.hardware.display.DisplayManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Shared mutable cache; realScreenSize returns this same object, so a caller that changes it
 * changes the cache.
 */
val screenSize = Point()

/**
 * 获取屏幕真实尺寸, 结果缓存在screenSize中
 */
val Activity.realScreenSize: Point get() {
    val w = screenSize.x
    val h = screenSize.y
    // Measures only while either side is zero, so once filled, later changes such as rotation do
    // not refresh it.
    if (w <= 0 || h <= 0) {
        val dm = DisplayManagerCompat.getInstance(this);
        val display = dm.getDisplay(Display.DEFAULT_DISPLAY)
        // getRealSize needs API 17 and includes system bars; if it throws, getSize fills in the
        // smaller area available to the app.
        if (display != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                display.getRealSize(screenSize)
            } catch (e: Exception) {
                e.printStackTrace()
                display.getSize(screenSize)
            }
        } else {
            screenSize.set(screenWidth, screenHeight)
        }
    }
    return screenSize
}

/**
 * 返回当前页不含包名的类名
 */
val Activity.shortName: String
    get() {
        return localClassName.substringAfterLast('.')
    }

/**
 * 监听宿主生命周期, action返回true则移除该监听
 */
fun ComponentActivity.onLifecycle(action: (event: Lifecycle.Event) -> Boolean) {
    this.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (action(event)) {
                // Removing through source.lifecycle unregisters this same observer, so action gets
                // no events after it first returns true.
                source.lifecycle.removeObserver(this)
            }
        }
    })
}

/**
 * 按照ID查找View
 */
fun <T : View> Activity.find(@IdRes id: Int): T {
    return findViewById<T>(id)
}

/**
 * 按照ID查找View
 */
fun <T : View> Activity.findOrNull(@IdRes id: Int): T? {
    return findViewById<T>(id)
}

/**
 * 绑定监听
 */
fun Activity.bindClick(l: View.OnClickListener, vararg ids: Int) {
    for (id in ids) {
        // Ids with no matching view are skipped without error.
        findOrNull<View>(id)?.setOnClickListener(l)
    }
}

val Activity.decorView: ViewGroup?
    get() {
        return getWindow()?.decorView as? ViewGroup
    }

val Activity.contentView: ViewGroup?
    get() {
        return findOrNull(android.R.id.content)
    }

/**
 * 加载布局视图
 */
@JvmOverloads
fun <V : View> Activity.inflate(
    @LayoutRes resource: Int,
    root: ViewGroup? = this.contentView,
    attachToRoot: Boolean = false
): V {
    // root only supplies layout params unless attachToRoot is true; the cast is unchecked, so a
    // wrong V fails only where the result is used.
    return LayoutInflater.from(this).inflate(resource, root, attachToRoot) as V
}

/**
 * 执行事务
 */
inline fun FragmentManager.transact(crossinline action: FragmentTransaction.() -> Unit) {
    val transaction = beginTransaction()
    transaction.action()
    // Commits asynchronously and is allowed after state is saved, where commit() would throw;
    // transactNow commits synchronously instead.
    transaction.commitAllowingStateLoss()
}

/**
 * 执行事务
 */
inline fun FragmentManager.transactNow(crossinline action: FragmentTransaction.() -> Unit) {
    val transaction = beginTransaction()
    transaction.action()
    transaction.commitNowAllowingStateLoss()
}

/**
 * 获取绑定生命周期的ViewModel
 */
fun <T : ViewModel> FragmentActivity.obtainViewModel(clazz: Class<T>): T {
    // The provider is scoped to this activity, so repeated calls for the same class return one
    // instance that survives configuration changes.
    return ViewModelProvider(this).get(clazz)
}

/**
 * 获取绑定生命周期的ViewModel
 */
inline fun <reified T : ViewModel> FragmentActivity.obtainViewModel(): T {
    return ViewModelProvider(this).get(T::class.java)
}

/**
 * 打开键盘
 */
fun Activity.openSoftKeyboard(editText: EditText) {
    // The view must hold focus for showSoftInput to open the keyboard for it.
    editText.requestFocus()
    val service = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    service?.showSoftInput(editText, 0)
}

/**
 * 关闭键盘
 */
fun Activity.closeSoftKeyboard() {
    // With nothing focused there is no window token to hide the keyboard from, so the method
    // returns.
    val v = this.currentFocus
    if (v == null) {
        return
    }
    v.clearFocus()
    val service = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    val windowToken = v.windowToken
    if (windowToken == null || service == null) {
        return
    }
    service.hideSoftInputFromWindow(windowToken, 0)
}

internal var skbHeight: Int = 0

/**
 * 未记录键盘高度时按屏幕高度的2/5估算
 */
val softKeyBoardHeight: Int
    get() {
        if (skbHeight > 0) {
            return skbHeight
        }
        // Example: a cached screen height of 2400 gives 2400 * 2 / 5 = 960; an unfilled cache
        // gives 0.
        return screenSize.y * 2 / 5
    }
