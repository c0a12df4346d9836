/*
 * Shows a centered Wi-Fi settings dialog that cannot be dismissed by back or outside taps, sized
 * to 90% of screen width and 70% of height. The agree view runs the registered callback and then
 * closes it, while the other view only closes it.
 */
package com.elritia.cc.phone.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import com.elritia.cc.phone.R

/**
 * 设置WIFI网络
 */
class WifiSettingDialog(context: Activity) : Dialog(context, R.style.DialogTheme) {

    init {
        setContentView(R.layout.dialog_wifi_setting)

        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.show_msgx)?.setOnClickListener {
            onAgreeClick()
            cancel()
        }
        findViewById<View>(R.id.show_xczs)?.setOnClickListener {
            cancel()
        }


        // Without a window the display is null, so both dimensions fall back to 0.
        val display = if (window != null && window.windowManager != null) window.windowManager.defaultDisplay else null
        val p = window?.attributes
        p?.gravity = Gravity.CENTER

        p?.height = ((display?.height ?: 0) * 0.7).toInt()          //高度设置为屏幕的0.7，根据实际情况调整
        p?.width = ((display?.width ?: 0) * 0.9).toInt()            //宽度设置为屏幕的0.9，根据实际情况调整
        window?.attributes = p
    }

    /**
     * Only setOnAgreeClickListener assigns this, and the agree click reads it, so it must be set
     * first.
     */
    private lateinit var onAgreeClick: () -> Unit

    fun setOnAgreeClickListener(onAgreeClick: () -> Unit) {
        this.onAgreeClick = onAgreeClick
    }
}
