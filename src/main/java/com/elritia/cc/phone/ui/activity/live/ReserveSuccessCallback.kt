/*
 * Handles the reply to a reserve request. On success zbyy_yyzt shows the reserved text in live_red
 * with bg_live_yyy_read_bg; on failure a toast appears and the label stays as it was.
 */
package com.elritia.cc.phone.ui.activity.live

import android.widget.TextView
import android.widget.Toast
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.AnyResult

class ReserveSuccessCallback(
    val clickListener: ReserveClickListener
) : Function1<BaseResponse<AnyResult?>, Unit> {
    override fun invoke(it: BaseResponse<AnyResult?>) {
        if (it.isSuccess()) {
            //预约成功
            clickListener.activity.findViewById<TextView>(R.id.zbyy_yyzt).text = "已预约"
            clickListener.activity.findViewById<TextView>(R.id.zbyy_yyzt)
                .setTextColor(clickListener.activity.getResources().getColor(R.color.live_red))
            clickListener.activity.findViewById<TextView>(R.id.zbyy_yyzt)
                .setBackgroundResource(R.drawable.bg_live_yyy_read_bg)
        } else {
            Toast.makeText(clickListener.activity, "预约失败", Toast.LENGTH_SHORT).show()
        }
    }

}
