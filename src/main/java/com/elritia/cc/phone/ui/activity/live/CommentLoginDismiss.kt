/*
 * Registered by LiveNewNewCommentClickListener as the login dialog's callback when a logged-out
 * user taps comment; it may store a flag, opens the one-key login screen, then closes the dialog.
 */
package com.elritia.cc.phone.ui.activity.live

import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.welberel.library_base.InfoBiz
import com.elritia.cc.phone.ui.activity.OneKeyLoginActivity

class CommentLoginDismiss(private val owner: LiveNewNewCommentClickListener) : Function0<Unit> {

    override fun invoke() {
        // A non-empty userInfoIntegrity stores 1 through saveBqdz before leaving for login,
        // matching the logged-in branch of the comment click listener.
        if (!TextUtils.isEmpty(owner.activity.userInfoIntegrity)) {
            InfoBiz.saveBqdz(1)
        }
        ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
        owner.activity.mtvLoginDialog.dismiss()
    }
}
