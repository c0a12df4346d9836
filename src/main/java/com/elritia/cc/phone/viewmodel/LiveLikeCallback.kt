/*
 * Wraps a BaseResponse<AnyResult> handler in a named class that forwards each response unchanged,
 * and LiveLikeEmptyCallback shares its type.
 */
package com.elritia.cc.phone.viewmodel

import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.AnyResult

class LiveLikeCallback(private val call: (BaseResponse<AnyResult>) -> Unit) : ((BaseResponse<AnyResult>) -> Unit){
    override fun invoke(p1: BaseResponse<AnyResult>) = call(p1)
}
