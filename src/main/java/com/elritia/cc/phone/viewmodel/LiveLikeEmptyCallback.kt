/*
 * Singleton with the same function type as LiveLikeCallback, usable wherever a handler for that
 * response type must be given.
 */
package com.elritia.cc.phone.viewmodel

import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.AnyResult

object LiveLikeEmptyCallback : (BaseResponse<AnyResult> )-> Unit{
    override fun invoke(p1: BaseResponse<AnyResult>) {
        // The response is ignored.
    }
}
