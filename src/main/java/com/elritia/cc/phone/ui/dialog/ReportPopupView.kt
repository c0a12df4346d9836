/*
 * Bottom popup that inflates the report layout; its one wired action is the cancel button, which
 * dismisses the popup and ignores rapid repeat taps.
 */
package com.elritia.cc.phone.ui.dialog

import android.content.Context
import android.widget.Button
import com.blankj.utilcode.util.ClickUtils
import com.elritia.cc.phone.R
import com.lxj.xpopup.core.BottomPopupView

class ReportPopupView(context: Context) : BottomPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        ClickUtils.applySingleDebouncing(
            findViewById<Button>(R.id.bt_cancel)
        ) {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.popup_report_view
}
