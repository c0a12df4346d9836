/*
 * Turns a successful gift-list reply into arguments for the activity's gift dialog and shows that
 * dialog. Failed replies are dropped and give the user no feedback.
 */
package com.elritia.cc.phone.ui.activity.live

import android.os.Bundle
import com.welberel.library_base.network.BaseResponse
import com.welberel.library_base.util.toJson
import com.elritia.cc.phone.bean.giftEntity

class GiftListCallback(
    val clickListener: GiftClickListener
) : Function1<BaseResponse<giftEntity?>, Unit> {
    override fun invoke(it: BaseResponse<giftEntity?>) {
        if (it.isSuccess()) {
            // Skips the reply if the dialog is already on screen, for example after a second tap
            // before it closes.
            if (clickListener.activity.mGiftDialog.isAdded){
                return
            }
            val bundle = Bundle()
            // When data is null, toJson is handed null here.
            bundle.putString("content", it.data?.returnData.toJson())
            clickListener.activity.mGiftDialog.setArguments(bundle)
            clickListener.activity.mGiftDialog.showDialog(clickListener.activity.supportFragmentManager)
        }
    }
}
