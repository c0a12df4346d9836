/*
 * Handles the unlike reply. On success it toasts, restores the unselected heart icon and sets
 * likeState to "0". On failure it only toasts.
 */
package com.elritia.cc.phone.ui.activity.live

import android.widget.ImageView
import android.widget.Toast
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.AnyResult

class LiveUnlikeResponseHandler (
    val outer: LiveLikeClickListener
):(BaseResponse<AnyResult>) -> Unit{
    override fun invoke(it: BaseResponse<AnyResult>) {
        if (it.isSuccess) {
            Toast.makeText(outer.outer,"取消收藏成功",Toast.LENGTH_SHORT).show()
            val imageView = outer.outer.findViewById<ImageView>(R.id.iv_detail_like)
            imageView.setImageResource(R.mipmap.icon_live_xin)
            // After this, a click on the like button sends a like request again.
            outer.outer.likeState = "0"
        } else {
            Toast.makeText(outer.outer,"取消收藏失败",Toast.LENGTH_SHORT).show()
        }
    }
}
