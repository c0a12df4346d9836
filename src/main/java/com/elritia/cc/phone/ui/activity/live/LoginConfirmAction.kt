/*
 * Confirm action for the login dialog: it opens OneKeyLoginActivity and then dismisses the
 * activity's mtvLoginDialog.
 */
package com.elritia.cc.phone.ui.activity.live

import com.blankj.utilcode.util.ActivityUtils
import com.elritia.cc.phone.ui.activity.OneKeyLoginActivity

class LoginConfirmAction(
    val clickListener: ReserveClickListener
) : Function0<Unit> {
    override fun invoke() {
        ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
        clickListener.activity.mtvLoginDialog.dismiss()
    }

}
