/*
 * A function object that starts MobileModifyActivity and then dismisses the detail activity's
 * mWanShanDialog. It can be passed wherever a () -> Unit callback is expected.
 */
package com.elritia.cc.phone.ui.activity.live

import com.blankj.utilcode.util.ActivityUtils
import com.elritia.cc.phone.ui.activity.MobileModifyActivity

class MobileModifyAction (private val activity: LiveNewDetailActivity): ()->Unit {

    override fun invoke() {
        ActivityUtils.startActivity(MobileModifyActivity::class.java)
        activity.mWanShanDialog.dismiss()

    }
}
