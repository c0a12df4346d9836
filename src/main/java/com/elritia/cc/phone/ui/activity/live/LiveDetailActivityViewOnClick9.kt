/*
 * Opens the comment dialog on the live detail screen, but only when the activity's isComment flag
 * is set. Each tap shows the dialog and registers a send callback that posts the entered text as a
 * comment on activity.liveId. On failure it only shows a toast, so the typed text stays in the
 * dialog.
 */
package com.elritia.cc.phone.ui.activity.live

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.biz.calendar.LiveListBiz

/**
 * 点击弹出评论
 */
class LiveDetailActivityViewOnClick9(val activity: LiveDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.isComment) {
            activity.mCommentDialog.showDialog(activity.supportFragmentManager)
            activity.mCommentDialog.onCommentSendClickListener {
                createObservable {
                    // it is the comment text passed in by the dialog's send callback.
                    val response = LiveListBiz.comment(comment = it, videoId = activity.liveId)!!
                    if (!response.success()) throw Exception()
                }.bind(
                    {
                        ToastUtils.showShort("发送成功，审核后发布！")
                        activity.mCommentDialog.dismiss()
                        // Clearing the field after dismissing means the dialog opens empty the
                        // next time it is shown.
                        activity.mCommentDialog.getEtView().setText("")
                    },
                    {
                        ToastUtils.showShort("评论发送失败！")
                    }
                )
            }
        }
    }
}
