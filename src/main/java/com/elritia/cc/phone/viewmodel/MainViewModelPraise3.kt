/*
 * Wraps a caller's lambda as a named callback; unlike MainViewModelPraise1, which discards
 * responses, invoke forwards each one.
 */
package com.elritia.cc.phone.viewmodel

import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.AnyResult

internal class MainViewModelPraise3(
    private val call: (BaseResponse<AnyResult>) -> Unit
) : (BaseResponse<AnyResult>) -> Unit {
    override fun invoke(it: BaseResponse<AnyResult>) {
        call.invoke(it)
    }
}
