package com.elritia.cc.phone.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Short toasts from any thread; a new toast replaces the one still showing. Null or empty text
 * shows nothing.
 */
object ToastUtil {
    private var toast: Toast? = null
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun showShort(context: Context?, msg: String?) {
        if (context == null || msg.isNullOrEmpty()) return
        val app = context.applicationContext ?: context
        val show = Runnable {
            toast?.cancel()
            toast = Toast.makeText(app, msg, Toast.LENGTH_SHORT).also { it.show() }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else handler.post(show)
    }
}
