/*
 * General-purpose helpers: class-name log tags, timing of code blocks logged through KLog, null
 * checks, random numbers in half-open ranges, a main-thread check, and closing Closeable
 * resources. safely runs an action on a Closeable, turns an IOException into null and then closes
 * the resource through closeSilently.
 */
package com.dalnoza.kommon.extensions

import android.os.Looper
import com.dalnoza.kommon.util.KLog
import java.io.Closeable
import java.io.IOException
import kotlin.KotlinNullPointerException
import kotlin.reflect.jvm.jvmName

/**
 * 取得類別名稱ＴＡＧ
 * */
val Any?.TAG: String
    get() = this?.let {
        try {
            // Drops the package prefix, so "com.a.Foo" becomes "Foo"; the take(22) below then caps
            // the tag at 22 characters.
            it::class.jvmName.substringAfterLast('.')
        } catch (ex: Exception) {
            "GET_TAG_ERROR"
        }?.take(22)
    } ?: KLog.logTag

/** 取得 Class name
 * */
val <T : Any> T.LOG_TAG: String
    get() = try {
        this::class.jvmName.substringAfterLast('.')
    } catch (ex: Exception) {
        "GET_TAG_ERROR"
    }

/**
 * 計算程式執行時間
 *
 * */
inline infix fun <R> Any.timeElapsed(block: () -> R): R {
    val start = System.currentTimeMillis()
    val r = block()
    val end = System.currentTimeMillis()

    // The receiver only supplies the tag for the log line.
    KLog.e(TAG, "timeElapsed : ${end - start} ms")
    return r
}

/**
 * 計算多個程式執行時間
 *
 * */
fun <R> Any.timeElapsedEx(vararg pairs: Pair<() -> R, String>) {
    val start = System.currentTimeMillis()
    for (pair in pairs) {
        val block = pair.first
        val tagName = pair.second
        block()
        // Every block is measured from the same start, so the logged times add up: blocks of 10 ms
        // and 20 ms log 10 and then 30.
        val end = System.currentTimeMillis()

        KLog.e(TAG, "timeElapsedEx : $tagName -> ${end - start} ms")
    }
}

/**
 * The default message names T's Java class.
 */
inline fun <reified T : Any> T?.acquireNotNull(message: String = "${T::class.java.name} is NULL"): T = this ?: throw KotlinNullPointerException(message)

/**
 * 當 a 和 b 都是 not null 的時候，執行 bothNotNull function
 * */
fun <T1 : Any, T2 : Any> ifNotNull(value1: T1?, value2: T2?, bothNotNull: (T1, T2) -> Unit, orElse: () -> Unit = {}) {
    if (value1 != null && value2 != null) {
        bothNotNull(value1, value2)
    } else {
        orElse()
    }
}

/**
 * 回傳 [from, until) 範圍內的亂數
 * */
@JvmOverloads
fun random(until: Int, from: Int = 0): Int = kotlin.random.Random.nextInt(from, until)
/**
 * Random throws IllegalArgumentException unless until is greater than from.
 */
@JvmOverloads
fun random(until: Double, from: Double = 0.0): Double = kotlin.random.Random.nextDouble(from, until)
@JvmOverloads
fun random(until: Long, from: Long = 0): Long = kotlin.random.Random.nextLong(from, until)

/**
 * check current thread is main thread or not
 * */
fun isMainThread(): Boolean =
    Looper.getMainLooper().thread === Thread.currentThread()


inline fun <T: Closeable, R> T.safely(action: (T) -> R): R? {
    return try {
        action(this)
    } catch (ex: IOException) {
        // Only IOException is caught here; any other exception propagates, though finally still
        // closes the resource.
        KLog.w(ex)
        null
    } finally {
        this.closeSilently()
    }
}

/**
 * 安靜地關閉，有任何 exception 不會往外丟，只會做 log 處理
 * */
fun Closeable?.closeSilently() {
    // A null receiver does nothing.
    if (this == null) return
    try {
        close()
    } catch (e: IOException) {
        KLog.e(TAG, "closeSilently: ${e.message}", e)
    }
}
