/*
 * Wraps a handler for BaseResponse<MoreLiveEntity> in a named class of the same function type,
 * passing each response on unchanged.
 */
package com.elritia.cc.phone.viewmodel

import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.MoreLiveEntity

class LiveMoreLiveCallback(private val call: (BaseResponse<MoreLiveEntity>) -> Unit) : ((BaseResponse<MoreLiveEntity>) -> Unit){
    override fun invoke(p1: BaseResponse<MoreLiveEntity>) = call(p1)
}
