/*
 * Wraps a function in an `AsyncTask`: `bind` stores the callbacks and calls execute,
 * `doInBackground` runs the function off the main thread, and `onPostExecute` chooses a callback.
 * An exception thrown in the background is kept in `errorException` and read after completion to
 * pick the error path. Because `AsyncTask` can execute only once, each instance can be bound only
 * once.
 */
package com.welberel.library_base.util

import android.os.AsyncTask
import kotlin.Unit

/**
 * AsyncTask<Params,Progress,Result>
 * Params:调用异步方法时，将执行doInBackGround(Params)方法
 * Result:执行doInBackGround返回值类型，执行onPostExecute(Result)参数类型
 */
class AnyTask<T>(private val runTask: () -> T?) : AsyncTask<Any, Any, T>() {

    //任务成功后返回回调
    private var successCall: ((T) -> Unit)? = null

    //任务失败后返回回调
    private var errorCall: ((Exception) -> Unit)? = null

    //任务成功后返回回调，结果可为null
    private var successWithNullCall: ((T?) -> Unit)? = null

    //执行的异常
    private var errorException: Exception? = null

    //当前任务是否在执行
    fun isTaskRunning() = status == Status.RUNNING

    //默认的希望在Android框架中，有main线程调用 当然可以任意线程
    fun bind(
        onSuccess: ((T) -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null,
        onFail: ((Exception) -> Unit)? = null,
        onSuccessWithNull: ((T?) -> Unit)? = null
    ): AnyTask<T> {
        // This overload passes a null cancel, so no disposal registration happens.
        return bind(null, onSuccess, onError, onFail, onSuccessWithNull)
    }

    //绑定回调并执行，同时绑定取消动作
    // onFail is another name for onError. onSuccessWithNull, the last parameter and so the one a
    // trailing lambda fills, is called on success and also when the task returned null without
    // throwing.
    fun bind(
        cancel: ICancel?,
        onSuccess: ((T) -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null,
        onFail: ((Exception) -> Unit)? = null,
        onSuccessWithNull: ((T?) -> Unit)? = null
    ): AnyTask<T> {
        successCall = onSuccess
        // When both are given, one composed callback runs onError first and then onFail; otherwise
        // whichever one is non-null is used.
        errorCall = if (onError != null && onFail != null) { e -> onError(e); onFail(e) } else onError ?: onFail
        successWithNullCall = onSuccessWithNull
        // Callbacks are assigned before execute so that `onPostExecute` sees them; a second bind
        // makes execute throw IllegalStateException.
        execute()//开始执行异步任务

        //绑定取消动作
        cancel?.joinDisposable(this)
        return this
    }

    companion object {
        //执行任务并绑定取消动作，成功时回调cb
        @JvmStatic
        fun <T> bind(task: AnyTask<T>, cancel: ICancel?, cb: (T) -> Unit): AnyTask<T> {
            // Only the success callback is bound; errors and null results reach no callback.
            return task.bind(cancel, cb)
        }

        @JvmStatic
        fun <T> bind(task: AnyTask<T>, cb: (T) -> Unit): AnyTask<T> = task.bind(null, cb)
    }

    //执行任务
    override fun doInBackground(vararg params: Any): T? {
        // The start time feeds the elapsed-seconds message, which is passed to `Log`.
        val start = System.currentTimeMillis()
        try {
            return runTask.invoke()
        } catch (e: Exception) {
            e.printStackTrace()
            // The exception is recorded and control falls through to return null, which steers
            // `onPostExecute` to the error callback.
            errorException = e
        } finally {
            Log("task time = ${(System.currentTimeMillis() - start) / 1000f} s")
        }
        return null
    }

    //任务执行完后
    override fun onPostExecute(result: T?) {
        // A non-null result goes to both success callbacks. A null result with no exception goes
        // to successWithNull when that callback is set. Every other case reaches the error
        // callback, with NullPointerException standing in when nothing was thrown; for example, a
        // task returning null with only onSuccess and onError bound gets
        // onError(NullPointerException()).
        if (result != null) {
            successCall?.invoke(result)
            successWithNullCall?.invoke(result)
        } else if (errorException == null && successWithNullCall != null) {
            successWithNullCall?.invoke(null)
        } else {
            errorCall?.invoke(
                errorException ?: NullPointerException()
            )
        }
    }
}
