/*
 * Dialog that uses the given view as its content and centers its window at the exact width and
 * height passed in, using the given style.
 */
package com.elritia.cc.phone.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View

class MyDialog(context: Context, width: Int, height: Int, layout: View, style: Int) :
    Dialog(context, style) {


    init {
        setContentView(layout)
        window!!.also {
            val params = it.attributes
            params.gravity = Gravity.CENTER
            params.width = width
            params.height = height
            it.attributes = params
        }

    }
}
