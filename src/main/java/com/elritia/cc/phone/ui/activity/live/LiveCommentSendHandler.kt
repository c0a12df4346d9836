/*
 * Send callback from the chat dialog. It wraps the text in a comment task, turns it into an
 * observable and binds the sent and fail handlers.
 */
package com.elritia.cc.phone.ui.activity.live

import com.welberel.library_base.util.createObservable

class LiveCommentSendHandler(
    val outer: LiveChatResponseHandler
) : (String) -> Unit {
    override fun invoke(it: String) {
        LiveCommentTask(this, it).createObservable().bind(
            LiveCommentSentHandler(this),
            LiveCommentFailHandler(this)
        )
    }
}
