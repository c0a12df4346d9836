/*
 * Handles taps on the comment button. Nothing happens unless the activity's isComment is set. A
 * logged-out user gets the login dialog wired to CommentLoginDismiss, and a logged-in user either
 * has user info reloaded or gets the comment dialog wired to CommentSendListener.
 */
package com.elritia.cc.phone.ui.activity.live

import android.text.TextUtils
import android.view.View

import com.welberel.library_base.InfoBiz

class LiveNewNewCommentClickListener(
    val activity: LiveNewNewDetailActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (activity.isComment) {
            if (InfoBiz.isLogin()) {
                // A non-empty userInfoIntegrity routes the user to saveBqdz(1) and loadUserInfo
                // instead of the comment dialog; only an empty value opens the dialog for
                // commenting.
                if (!TextUtils.isEmpty(activity.userInfoIntegrity)) {
                    InfoBiz.saveBqdz(1)
                    activity.loadUserInfo()
                } else {
                    val sendListener = CommentSendListener(this)
                    activity.mCommentDialog.showDialog(activity.supportFragmentManager)
                    activity.mCommentDialog.onCommentSendClickListener(sendListener)
                }
            } else {
                // Logged-out path: CommentLoginDismiss becomes the dialog's confirm callback,
                // which opens login and closes this dialog.
                activity.mtvLoginDialog.showDialog(activity.supportFragmentManager)
                val loginListener = CommentLoginDismiss(this)
                activity.mtvLoginDialog.onCommentSendClickListener(loginListener)
            }
        }
    }
}
