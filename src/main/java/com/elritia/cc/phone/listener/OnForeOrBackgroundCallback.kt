/*
 * Callback pair, each given the current Activity, for entering the foreground and the background.
 */
package com.elritia.cc.phone.listener

import android.app.Activity

interface OnForeOrBackgroundCallback {

    /**
     * 进入前台
     */
    fun onEnterForeground(currentActivity: Activity)

    /**
     * 进入后台
     */
    fun onEnterBackground(currentActivity: Activity)
}
