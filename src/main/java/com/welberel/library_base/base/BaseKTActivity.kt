/*
 * Supplies a FragmentActivity base that tracks created and foreground state in atomic flags,
 * styles the status bar on each start, and offers progress-dialog, toast and task-cancel helpers.
 * isRunning is true from onCreate until onDestroy and gates every helper, while isShowing follows
 * onStart and onStop. A single progress dialog is built lazily and guarded by a lock shared across
 * instances. onDestroy closes that dialog, pops the back stack and cancels tasks registered
 * through joinDisposable.
 */
package com.welberel.library_base.base

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.gyf.immersionbar.ImmersionBar
import com.welberel.library_base.util.AnyTask
import com.welberel.library_base.util.ICancel
import com.test.library_base.R
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

open class BaseKTActivity @JvmOverloads constructor(private val fullScreen: Boolean = false, private val isShowImmersionBar: Boolean = true, private val statusBarColor: Int? = -1) : FragmentActivity(), ICancel {
    private var progressDialog: ProgressDialog? = null

    private val isRunning = AtomicBoolean(false)

    private val isShowing = AtomicBoolean(false)

    /**
     * Built on first use in onStart; autoDarkModeEnable receives the same flag that decides
     * whether the bar is styled at all.
     */
    private val immersionBar by lazy {
        ImmersionBar.with(this).autoDarkModeEnable(isShowImmersionBar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Keeps the soft keyboard hidden when the window first shows.
        window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
        Log.i("tag1","BaseKTActivityonCreate")
        super.onCreate(savedInstanceState)
        isRunning.set(true)
    }

    override fun onStart() {
        super.onStart()
        isShowing.set(true)//是否展示到前台
        if (isShowImmersionBar) {
            // Full screen takes precedence over the color; a null statusBarColor leaves the bar
            // unstyled.
            if (fullScreen) {
                immersionBar.transparentStatusBar()
                immersionBar.statusBarDarkFont(true, 0f)
                immersionBar.init()
            } else if (statusBarColor != null){
                immersionBar.statusBarColorInt(statusBarColor)
                immersionBar.fitsSystemWindows(true)
                immersionBar.init()
            }

        }
    }

    override fun onStop() {
        isShowing.set(false)
        super.onStop()
    }

    fun isRunning(): Boolean {
        return isRunning.get()
    }

    fun isShowing(): Boolean {
        return isShowing.get()
    }

    /**
     * 显示进度对话框
     */
    fun showProgress() {
        showProgress(null)
    }

    fun showProgress(msg: Int) {
        showProgress(this.getString(msg), true)
    }

    fun showProgress(msg: String?) {
        showProgress(msg, true)
    }

    protected fun showProgress(msg: String?, cancel: Boolean) {
        // Returns silently before onCreate or after onDestroy; otherwise the work runs on the UI
        // thread, inline when already there.
        if (!this.isRunning()) {
            return
        }
        val runnable = Runnable {

        // SYNC_OBJ lives in the companion, so this lock is shared by all instances of this class
        // and its subclasses.
        synchronized(SYNC_OBJ) {
            if (progressDialog == null) {
                progressDialog = ProgressDialog(this)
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
        // Run directly on the main thread, otherwise post to the UI thread
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run()
        } else {
            runOnUiThread(runnable)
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
            progressDialog?.dismiss()

        }
    }

    companion object {


        private val SYNC_OBJ = Any()
    }

    override fun onBackPressed() {
        try {
            val view = currentFocus
            if (view != null && view is EditText) {
                val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        } catch (e: Exception) {
        }

        super.onBackPressed()
    }

    fun showToast(msg: String) {
        if (!this.isRunning()) {
            return
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    fun showToast(msgRes: Int) {
        if (!this.isRunning()) {
            return
        }
        Toast.makeText(this, msgRes, Toast.LENGTH_SHORT).show()
    }

    private val disposableList = ArrayList<AnyTask<*>>()

    override fun joinDisposable(disposable: AnyTask<*>) {
        disposableList.add(disposable)

    }

    override fun onDestroy() {
        isRunning.set(false)
        // Dismisses under the same lock that showProgress and dismissProgress use, and after
        // isRunning is cleared, so later show calls return early.
        synchronized(SYNC_OBJ) { progressDialog?.dismiss() }
        cleanFragment()
        // Tasks are cancelled with interruption allowed; the list itself is kept as is.
        disposableList.forEach {
            it.cancel(true)
        }
        super.onDestroy()
    }


    private fun cleanFragment() {
        try {
            // Reads the count first, then synchronously pops one entry per iteration; an exception
            // is printed and the remaining entries are left in place.
            val count = fragmentManager.backStackEntryCount
            for (i in 0 until count) {
                fragmentManager.popBackStackImmediate()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
