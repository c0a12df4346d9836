/*
 * Work run by the comment observable: it posts the text for the activity's live id and throws when
 * the result reports failure.
 */
package com.elritia.cc.phone.ui.activity.live

import com.elritia.cc.phone.biz.calendar.LiveListBiz

class LiveCommentTask(
    val outer: LiveCommentSendHandler,
    private val content: String
) : () -> Unit {
    override fun invoke() {
        val result = LiveListBiz.comment(
            content, outer.outer.outer.outer.liveId
        )
        // Fail the observable so the error callback runs
        if (!result!!.success()) {
            throw Exception()
        }
    }

}
