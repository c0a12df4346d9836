/*
 * Handles the comment button of the live detail screen and does nothing unless the activity's
 * isComment flag is set. A logged-in user with an empty userInfoIntegrity gets mCommentDialog,
 * whose text is sent off the main thread through createObservable. The bind callbacks then report
 * the outcome with a toast. A non-empty userInfoIntegrity blocks commenting and leads to
 * loadUserInfo instead. A logged-out user gets the login prompt.
 */
package com.elritia.cc.phone.ui.activity.live

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.ActivityUtils
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.biz.calendar.LiveListBiz
import com.elritia.cc.phone.ui.activity.OneKeyLoginActivity

class CommentClickListener(private val activity: LiveNewDetailActivity) : View.OnClickListener {


    override fun onClick(v: View?) {
        if (activity.isComment) {
            if (InfoBiz.isLogin()) {
                // When userInfoIntegrity is non-empty, saveBqdz(1) is stored before loadUserInfo
                // is called.
                if (!TextUtils.isEmpty(activity.userInfoIntegrity)) {
                    InfoBiz.saveBqdz(1)
                    activity.loadUserInfo()
                } else {
                    activity.mCommentDialog.showDialog(activity.supportFragmentManager)
                    activity.mCommentDialog.onCommentSendClickListener {
                        // On success the dialog is dismissed and its input cleared, so the next
                        // open starts empty. On failure only a toast is shown, and the dialog
                        // keeps the typed text.
                        createObservable<Unit> {
                            val comment = LiveListBiz.comment(it, activity.liveId)!!
                            // An unsuccessful reply is turned into an exception so that it reaches
                            // onFail instead of onSuccess.
                            if (!comment.success()) {
                                throw Exception()
                            }
                        }.bind(onSuccess = {
                            Toast.makeText(activity, "发送成功，审核后发布！", Toast.LENGTH_SHORT).show()
                            activity.mCommentDialog.dismiss()
                            activity.mCommentDialog.etView.setText("")
                        }, onFail = {
                            Toast.makeText(activity, "评论发送失败！", Toast.LENGTH_SHORT).show()
                        })
                    }
                }
            } else {
                activity.mtvLoginDialog.showDialog(activity.supportFragmentManager)
                activity.mtvLoginDialog.onCommentSendClickListener {
                    // The same saveBqdz(1) flag is stored before login starts, but only when
                    // userInfoIntegrity is non-empty.
                    if(!TextUtils.isEmpty(activity.userInfoIntegrity)){
                        InfoBiz.saveBqdz(1)
                    }
                    ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
                    activity.mtvLoginDialog.dismiss()
                }
            }
        }
    }
}
