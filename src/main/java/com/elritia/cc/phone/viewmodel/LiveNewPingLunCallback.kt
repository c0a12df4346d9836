/*
 * Wraps a handler for BaseResponse<PinglEntity> in a named class of the same function type,
 * passing each response on unchanged.
 */
package com.elritia.cc.phone.viewmodel

import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.PinglEntity

class LiveNewPingLunCallback(private val call: (BaseResponse<PinglEntity>) -> Unit) : ((BaseResponse<PinglEntity>) -> Unit){
    override fun invoke(p1: BaseResponse<PinglEntity>) = call(p1)
}
