/*
 * Error callback for sending a comment: shows a short failure toast on the activity four outer
 * links up.
 */
package com.elritia.cc.phone.ui.activity.live

import android.widget.Toast

class LiveCommentFailHandler(
    val outer: LiveCommentSendHandler
) : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        Toast.makeText(outer.outer.outer.outer, "评论发送失败！", Toast.LENGTH_SHORT).show()
    }

}
