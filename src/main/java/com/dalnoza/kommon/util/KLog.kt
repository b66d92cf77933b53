/*
 * Formats and writes Android log messages behind a global logEnable switch, and forwards
 * exceptions to Bugly crash reporting. Each v/d/i/w/e call returns at once when logging is off.
 * Otherwise it builds one message and passes it to the private log with a level from 1 to 5.
 * Overloads without a tag put the first caller frame outside KLog in front of the message, found
 * by walking the current thread's stack, and log under logTag. Throwables are appended as printed
 * stack traces unless their cause chain holds an UnknownHostException, and long messages go to Log
 * in 3072-character pieces.
 */
package com.dalnoza.kommon.util

import android.util.Log
import com.tencent.bugly.crashreport.CrashReport
import java.io.PrintWriter
import java.io.StringWriter
import java.net.UnknownHostException
import java.text.MessageFormat
import kotlin.math.min

object KLog {
    private val className: String = KLog::class.java.name

    /**
     * @return  默认:Kommon
     */
    var logTag = "Kommon"

    /**
     * Defaults to false, so every v/d/i/w/e call does nothing until a caller switches it on; post
     * ignores this flag.
     */
    @JvmStatic
    var logEnable = false

    @JvmStatic
    fun i(msg: String?, vararg args: Any?) {
        if (!logEnable)
            return
        val callerStackLogTag = getCallerStackLogTag()
        // The caller frame text becomes part of the MessageFormat pattern ahead of msg, and a null
        // msg is treated as empty.
        log(msg = formatMessage("$callerStackLogTag, ${msg ?: ""}", *args), level = 3)
    }

    @JvmStatic
    fun i(tag: String, msg: String?, vararg args: Any?) {
        if (!logEnable)
            return
        // The tagged form skips the stack walk; a null msg with no args yields an empty message,
        // which log drops.
        log(tag, formatMessage(msg ?: "", *args), 3)
    }

    @JvmStatic
    fun v(msg: String?, vararg args: Any?) {
        if (!logEnable)
            return
        val callerStackLogTag = getCallerStackLogTag()
        log(msg = formatMessage("$callerStackLogTag, ${msg ?: ""}", *args), level = 1)
    }

    @JvmStatic
    fun v(tag: String, msg: String?, vararg args: Any?) {
        if (!logEnable)
            return
        log(tag, formatMessage(msg ?: "", *args), 1)
    }

    @JvmStatic
    fun d(msg: String?, vararg args: Any?) {
        if (!logEnable)
            return
        val callerStackLogTag = getCallerStackLogTag()
        log(msg = formatMessage("$callerStackLogTag, ${msg ?: ""}", *args), level = 2)
    }

    @JvmStatic
    fun d(tag: String, msg: String?, vararg args: Any?) {
        if (!logEnable)
            return
        log(tag, formatMessage(msg ?: "", *args), 2)
    }

    @JvmStatic
    @JvmOverloads
    fun w(tr: Throwable? = null) {
        if (!logEnable)
            return
        val callerStackLogTag = getCallerStackLogTag()
        // With tr null, or holding an UnknownHostException, the message is only the caller frame
        // plus ", ", which is still non-empty and gets printed.
        log(msg = "$callerStackLogTag, ${tr.getStackTraceString()}", level = 4)
    }

    @JvmStatic
    @JvmOverloads
    fun w(msg: String?, tr: Throwable? = null) {
        if (!logEnable)
            return
        val callerStackLogTag = getCallerStackLogTag()
        log(
            msg = "$callerStackLogTag, ${msg ?: ""}${tr.getStackTraceString()}",
            level = 4
        )
    }

    @JvmStatic
    @JvmOverloads
    fun w(tag: String, msg: String?, tr: Throwable? = null) {
        if (!logEnable)
            return
        // Unlike the untagged forms, a null msg with no printable throwable gives an empty string,
        // so nothing is logged.
        log(tag, "${msg ?: ""}${tr.getStackTraceString()}", 4)
    }

    @JvmStatic
    @JvmOverloads
    fun e(tr: Throwable? = null) {
        if (!logEnable)
            return
        val callerStackLogTag = getCallerStackLogTag()
        log(msg = "$callerStackLogTag, ${tr.getStackTraceString()}", level = 5)
    }

    @JvmStatic
    @JvmOverloads
    fun e(msg: String?, tr: Throwable? = null) {
        if (!logEnable)
            return
        val callerStackLogTag = getCallerStackLogTag()
        log(msg = "$callerStackLogTag, ${msg ?: ""}${tr.getStackTraceString()}", level = 5)
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, msg: String?, tr: Throwable? = null) {
        if (!logEnable)
            return
        log(tag, "${msg ?: ""}${tr.getStackTraceString()}", 5)
    }

    @JvmStatic
    fun post(msg: String) {
        // Sends a new Throwable carrying msg to Bugly as a caught exception, whether or not
        // logEnable is set.
        CrashReport.postCatchedException(Throwable(msg))
    }

    @JvmStatic
    fun post(throwable: Throwable) {
        CrashReport.postCatchedException(throwable)
    }

    @JvmStatic
    private fun formatMessage(
        msg: String,
        vararg args: Any?
    ): String {
        // Every "{}" becomes "{0}", so all such placeholders show the first argument: "a {} b {}"
        // with args 1, 2 gives "a 1 b 1". Indexed patterns such as "{1}" pass through unchanged.
        val temp = if (msg.isNotEmpty() && args.isNotEmpty()) msg.replace("{}", "{0}") else msg
        // Without args the text is returned as is. Braces and single quotes only take on
        // MessageFormat meaning when args are given, and then a single quote starts a quoted
        // section.
        return if (args.isNotEmpty()) MessageFormat.format(temp, *args) else temp
    }

    /**
     * level: 0 不打印, 1 verbose, 2 debug, 3 info, 4 warn, 5 error, 6 assert
     */
    private fun log(
        tag: String = logTag,
        msg: String,
        @LogLevel level: Int
    ) {
        // Level 0 and empty messages print nothing; levels outside 1 to 6 match no branch below
        // and also print nothing.
        if (msg.isEmpty() || level == 0) {
            return
        }
        var usedTag = tag
        // A tag over 22 characters is moved into the message and logTag is used instead; for
        // example, a 25-character tag T logs "T msg" under logTag.
        val usedMsg = if (tag.length > 22) {
            usedTag = logTag
            tag + ' ' + msg
        } else {
            msg
        }
        // Messages over 3072 characters are cut into pieces: 7000 characters print as 0–3072,
        // 3072–6144 and 6144–7000, each with the same tag and level.
        val segmentSize = 3 * 1024
        val length = usedMsg.length.toLong()
        if (length <= segmentSize) {// 长度小于等于限制直接打印
            when (level) {
                1 -> Log.v(usedTag, usedMsg)
                2 -> Log.d(usedTag, usedMsg)
                3 -> Log.i(usedTag, usedMsg)
                4 -> Log.w(usedTag, usedMsg)
                5 -> Log.e(usedTag, usedMsg)
                6 -> Log.wtf(usedTag, usedMsg)
            }
        } else {
            // 循环分段打印日志
            var start = 0
            var end = segmentSize
            while (start < usedMsg.length) {
                // min keeps the end of the last, shorter piece within the string.
                val substring = usedMsg.substring(
                    start,
                    min(end, usedMsg.length)
                )
                when (level) {
                    1 -> Log.v(usedTag, substring)
                    2 -> Log.d(usedTag, substring)
                    3 -> Log.i(usedTag, substring)
                    4 -> Log.w(usedTag, substring)
                    5 -> Log.e(usedTag, substring)
                    6 -> Log.wtf(usedTag, substring)
                }
                start = end
                end += segmentSize
            }
        }
    }

    @JvmStatic
    fun getCallerStackLogTag(n: Int): String {
        val stackTraceElements = Thread.currentThread().stackTrace
        // Index 0 is the innermost frame; an n outside the array falls back to logTag rather than
        // throwing.
        return if (n < 0 || n > stackTraceElements.lastIndex) {
            return logTag
        } else {
            val element = stackTraceElements[n]
            // The result looks like "Foo.bar(Foo.kt:42)": the class name is cut at its last dot,
            // so com.x.Foo becomes Foo.
            if (element == null) return logTag else //不可能
                element.className.substringAfterLast('.') +
                        "." + element.methodName +
                        "(" + element.fileName +
                        ":" + element.lineNumber + ")"
        }
    }

    @JvmStatic
    fun getCallerStackLogTag(): String {
        val stackTraceElements = Thread.currentThread().stackTrace
        // Frames below index 4 are skipped without checking. From there, KLog frames are passed
        // over and the first frame of any other class is taken as the caller.
        var index = 4//从第4层开始查找第一个不属于KLog的调用帧
        if (index > stackTraceElements.lastIndex) {
            return "" //不可能
        }
        val size = stackTraceElements.size
        while (index <= size) {
            // Running past the last frame yields null and returns an empty tag, so the loop ends
            // there before its size bound is reached.
            val element = stackTraceElements.getOrNull(index++)
                ?: return ""
            if (element.className == className) {// filter
                continue
            }
            // 返回第一个不属于KLog的调用者
            return element.className.substringAfterLast('.') +
                    "." + element.methodName +
                    "(" + element.fileName +
                    ":" + element.lineNumber + ")"
        }
        return logTag //不可能
    }

    @JvmStatic
    private fun Throwable?.getStackTraceString(): String {
        if (this == null) {
            return ""
        }
        // 异常链中含UnknownHostException时不输出堆栈
        var t: Throwable? = this
        // Walks the cause chain; an UnknownHostException anywhere in it suppresses the whole
        // trace, including the traces of the exceptions that wrap it.
        while (t != null) {
            if (t is UnknownHostException) {
                return ""
            }
            t = t.cause
        }
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        this.printStackTrace(pw)
        // The flush ensures everything printed through pw has reached sw before sw is read.
        pw.flush()
        // The leading newline puts the trace on its own line after the message text.
        return "\n$sw"
    }
}
