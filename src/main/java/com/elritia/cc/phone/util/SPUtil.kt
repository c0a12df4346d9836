package com.elritia.cc.phone.util

import com.blankj.utilcode.util.SPUtils

/**
 * Flags kept in the app's default preferences.
 */
object SPUtil {
    @JvmStatic
    fun getBoolean(key: String, default: Boolean = false): Boolean = SPUtils.getInstance().getBoolean(key, default)

    @JvmStatic
    fun put(key: String, value: Boolean) = SPUtils.getInstance().put(key, value)
}
