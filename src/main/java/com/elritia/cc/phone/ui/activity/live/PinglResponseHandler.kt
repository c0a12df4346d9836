/*
 * Shared callback for a BaseResponse of PinglEntity; it calls isSuccess() and takes no further
 * action on either outcome.
 */
package com.elritia.cc.phone.ui.activity.live

import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.PinglEntity

object PinglResponseHandler : Function1<BaseResponse<PinglEntity>, Unit> {

    override fun invoke(response: BaseResponse<PinglEntity>) {
        response.isSuccess()
    }
}
