/*
 * Sends the comment dialog's text for the activity's current liveId inside createObservable, then
 * reports the outcome with a toast on either branch of bind.
 */
package com.elritia.cc.phone.ui.activity.live

import android.widget.Toast
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.biz.calendar.LiveListBiz

// 提交评论，成功后提示并清空输入框
class CommentSendListener(private val owner: LiveNewNewCommentClickListener) : Function1<String, Unit> {

    override fun invoke(content: String) {
        createObservable {
            val result = LiveListBiz.comment(
                content,
                owner.activity.liveId
            )
            // An unsuccessful response is turned into an exception so that bind's error branch
            // shows the failure toast; a null result also throws here through the !! operator.
            if (!result!!.success()) {
                throw Exception()
            }
        }.bind({
            Toast.makeText(owner.activity, "发送成功，审核后发布！", Toast.LENGTH_SHORT)
                .show()
            owner.activity.mCommentDialog.dismiss()
            // The input is cleared only on success, so after a failure the typed text stays for
            // another try.
            owner.activity.mCommentDialog.etView.setText("")
        }, {
            Toast.makeText(owner.activity, "评论发送失败！", Toast.LENGTH_SHORT).show()
        })
    }
}
