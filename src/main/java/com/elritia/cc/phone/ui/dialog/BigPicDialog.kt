/*
 * A centred dialog that fills 90% of the display and shows the image at a URL. Glide downloads the
 * image to a local file, and the file is then shown through its URI. Tapping the close view or
 * touching outside the dialog cancels it.
 */
package com.elritia.cc.phone.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.elritia.cc.phone.R
import java.io.File

class BigPicDialog @JvmOverloads constructor(
    context: Activity,
    url: String
) : Dialog(context, R.style.DialogTheme) {

    private var onAgreeClick: (() -> Unit)? = null

    init {
        setContentView(R.layout.dialog_big_pic)
        setCancelable(false)
        // Called after setCancelable(false), this setter makes the dialog cancelable again, so
        // outside touches close it.
        setCanceledOnTouchOutside(true)
        val showImg: ImageView = findViewById(R.id.show_img)
        showImg.clipToOutline = true
        Glide.with(context)
            .load(url)
            .transform(RoundedCorners(10))
            .downloadOnly(object : SimpleTarget<File>(){
                override fun onResourceReady(
                    resource: File,
                    transition: Transition<in File>?
                ) {
                    showImg.setImageURI(Uri.fromFile(resource))
                }
            })
        findViewById<ImageView>(R.id.show_close)?.let {
            it.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    cancel()
                }
            })
        }
        // 设置dialog的大小
        val mDisplay = this.window?.windowManager?.defaultDisplay
        val lp = this.window?.attributes
        lp?.gravity = Gravity.CENTER
        // Takes 90% of the default display in each direction, so 1080x2340 becomes 972x2106; if
        // the window or display is missing, the size becomes 0.
        lp?.height = ((mDisplay?.height ?: 0) * 0.9).toInt()
        lp?.width = ((mDisplay?.width ?: 0) * 0.9).toInt()
        this.window?.attributes = lp
    }

    fun setOnAgreeClickListener(onAgreeClick: () -> Unit) {
        this.onAgreeClick = onAgreeClick
    }
}
