package com.welberel.library_base.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.welberel.library_base.network.BaseResponse
import com.welberel.library_base.network.HttpExceptionHandle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

open class BaseViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Runs a coroutine on the main thread, cancelled with the ViewModel.
     */
    fun launchUI(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch { block() }

    /**
     * Runs the request (block, which may start concurrent requests with async) on the ViewModel's
     * main scope and hands its reply, wrapped into a
     * BaseResponse, or the failure HttpExceptionHandle made of its exception, to the callback on
     * the main thread. The ViewModels name the request block, dataResult or create, and the callback
     * call, success, onSuccess, onFinally, after, cb or doOnSuccess: each is accepted, and every
     * callback given is called once with the result, failures included.
     */
    fun <T> launchResult(
        block: (suspend CoroutineScope.() -> T)? = null,
        dataResult: (suspend CoroutineScope.() -> T)? = null,
        create: (suspend CoroutineScope.() -> T)? = null,
        success: ((BaseResponse<T>) -> Unit)? = null,
        onSuccess: ((BaseResponse<T>) -> Unit)? = null,
        onFinally: ((BaseResponse<T>) -> Unit)? = null,
        after: ((BaseResponse<T>) -> Unit)? = null,
        cb: ((BaseResponse<T>) -> Unit)? = null,
        doOnSuccess: ((BaseResponse<T>) -> Unit)? = null,
        call: ((BaseResponse<T>) -> Unit)? = null
    ): Job = viewModelScope.launch {
        val request = block ?: dataResult ?: create
            ?: throw IllegalArgumentException("launchResult needs a request block")
        val result: BaseResponse<T> = try {
            // coroutineScope: requests the block starts with async fail here, not in the launch
            BaseResponse.success(coroutineScope { request() })
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            HttpExceptionHandle.handleException(e)
        }
        listOfNotNull(success, onSuccess, onFinally, after, cb, doOnSuccess, call).forEach { it(result) }
    }
}
