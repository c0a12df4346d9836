/*
 * Handles the result of a reserve request started by LiveNewNewReserveClickListener. On success it
 * turns the activity's zbyy_yyzt label into the reserved state: new text, the live_red color and
 * the reserved background. On failure it only shows a toast.
 */
package com.elritia.cc.phone.ui.activity.live

import android.widget.TextView
import android.widget.Toast
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.AnyResult

class LiveNewNewReserveSuccessCallback(private val owner: LiveNewNewReserveClickListener) :
    Function1<BaseResponse<AnyResult>, Unit> {

    /**
     * "已预约" is not "直播预约", so the next click cancels.
     */
    override fun invoke(response: BaseResponse<AnyResult>) {
        // Each of the three updates looks the label up again by id, through the activity held by
        // owner.
        if (response.isSuccess()) {
            owner.activity.findViewById<TextView>(R.id.zbyy_yyzt)
                .text =
                "已预约"
            owner.activity.findViewById<TextView>(R.id.zbyy_yyzt)
                .setTextColor(owner.activity.resources.getColor(R.color.live_red))
            owner.activity.findViewById<TextView>(R.id.zbyy_yyzt)
                .setBackgroundResource(R.drawable.bg_live_yyy_read_bg)
        } else {
            // The label stays unchanged, so the next click retries reserving.
            Toast.makeText(owner.activity, "预约失败", Toast.LENGTH_SHORT)
                .show()
        }
    }
}
