/*
 * Named callback that wraps a lambda; invoke passes each BaseResponse<PinglEntity> to it
 * unchanged, adding no handling of its own.
 */
package com.elritia.cc.phone.viewmodel

import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.PinglEntity

internal class MainViewModelLivePinglun2(private val call : (BaseResponse<PinglEntity>) -> Unit):
    (BaseResponse<PinglEntity>) -> Unit {
    override fun invoke(it: BaseResponse<PinglEntity>) {
        call(it)
    }
}
