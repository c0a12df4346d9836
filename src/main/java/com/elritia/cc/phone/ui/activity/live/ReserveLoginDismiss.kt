/*
 * Confirm callback for the login dialog shown after a logged-out reserve tap: it opens the one-key
 * login screen, then closes the dialog, with no saveBqdz step, unlike CommentLoginDismiss.
 */
package com.elritia.cc.phone.ui.activity.live

import com.blankj.utilcode.util.ActivityUtils
import com.elritia.cc.phone.ui.activity.OneKeyLoginActivity

class ReserveLoginDismiss(private val owner: LiveNewNewReserveClickListener) : Function0<Unit> {

    override fun invoke() {
        ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
        owner.activity.mtvLoginDialog.dismiss()
    }
}
