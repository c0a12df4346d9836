/*
 * Supplies a Fragment base with an isRunning flag that is set once the view is created and cleared
 * in onDestroy, plus an isShowing flag tied to onStart and onStop. Its progress, toast and task
 * helpers are all gated on isRunning. The progress dialog is created lazily from the host activity
 * and locked on an object shared by all instances. onDestroy dismisses the dialog before clearing
 * the flag, then cancels every registered task.
 */
package com.welberel.library_base.base

import android.app.ProgressDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.welberel.library_base.util.AnyTask
import com.welberel.library_base.util.ICancel
import com.welberel.library_base.util.Log
import com.test.library_base.R
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseKTFragment : Fragment(), ICancel {

    private val isRunning = AtomicBoolean(false)

    private val isShowing = AtomicBoolean(false)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set only after the view exists, so helpers called earlier, such as from onCreate, return
        // without effect.
        isRunning.set(true)
    }

    override fun onStart() {
        super.onStart()
        Log(this, "onStart()")
        isShowing.set(true)
    }

    override fun onStop() {
        isShowing.set(false)
        Log(this, "onStop()")
        super.onStop()
    }

    abstract fun getLayoutId(): Int

    /**
     * Protected, unlike the activity's public isRunning, so only this fragment and its subclasses
     * can read it.
     */
    protected fun isRunning(): Boolean {
        return isRunning.get()
    }

    private var progressDialog: ProgressDialog? = null

    /**
     * 显示进度对话框
     */
    fun showProgress() {
        showProgress(null)
    }


    fun showProgress(msg: String?) {
        showProgress(msg, true)
    }

    protected fun showProgress(msg: String?, cancel: Boolean) {
        if (!this.isRunning()) {
            return
        }
        synchronized(SYNC_OBJ) {
            if (progressDialog == null) {
                // Without an attached activity the whole call returns here, leaving progressDialog
                // null for a later attempt.
                progressDialog = activity?.let { ProgressDialog(it) } ?: return
            }
            try {
                progressDialog?.setCancelable(cancel)
                if (!TextUtils.isEmpty(msg)) {
                    progressDialog?.setMessage(msg)
                } else {
                    progressDialog?.setMessage(this.getString(R.string.loading_str))
                }
                progressDialog?.show()
            } catch (e: Exception) {
            }

        }

    }

    /**
     * 关闭进度对话框
     */
    fun dismissProgress() {
        if (!this.isRunning()) {
            return
        }

        synchronized(SYNC_OBJ) {
            try {
                progressDialog?.dismiss()
            } catch (e: Exception) {
            }
        }
    }

    companion object {


        private val SYNC_OBJ = Any()
    }

    private var toast: Toast? = null

    fun showToast(msg: String) {
        if (!this.isRunning()) {
            return
        }
        try {
            // Cancels the previous toast first, so rapid calls replace messages rather than queue
            // them.
            if (toast != null) {
                toast?.cancel()
            }
            // Uses the host activity as context; any exception here is printed rather than thrown.
            toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT)
            if (toast != null) {
                toast?.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun showToast(msgRes: Int) {
        if (!this.isRunning()) {
            return
        }
        try {
            if (toast != null) {
                toast?.cancel()
            }
            toast = Toast.makeText(activity, msgRes, Toast.LENGTH_SHORT)
            if (toast != null) {
                toast?.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private val disposableList = ArrayList<AnyTask<*>>()

    override fun joinDisposable(disposable: AnyTask<*>) {
        disposableList.add(disposable)

    }

    fun cancelAllTask() {
        // Cancels with interruption allowed and keeps the list, so repeated calls cancel the same
        // tasks again.
        disposableList.forEach {
            it.cancel(true)
        }
    }

    override fun onDestroy() {
        Log(this, "onDestroy()")
        // Dismissal runs while isRunning is still true, because dismissProgress returns early once
        // it is false.
        dismissProgress()
        isRunning.set(false)
        cancelAllTask()
        super.onDestroy()
    }


    /**
     * Returns false unless a subclass overrides it.
     */
    open fun onBackPressed(): Boolean {
        return false
    }


    //页面单击执行的函数
    open fun clickPage() {
    }
}
