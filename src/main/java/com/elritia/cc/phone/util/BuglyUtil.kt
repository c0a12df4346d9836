package com.elritia.cc.phone.util

import android.content.Context
import com.elritia.cc.phone.ui.activity.MainActivity
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta

/**
 * Starts Bugly with automatic upgrade checks turned off and upgrade screens allowed only on
 * MainActivity. checkUpdate then requests an upgrade check on demand after init.
 */
object BuglyUtil {
    fun init(context: Context) {
        Beta.autoCheckAppUpgrade = false
        Beta.canShowUpgradeActs.add(MainActivity::class.java)
        Bugly.init(context, "YOUR_BUGLY_APP_ID", false)
    }

    fun checkUpdate(){
        Beta.checkUpgrade(false, false)
    }
}
