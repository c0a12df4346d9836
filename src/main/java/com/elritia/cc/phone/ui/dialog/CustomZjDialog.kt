/*
 * A full-screen-styled dialog with a fixed layout that slides up as a full-width sheet at the
 * bottom of the screen.
 */
package com.elritia.cc.phone.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.elritia.cc.phone.R

class CustomZjDialog @JvmOverloads constructor(
    context: Context
) : Dialog(context, R.style.FullscreenDialog) {

    init {
        setContentView(R.layout.dialog_custom_zj)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window settings are applied in onCreate: bottom gravity, full width with height wrapped
        // to content, and the dialog animation style.
        if (window != null) {
            window!!.setGravity(Gravity.BOTTOM)
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window!!.setWindowAnimations(R.style.DialogAnimation)
        }
    }
}
