/*
 * Handles the twzb reply. It opens the more dialog only when the reply succeeds and both data and
 * returnData are non-null.
 */
package com.elritia.cc.phone.ui.activity.live

import android.os.Bundle
import com.welberel.library_base.network.BaseResponse
import com.welberel.library_base.util.toJson
import com.elritia.cc.phone.bean.TwzbEntity

class LiveTwzbResponseHandler(
    val outer: LiveTwzbClickListener
) : (BaseResponse<TwzbEntity>) -> Unit {
    override fun invoke(it: BaseResponse<TwzbEntity>) {
        if (it.isSuccess && it.data != null && it.data!!.returnData != null) {
            // The isAdded check keeps a repeated reply from showing the dialog again while it is
            // still attached.
            if (!outer.outer.mMoreDialog.isAdded){
                val bundle = Bundle()
                bundle.putString("content", it.data?.returnData.toJson())
                // The arguments are set before showDialog so the dialog already has the JSON when
                // it is created.
                outer.outer.mMoreDialog.arguments = bundle
                outer.outer.mMoreDialog.showDialog(outer.outer.supportFragmentManager)
            }

        }
    }
}
