/*
 * Toggles a live reservation based on the status label's text. A logged-in user reserves or
 * cancels through the view model, with a separate result callback for each action. A logged-out
 * user gets the login dialog wired to ReserveLoginDismiss.
 */
package com.elritia.cc.phone.ui.activity.live

import android.view.View
import android.widget.TextView
import com.welberel.library_base.InfoBiz
import com.elritia.cc.phone.R

class LiveNewNewReserveClickListener(val activity: LiveNewNewDetailActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        if (InfoBiz.isLogin()) {
            // The label text is the only reservation state read here; ReserveCancelCallback resets
            // it to "直播预约" after a successful cancel.
            val currentStatus =
                activity.findViewById<TextView>(R.id.zbyy_yyzt).text.toString()

            // 预约结果回调
            val successCallback = LiveNewNewReserveSuccessCallback(this)

            // 取消预约结果回调
            val cancelCallback = ReserveCancelCallback(this)

            // Only the exact text "直播预约" books a reservation, and any other text sends a cancel
            // request; both callbacks are built on each tap, but only the one matching the action
            // is passed on.
            if (currentStatus == "直播预约") {
                activity.mViewModel!!.saveLiveReserve(
                    activity.liveId,
                    "预约",
                    successCallback
                )
            } else {
                activity.mViewModel!!.saveLiveReserve(
                    activity.liveId,
                    "取消预约",
                    cancelCallback
                )
            }
        } else {
            activity.mtvLoginDialog.showDialog(activity.supportFragmentManager)

            // 跳转登录并关闭弹窗
            val dismissCallback = ReserveLoginDismiss(this)
            activity.mtvLoginDialog.onCommentSendClickListener(dismissCallback)
        }
    }
}
