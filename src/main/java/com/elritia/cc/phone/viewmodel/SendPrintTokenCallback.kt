/*
 * Wraps a lambda taking a BaseResponse of AnyResult as a Function1 whose invoke passes each
 * response unchanged to that lambda.
 */
package com.elritia.cc.phone.viewmodel

import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.AnyResult

class SendPrintTokenCallback( private val call: (BaseResponse<AnyResult>) -> Unit) :
    Function1<BaseResponse<AnyResult>, Unit> {
    override fun invoke(p1: BaseResponse<AnyResult>) {
        call.invoke(p1)
    }
}
