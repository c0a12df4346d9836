/*
 * Receives the gift list response requested by LiveNewNewGiftClickListener and passes its
 * returnData, as JSON, to the gift dialog through fragment arguments.
 */
package com.elritia.cc.phone.ui.activity.live

import android.os.Bundle
import com.welberel.library_base.network.BaseResponse
import com.welberel.library_base.util.toJson
import com.elritia.cc.phone.bean.giftEntity

// 礼物列表加载成功后显示礼物弹窗
class GiftResponseCallback(private val owner: LiveNewNewGiftClickListener) :
    Function1<BaseResponse<giftEntity>, Unit> {

    override fun invoke(response: BaseResponse<giftEntity>) {
        // The isAdded check keeps a second response, such as one from two quick taps, from showing
        // the dialog again while it is attached; a failed response shows nothing.
        if (response.isSuccess() && !owner.activity.mGiftDialog.isAdded()) {
            val bundle = Bundle()
            bundle.putString(
                "content",
                toJson(response.getData()?.returnData)
            )
            // Arguments are set before showDialog so that the dialog has "content" available when
            // it is created.
            owner.activity.mGiftDialog.setArguments(bundle)
            owner.activity.mGiftDialog.showDialog(owner.activity.supportFragmentManager)
        }
    }
}
