/*
 * Applies a like reply to the activity. On success it calls addLikeView on flow_live_view, raises
 * the count in tv_comment_text by one and switches like_text to the selected icon; on failure it
 * shows a toast.
 */
package com.elritia.cc.phone.ui.activity.live

import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.AnyResult
import com.elritia.cc.phone.ui.widget.FlowLikeView

class PraiseResultCallback(
    val clickListener: PraiseClickListener
) : Function1<BaseResponse<AnyResult?>, Unit> {
    override fun invoke(it: BaseResponse<AnyResult?>) {
        if (it.isSuccess()) {
            clickListener.activity.findViewById<FlowLikeView>(R.id.flow_live_view).addLikeView()
            val tvCommentText = clickListener.activity.findViewById<TextView>(R.id.tv_comment_text)
            // Empty or non-numeric text counts as 0, so "12" becomes "13", while "" or "1.2k"
            // becomes "1".
            val likeNum = tvCommentText.text.toString().toIntOrNull()
            tvCommentText.text = ((likeNum ?: 0) + 1).toString()
            clickListener.activity.findViewById<ImageView>(R.id.like_text)
                .setImageResource(R.mipmap.icon_live_select_dz)
        } else {
            Toast.makeText(clickListener.activity, "点赞失败", Toast.LENGTH_SHORT).show()
        }
    }
}
