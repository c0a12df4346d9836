/*
 * Confirm action of the login prompt in the label flow: it starts the one-key login activity and
 * then dismisses the prompt dialog.
 */
package com.elritia.cc.phone.ui.activity.live

import com.blankj.utilcode.util.ActivityUtils
import com.elritia.cc.phone.ui.activity.OneKeyLoginActivity

class LiveLabelLoginPromptHandler(
    val outer: LiveLabelClickListener
) : () -> Unit {
    override fun invoke() {
        ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
        outer.outer.mtvLoginDialog.dismiss()
    }
}
