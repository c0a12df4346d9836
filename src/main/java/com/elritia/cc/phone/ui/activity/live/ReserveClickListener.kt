/*
 * Toggles the reservation for the current live, and the zbyy_yyzt label text is the only record of
 * its state. A logged-in user sends a reserve or cancel request chosen by that text; anyone else
 * gets the login dialog.
 */
package com.elritia.cc.phone.ui.activity.live

import android.view.View
import android.widget.TextView
import com.welberel.library_base.InfoBiz
import com.elritia.cc.phone.R

class ReserveClickListener(
    val activity: LiveNewDetailActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (InfoBiz.isLogin()) {
            // Only this exact text means unreserved. Any other label sends a cancel, and a failed
            // request leaves the label unchanged.
            if (activity.findViewById<TextView>(R.id.zbyy_yyzt).text.toString() == "直播预约") {
                //进行预约
                activity.mViewModel!!.saveLiveReserve(
                    activity.liveId,
                    "预约",
                    ReserveSuccessCallback(this)
                )
            } else {
                //取消预约
                activity.mViewModel!!.saveLiveReserve(
                    activity.liveId,
                    "取消预约",
                    CancelReserveCallback(this)
                )
            }
        } else {
            activity.mtvLoginDialog.showDialog(activity.getSupportFragmentManager())
            // The confirm action is registered after the dialog is shown, and it is set again on
            // every click.
            activity.mtvLoginDialog.onCommentSendClickListener(LoginConfirmAction(this))
        }

    }

}
