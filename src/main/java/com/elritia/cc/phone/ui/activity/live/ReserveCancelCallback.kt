/*
 * Handles the reply to a cancel-reservation request from LiveNewNewReserveClickListener: on
 * success the status label returns to its reservable text and look, and otherwise a toast reports
 * the failure.
 */
package com.elritia.cc.phone.ui.activity.live

import android.widget.TextView
import android.widget.Toast
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.AnyResult

class ReserveCancelCallback(private val owner: LiveNewNewReserveClickListener) :
    Function1<BaseResponse<AnyResult>, Unit> {

    override fun invoke(response: BaseResponse<AnyResult>) {
        if (response.isSuccess()) {
            // The text must be exactly "直播预约", because the click listener compares against this
            // string to choose reserve over cancel on the next tap.
            owner.activity.findViewById<TextView>(R.id.zbyy_yyzt)
                .text =
                "直播预约"
            owner.activity.findViewById<TextView>(R.id.zbyy_yyzt)
                .setTextColor(owner.activity.resources.getColor(R.color.white))
            owner.activity.findViewById<TextView>(R.id.zbyy_yyzt)
                .setBackgroundResource(R.drawable.bg_live_read_bg)
        } else {
            // On failure the label keeps its text, so the next tap sends another cancel request.
            Toast.makeText(owner.activity, "取消失败！", Toast.LENGTH_SHORT)
                .show()
        }
    }
}
