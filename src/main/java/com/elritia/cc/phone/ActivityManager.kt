package com.elritia.cc.phone

import com.blankj.utilcode.util.ActivityUtils

/**
 * The app's open activities (tracked by blankj's ActivityUtils, which Utils.init in MyApp sets up).
 */
class ActivityManager private constructor() {

    //关闭所有页面
    fun finishAll() {
        ActivityUtils.finishAllActivities()
    }

    companion object {
        private val manager by lazy { ActivityManager() }

        @JvmStatic
        fun getInstance(): ActivityManager = manager
    }
}
