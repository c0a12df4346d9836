/*
 * Handles the like reply. On success it toasts, switches the heart to the selected icon and sets
 * likeState to "1". On failure it only toasts.
 */
package com.elritia.cc.phone.ui.activity.live

import android.widget.ImageView
import android.widget.Toast
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.AnyResult

class LiveLikeResponseHandler (
    val outer: LiveLikeClickListener
):(BaseResponse<AnyResult>) -> Unit{
    override fun invoke(it: BaseResponse<AnyResult>) {
        if (it.isSuccess) {
            Toast.makeText(outer.outer,"收藏成功",Toast.LENGTH_SHORT).show()
            val imageView = outer.outer.findViewById<ImageView>(R.id.iv_detail_like)
            imageView.setImageResource(R.mipmap.icon_live_select_xin)
            // This is set only on success, so after a failed like the next click tries to like
            // again.
            outer.outer.likeState = "1"
        } else {
            Toast.makeText(outer.outer,"收藏失败",Toast.LENGTH_SHORT).show()
        }
    }
}
