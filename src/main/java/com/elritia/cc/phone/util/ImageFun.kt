package com.elritia.cc.phone.util

import android.content.Context
import android.widget.ImageView
import android.widget.Toast
import com.bumptech.glide.Glide

/**
 * Loads url into view; placeholder (-1 for none) shows while loading and on failure.
 */
fun displayImage(url: String?, view: ImageView, placeholder: Int = -1) {
    val request = Glide.with(view.context).load(url)
    if (placeholder != -1) {
        request.placeholder(placeholder).error(placeholder).into(view)
    } else {
        request.into(view)
    }
}

/**
 * A short toast.
 */
fun Context.showMsg(msg: String?) {
    ToastUtil.showShort(this, msg)
}
