package com.elritia.cc.phone.widget

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** A sign-in prompt: a message with a confirm button (and, when closable, a cancel button). */
class AlertSign private constructor(private val dialog: AlertDialog) {

    fun show() = dialog.show()

    class Builder(private val context: Context) {
        private var content: String? = null
        private var confirm: String = "确定"
        private var open = true
        private var close = true
        private var onConfirm: (() -> Unit)? = null

        fun setContent(content: String) = apply { this.content = content }
        fun setConfirm(confirm: String) = apply { this.confirm = confirm }
        // open: the prompt can be dismissed by back / outside touch; close: it shows a cancel button.
        fun setOpen(open: Boolean) = apply { this.open = open }
        fun setClose(close: Boolean) = apply { this.close = close }
        fun setOnConfirm(action: () -> Unit) = apply { onConfirm = action }

        fun show(): AlertSign {
            val builder = AlertDialog.Builder(context).setMessage(content).setCancelable(open)
                .setPositiveButton(confirm) { d, _ -> d.dismiss(); onConfirm?.invoke() }
            if (close) builder.setNegativeButton("取消", null)
            return AlertSign(builder.create()).also { it.show() }
        }
    }
}
