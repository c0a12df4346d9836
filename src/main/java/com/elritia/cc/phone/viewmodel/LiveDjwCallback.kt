/*
 * Wraps a handler for BaseResponse<DjwEntity> in a named class of the same function type, passing
 * responses on unchanged.
 */
package com.elritia.cc.phone.viewmodel

import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.DjwEntity

class LiveDjwCallback(private val call: (BaseResponse<DjwEntity>) -> Unit) : ((BaseResponse<DjwEntity>) -> Unit){
    override fun invoke(p1: BaseResponse<DjwEntity>) = call(p1)
}
