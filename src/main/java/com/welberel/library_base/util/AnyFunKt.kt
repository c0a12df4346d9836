/*
 * Collects null-tolerant Kotlin extension helpers for views, strings, tags, number and time
 * formatting, Jackson JSON conversion, the soft keyboard and background tasks. Most helpers also
 * have a plain-function form with its own `@JvmName`. The helpers share no state: each JSON call
 * builds its own `ObjectMapper`, and each time call builds its own `SimpleDateFormat`. Failures
 * are absorbed rather than thrown: JSON gives "" or null, `toDate` gives null, and
 * `createFutureTask` gives a null result.
 */
package com.welberel.library_base.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.fasterxml.jackson.databind.ObjectMapper
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

/**
 * 显示/隐藏
 */
fun View?.setVisible() {
    // A null receiver makes the safe call skip the assignment, so all three visibility helpers do
    // nothing for a missing view.
    this?.visibility = View.VISIBLE
}
/**
 * 显示/隐藏
 */
fun View?.setGone() {
    this?.visibility = View.GONE
}
/**
 * 显示/隐藏
 */
fun View?.setInVisible() {
    this?.visibility = View.INVISIBLE
}

//函数参数形式
@JvmName("setVisibleOf")
fun setVisible(view: View?) = view.setVisible()

/**
 * The distinct JVM name is needed because this function and the `View?` extension would otherwise
 * both compile to the same static `setGone(View)` signature.
 */
@JvmName("setGoneOf")
fun setGone(view: View?) = view.setGone()

@JvmName("setInVisibleOf")
fun setInVisible(view: View?) = view.setInVisible()

/**
 * 当前字符串 为null或空字符串，返回定值
 */
fun String?.emptyOr(str: String): String {
    // Trim is used only for the test, so "   " returns str while " a " comes back untrimmed as " a
    // ".
    return if (this == null || this.trim().isEmpty()) str else this
}

//函数参数形式，非字符串的值按其文本
@JvmName("emptyOrOf")
fun emptyOr(value: Any?, str: String): String = value?.toString().emptyOr(str)

/**
 * 转换数值
 */
fun String?.exchange(args: List<String>, back: String): String {
    // A null receiver gives back directly.
    return if (this == null)
        back
    else {
        // Any exact match in args also maps to back; for example "0".exchange(listOf("0", "-"),
        // "none") gives "none", while "1" is returned unchanged.
        if (args.find { it == this } != null) back else this
    }
}

/**
 * 找到当前对象 类名
 */
//获取对象TAG
val Any.TAG: String
    get() = this::class.java.simpleName

//获取对象TAG，函数形式
@JvmName("tagOfReceiver")
fun Any.getTAG(): String = TAG

@JvmName("tagOf")
fun getTAG(any: Any): String = any.TAG


/**
 * 转换制定长度小数
 */
fun Float.asString(x: Int = 1): String {
    // The pattern grows one '0' per digit: x = 2 builds "#0.00", so 3.14159f gives "3.14", while x
    // = 0 or a negative x builds "#0" with no decimal point.
    val stringBuffer = StringBuffer()
    stringBuffer.append("#0")
    if (x > 0) {
        stringBuffer.append('.')
    }
    for (i in 0 until x) {
        stringBuffer.append('0')
    }
    // DecimalFormat rounds half-even and uses the default locale's decimal separator.
    val format = DecimalFormat(stringBuffer.toString()).format(this)
    return format
}

/**
 * 对象转json
 */
fun Any?.toJson(): String {
    // A null receiver and a serialization failure both yield "", so callers cannot tell them
    // apart.
    if (this == null) {
        return ""
    }
    try {
        return ObjectMapper().writeValueAsString(this)
    } catch (e: Exception) {
        e.printStackTrace()
        return ""
    }
}

//对象转json，函数参数形式
@JvmName("toJsonOf")
fun toJson(any: Any?): String = any.toJson()

/**
 * json转指定对象
 */
@JvmName("fromJsonText")
fun <T> String?.fromJson(clazz: Class<T>): T? = fromJson(this, clazz)

/**
 * Null input or any parse failure gives null, so a null result covers both cases.
 */
fun <T> fromJson(json: String?, clazz: Class<T>): T? {
    if (json != null) {
        try {
            return ObjectMapper().readValue(json, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    } else {
        return null
    }
}


/**
 * 隐藏键盘
 */
fun Context.hideSoftKeyboard(view: TextView) {
    // The cast is to a nullable type, so a missing service makes the call a no-op.
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
}

//函数参数形式
@JvmName("hideSoftKeyboardOf")
fun hideSoftKeyboard(context: Context, view: TextView) = context.hideSoftKeyboard(view)

/**
 * 显示键盘
 */
fun Context.showSoftKeyboard(view: TextView) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_FORCED)
}

//时间戳转时间 默认格式可修改 默认"yyyy-MM-dd HH:mm:ss");
fun Long.toTime(fmt: String = "yyyy-MM-dd HH:mm:ss"): String {
    // Locale.ENGLISH fixes month and day names, but the device's default time zone still applies;
    // for example, 0L with zone UTC formats as "1970-01-01 00:00:00".
    val formatter = SimpleDateFormat(fmt, Locale.ENGLISH)
    return formatter.format(Date(this))
}

//时间戳文本转时间；不是数字的文本原样返回
@JvmName("textToTime")
fun String.toTime(fmt: String = "yyyy-MM-dd HH:mm:ss"): String = trim().toLongOrNull()?.toTime(fmt) ?: this

//时间转时间戳 默认格式可修改 默认"yyyy-MM-dd HH:mm:ss");
fun String.toDate(fmt: String = "yyyy-MM-dd HH:mm:ss"): Long? {
    return try {
        val formatter = SimpleDateFormat(fmt, Locale.ENGLISH)
        // Parsing is lenient by default, so "2020-13-01 00:00:00" rolls over into the next year;
        // unparseable text throws ParseException, which is caught and turned into null.
        formatter.parse(this)?.time
    } catch (e: Exception) {
        null
    }
}

/** 创建异步任务 并返回执行后的结果  */

//带结果
// A failed call makes get() return null, so callers may declare FutureTask<Bean> and still
// check the result for null.
@Suppress("UNCHECKED_CAST")
fun <T> createFutureTask(call: () -> T): FutureTask<T> {
    // The `null as T` cast is erased at runtime, so it raises no exception here even when T is
    // non-null.
    val future = FutureTask(Callable<T> {
        try {
            return@Callable call.invoke()
        } catch (e: Exception) {
            e.printStackTrace()
            return@Callable null as T
        }
    })
    // The task starts at once on a new plain thread; `get()` then blocks its caller until the call
    // finishes.
    Thread(future).start()
    return future
}

/**
 * 简易异步任务
 * 调用bind后开始执行，如果需要销毁生命，将其设置进入Disposable
 */
fun <T>createObservable(run: () -> T?): AnyTask<T> {
    // The returned task is not started until one of its `bind` overloads calls execute.
    return AnyTask(run)
}

//将任务函数包装为异步任务
@JvmName("createObservableOf")
fun <T> (() -> T).createObservable(): AnyTask<T> {
    return AnyTask(this)
}

//直接将任务函数作为异步任务执行并绑定回调
fun <T> (() -> T).bind(
    cancel: ICancel?,
    onSuccess: ((T) -> Unit)? = null,
    onError: ((Exception) -> Unit)? = null
): AnyTask<T> {
    // `bind` calls `AsyncTask.execute`, so this path carries the same thread and one-run rules as
    // `AnyTask.bind`.
    return AnyTask(this).bind(cancel, onSuccess, onError)
}

//用于快捷调试 debug集成，当前不输出任何内容
fun Any.Log(tag: Any, log: Any) {
}

fun Any.Log(log: Any) {
}
