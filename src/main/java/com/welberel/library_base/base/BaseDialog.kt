/*
 * Defines a dialog whose window fills the full width at a given gravity and height, and adds
 * progress, toast and task-cancel helpers. The progress and toast helpers do nothing unless this
 * dialog is already showing. Whenever dismiss runs, it cancels the tasks registered through
 * joinDisposable and closes the progress dialog.
 */
package com.welberel.library_base.base

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import com.welberel.library_base.util.AnyTask
import com.welberel.library_base.util.ICancel
import com.test.library_base.R
import java.util.ArrayList

open class BaseDialog(context: Context, themeResId: Int, gravity: Int = Gravity.TOP, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT) : Dialog(context, themeResId), ICancel {

    private var progressDialog: ProgressDialog? = null
    /**
     * Clears the decor padding, forces width to MATCH_PARENT with a y offset of 0, then writes the
     * attributes back so the window applies them.
     */
    init {
        window?.setGravity(gravity)

        window?.decorView?.let {
            it.setPadding(0, 0, 0, 0)
        }
        window?.attributes?.let {
            it.y = 0
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            it.height = height
            window?.attributes = it
        }
    }

    override fun onBackPressed() {
        try {
            // Hides the soft keyboard only when an EditText holds focus; any failure is swallowed
            // so back handling always proceeds.
            val view = currentFocus
            if (view != null && view is EditText) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        } catch (e: Exception) {
        }

        super.onBackPressed()
    }

     fun showProgress() {
        showProgress(null)
    }

    fun showProgress(msg: Int) {
        showProgress(context.getString(msg), true)
    }

    fun showProgress(msg: String?) {
        showProgress(msg, true)
    }

    protected fun showProgress(msg: String?, cancel: Boolean) {
        // Skips when this dialog is not on screen; the progress dialog is created once and reused
        // by later calls.
        if (!this.isShowing) {
            return
        }
        synchronized(this) {
            if (progressDialog == null) {
                progressDialog = ProgressDialog(context)
            }
            try {
                progressDialog?.setCancelable(cancel)
                // Null or empty messages fall back to the loading_str resource.
                if (!TextUtils.isEmpty(msg)) {
                    progressDialog?.setMessage(msg)
                } else {
                    progressDialog?.setMessage(context.getString(R.string.loading_str))
                }

                progressDialog?.show()
            } catch (e: Exception) {
            }

        }
    }

    /**
     * 关闭dialog
     */
    fun dismissProgress() {
        if (!this.isShowing) {
            return
        }
        progressDialog?.dismiss()

    }


    fun showToast(msg: String) {
        if (!this.isShowing) {
            return
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    private val disposableList = ArrayList<AnyTask<*>>()

    override fun joinDisposable(disposable: AnyTask<*>) {
        disposableList.add(disposable)

    }

    override fun dismiss() {
        // Cancels each registered task with interruption allowed before closing; the list is not
        // cleared, so a reused dialog cancels the same tasks again.
        disposableList.forEach {
            it.cancel(true)
        }
        progressDialog?.dismiss()
        super.dismiss()
    }

}
