package com.elritia.cc.phone.util

import com.blankj.utilcode.util.Utils

/**
 * The device id where no Context is at hand (the application's is used).
 */
object DeviceUtils {
    @JvmStatic
    fun getDeviceId(): String = DeviceIdUtil.getDeviceId(Utils.getApp())
}
