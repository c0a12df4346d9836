/*
 * Success callback for a comment send: it toasts, dismisses the chat dialog, then clears its text
 * field so the next comment starts empty.
 */
package com.elritia.cc.phone.ui.activity.live

import android.widget.Toast

class LiveCommentSentHandler(
    val outer: LiveCommentSendHandler
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        Toast.makeText(outer.outer.outer.outer, "发送成功，审核后发布！", Toast.LENGTH_SHORT).show()
        outer.outer.outer.outer.mLiveChatDialog.dismiss()
        outer.outer.outer.outer.mLiveChatDialog.getEtView().setText("")
    }

}
