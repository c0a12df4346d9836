/*
 * Handles the server reply to a cancel-reservation request sent by ReserveClickListener. On
 * success it resets the zbyy_yyzt label to its unreserved text, white colour and bg_live_read_bg
 * background; on failure it shows a toast and leaves the label as it was.
 */
package com.elritia.cc.phone.ui.activity.live

import android.widget.TextView
import android.widget.Toast
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.AnyResult

class CancelReserveCallback(
    val clickListener: ReserveClickListener
) : Function1<BaseResponse<AnyResult?>, Unit> {
    override fun invoke(it: BaseResponse<AnyResult?>) {
        if (it.isSuccess()) {
            // ReserveClickListener compares against this exact text, so after a successful cancel
            // the next click books again.
            clickListener.activity.findViewById<TextView>(R.id.zbyy_yyzt).text = "直播预约"
            clickListener.activity.findViewById<TextView>(R.id.zbyy_yyzt)
                .setTextColor(clickListener.activity.getResources().getColor(R.color.white))
            clickListener.activity.findViewById<TextView>(R.id.zbyy_yyzt)
                .setBackgroundResource(R.drawable.bg_live_read_bg)
        } else {
            Toast.makeText(clickListener.activity, "取消失败！", Toast.LENGTH_SHORT).show()
        }
    }
}
